/*
 * Dagger members injector for EducationVideoDetailListView: injectMembers takes one Settings from
 * the provider per call and passes it to the static injectSettings, which assigns the
 * package-private field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class EducationVideoDetailListView_MembersInjector implements MembersInjector<EducationVideoDetailListView> {
  private final Provider<Settings> settingsProvider;

  public EducationVideoDetailListView_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<EducationVideoDetailListView> create(
      Provider<Settings> settingsProvider) {
    return new EducationVideoDetailListView_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(EducationVideoDetailListView instance) {
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Plain assignment; the view's constructor triggers this through the setting component.
   */
  public static void injectSettings(EducationVideoDetailListView instance, Settings settings) {
    instance.settings = settings;
  }
}
