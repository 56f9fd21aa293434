/*
 * Fills BshPlayView's setting field for Dagger's MembersInjector: injectMembers takes a Settings
 * from the provider on each call and passes it to the static injectSetting, which assigns the
 * package-visible field directly.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class BshPlayView_MembersInjector implements MembersInjector<BshPlayView> {
  private final Provider<Settings> settingProvider;

  public BshPlayView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<BshPlayView> create(Provider<Settings> settingProvider) {
    return new BshPlayView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(BshPlayView instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(BshPlayView instance, Settings setting) {
    instance.setting = setting;
  }
}
