/*
 * Sets the settings field of a PersianDatePickerDialog from a provider. injectMembers fetches a
 * value from the provider on each call and hands it to the static injectSettings, which callers
 * can also use directly with a Settings instance they already hold. create is a factory for the
 * injector.
 */
package ir.drararia.hefzquran.ui.customview;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersianDatePickerDialog_MembersInjector implements MembersInjector<PersianDatePickerDialog> {
  private final Provider<Settings> settingsProvider;

  public PersianDatePickerDialog_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PersianDatePickerDialog> create(
      Provider<Settings> settingsProvider) {
    return new PersianDatePickerDialog_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(PersianDatePickerDialog instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(PersianDatePickerDialog instance, Settings settings) {
    instance.settings = settings;
  }
}
