/*
 * Dagger members injector that writes a Settings instance from its Provider into Consulting's
 * package-private setting field.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class Consulting_MembersInjector implements MembersInjector<Consulting> {
  private final Provider<Settings> settingProvider;

  public Consulting_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<Consulting> create(Provider<Settings> settingProvider) {
    return new Consulting_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(Consulting instance) {
    // Asks the provider on each call, so whether one Settings is shared depends on the provider's
    // scope.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(Consulting instance, Settings setting) {
    instance.setting = setting;
  }
}
