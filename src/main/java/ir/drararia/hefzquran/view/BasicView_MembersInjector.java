/*
 * Dagger members injector for BasicView: it sets the setting field from a Settings provider,
 * taking a value from the provider on each injectMembers call.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class BasicView_MembersInjector implements MembersInjector<BasicView> {

  private final Provider<Settings> settingProvider;

  public BasicView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<BasicView> create(Provider<Settings> settingProvider) {
    return new BasicView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(BasicView instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Writes the field directly, so setting must not be private.
   */
  public static void injectSetting(BasicView instance, Settings setting) {
    instance.setting = setting;
  }
}
