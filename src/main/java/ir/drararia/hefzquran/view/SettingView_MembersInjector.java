/*
 * Dagger members injector that fills the Settings field of a SettingView: injectMembers asks the
 * provider for an instance and passes it to injectSetting, which writes the package-visible field
 * directly.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingView_MembersInjector implements MembersInjector<SettingView> {
  private final Provider<Settings> settingProvider;

  public SettingView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<SettingView> create(Provider<Settings> settingProvider) {
    return new SettingView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(SettingView instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(SettingView instance, Settings setting) {
    instance.setting = setting;
  }
}
