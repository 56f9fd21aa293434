/*
 * Fills the setting field of a MainActivityView with a Settings value taken from a Provider. The
 * provider is kept from construction, and injectSetting writes the field directly, so it can also
 * be called without an injector.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class MainActivityView_MembersInjector implements MembersInjector<MainActivityView> {
  private final Provider<Settings> settingProvider;

  public MainActivityView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<MainActivityView> create(Provider<Settings> settingProvider) {
    return new MainActivityView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(MainActivityView instance) {
    // A new get() on each call means sharing one Settings depends on the provider's scope.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(MainActivityView instance, Settings setting) {
    instance.setting = setting;
  }
}
