/*
 * Fills ListAlarmAdapter's setting field through Dagger. The constructor or create keeps the
 * Provider, injectMembers asks it for a Settings on every call, and the static injectSetting
 * assigns that object directly to the field.
 */
package ir.drararia.alarm.adapters;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class ListAlarmAdapter_MembersInjector implements MembersInjector<ListAlarmAdapter> {
  private final Provider<Settings> settingProvider;

  public ListAlarmAdapter_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<ListAlarmAdapter> create(Provider<Settings> settingProvider) {
    return new ListAlarmAdapter_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(ListAlarmAdapter instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(ListAlarmAdapter instance, Settings setting) {
    instance.setting = setting;
  }
}
