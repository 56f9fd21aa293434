/*
 * Fills CustomerInfoFragment's setting field; injectMembers pulls a value from the provider, while
 * the static injectSetting lets a caller set the field directly.
 */
package ir.drararia.hefzquran.moduls.wizard.ui;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

/**
 * Sets the Settings field of CustomerInfoFragment from a provider.
 */
public final class CustomerInfoFragment_MembersInjector implements MembersInjector<CustomerInfoFragment> {
  private final Provider<Settings> settingProvider;

  public CustomerInfoFragment_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<CustomerInfoFragment> create(Provider<Settings> settingProvider) {
    return new CustomerInfoFragment_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(CustomerInfoFragment instance) {
    // Calls get() on every injection, so whether fragments share one Settings depends on the
    // provider.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(CustomerInfoFragment instance, Settings setting) {
    // Writes the package-private field directly, so this class must stay in the fragment's
    // package.
    instance.setting = setting;
  }
}
