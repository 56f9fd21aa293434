/*
 * Dagger members injector for AlarmListView's package-visible setting field. injectMembers pulls a
 * Settings from the provider and passes it to the static injectSetting, which only assigns the
 * field.
 */
package ir.drararia.alarm.activities.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class AlarmListView_MembersInjector implements MembersInjector<AlarmListView> {
  private final Provider<Settings> settingProvider;

  public AlarmListView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<AlarmListView> create(Provider<Settings> settingProvider) {
    return new AlarmListView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(AlarmListView instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(AlarmListView instance, Settings setting) {
    instance.setting = setting;
  }
}
