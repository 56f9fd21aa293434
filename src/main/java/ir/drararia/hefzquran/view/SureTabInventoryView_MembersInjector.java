/*
 * Holds a Provider of Settings and, on injectMembers, takes one Settings from it and writes it
 * into the view's package-visible setting field through the static injectSetting. create only
 * wraps the constructor, and injectSetting can also be called on its own with a chosen Settings.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the injected setting field of SureTabInventoryView.
 */
public final class SureTabInventoryView_MembersInjector implements MembersInjector<SureTabInventoryView> {
  private final Provider<Settings> settingProvider;

  public SureTabInventoryView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<SureTabInventoryView> create(Provider<Settings> settingProvider) {
    return new SureTabInventoryView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(SureTabInventoryView instance) {
    // get() is called once for each injection, so whether views share one Settings is decided by
    // the provider.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(SureTabInventoryView instance, Settings setting) {
    instance.setting = setting;
  }
}
