/*
 * Dagger members injector for ReciterView. injectMembers takes one Settings from the provider and
 * assigns it to the package-private setting field, which is why that field cannot be private.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class ReciterView_MembersInjector implements MembersInjector<ReciterView> {
  private final Provider<Settings> settingProvider;

  public ReciterView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<ReciterView> create(Provider<Settings> settingProvider) {
    return new ReciterView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(ReciterView instance) {
    // The provider is queried on each call, so sharing of the Settings instance follows the
    // provider's scope.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(ReciterView instance, Settings setting) {
    instance.setting = setting;
  }
}
