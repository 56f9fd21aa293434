/*
 * Fills the settings field of a MemoPlayerSettingsView with a Settings value from a Provider. The
 * provider is kept from construction. Each injectMembers call takes one value from it and passes
 * it to injectSettings, which assigns the field directly and can be called on its own.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class MemoPlayerSettingsView_MembersInjector implements MembersInjector<MemoPlayerSettingsView> {
  private final Provider<Settings> settingsProvider;

  public MemoPlayerSettingsView_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MemoPlayerSettingsView> create(Provider<Settings> settingsProvider) {
    return new MemoPlayerSettingsView_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(MemoPlayerSettingsView instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(MemoPlayerSettingsView instance, Settings settings) {
    instance.settings = settings;
  }
}
