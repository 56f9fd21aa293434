/*
 * Fills ScheduleView's package-private setting field from a Settings provider. injectMembers takes
 * one Settings from the provider on each call and assigns it through the static injectSetting,
 * which can also be called directly with a given instance.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class ScheduleView_MembersInjector implements MembersInjector<ScheduleView> {
  private final Provider<Settings> settingProvider;

  public ScheduleView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<ScheduleView> create(Provider<Settings> settingProvider) {
    return new ScheduleView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(ScheduleView instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(ScheduleView instance, Settings setting) {
    instance.setting = setting;
  }
}
