/*
 * Fills the Settings field of a ReportMenuActivity from a provider. injectMembers asks the
 * provider for one instance per call and hands it to the static injectSetting, which writes the
 * package-private field directly.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class ReportMenuActivity_MembersInjector implements MembersInjector<ReportMenuActivity> {
  private final Provider<Settings> settingProvider;

  public ReportMenuActivity_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<ReportMenuActivity> create(Provider<Settings> settingProvider) {
    return new ReportMenuActivity_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(ReportMenuActivity instance) {
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(ReportMenuActivity instance, Settings setting) {
    instance.setting = setting;
  }
}
