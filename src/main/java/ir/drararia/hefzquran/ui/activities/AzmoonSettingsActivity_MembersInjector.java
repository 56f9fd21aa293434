/*
 * Fills the setting field of an AzmoonSettingsActivity with a Settings value from a Provider,
 * fetching a value on each injectMembers call and assigning it to the package-private field.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class AzmoonSettingsActivity_MembersInjector implements MembersInjector<AzmoonSettingsActivity> {
  private final Provider<Settings> settingProvider;

  public AzmoonSettingsActivity_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<AzmoonSettingsActivity> create(Provider<Settings> settingProvider) {
    return new AzmoonSettingsActivity_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(AzmoonSettingsActivity instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Static, so a ready Settings can be assigned directly without going through the Provider.
   */
  public static void injectSetting(AzmoonSettingsActivity instance, Settings setting) {
    instance.setting = setting;
  }
}
