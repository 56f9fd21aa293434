/*
 * Dagger members injector for JozExpandableRvAdapter that takes a Settings from the provider on
 * each injectMembers call and writes it to the adapter's package-private setting field. The
 * adapter reads setting right after its injection call, so the field must be set by then.
 */
package ir.drararia.hefzquran.Adapters;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class JozExpandableRvAdapter_MembersInjector implements MembersInjector<JozExpandableRvAdapter> {
  private final Provider<Settings> settingProvider;

  public JozExpandableRvAdapter_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<JozExpandableRvAdapter> create(Provider<Settings> settingProvider) {
    return new JozExpandableRvAdapter_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(JozExpandableRvAdapter instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(JozExpandableRvAdapter instance, Settings setting) {
    instance.setting = setting;
  }
}
