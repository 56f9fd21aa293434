/*
 * Fills InventoryView's Settings field. injectMembers takes one instance from the provider and
 * writes it straight into the package-visible setting field; create and the constructor only store
 * the provider, and nothing is requested from it until injectMembers runs.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class InventoryView_MembersInjector implements MembersInjector<InventoryView> {

  private final Provider<Settings> settingProvider;

  public InventoryView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<InventoryView> create(Provider<Settings> settingProvider) {
    return new InventoryView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(InventoryView instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(InventoryView instance, Settings setting) {
    instance.setting = setting;
  }
}
