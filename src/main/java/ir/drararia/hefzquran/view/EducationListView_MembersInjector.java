/*
 * Implements Dagger's `MembersInjector` for `EducationListView`: each `injectMembers` call fetches
 * a `Settings` from the provider and stores it in the view's `setting` field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class EducationListView_MembersInjector implements MembersInjector<EducationListView> {
  private final Provider<Settings> settingProvider;

  public EducationListView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<EducationListView> create(Provider<Settings> settingProvider) {
    return new EducationListView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(EducationListView instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Static entry point that writes `setting` straight into a given instance, replacing any earlier
   * value.
   */
  public static void injectSetting(EducationListView instance, Settings setting) {
    instance.setting = setting;
  }
}
