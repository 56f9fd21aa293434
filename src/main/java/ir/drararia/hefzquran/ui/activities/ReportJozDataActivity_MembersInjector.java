/*
 * Sets the settings field of a ReportJozDataActivity from a Provider of Settings. injectMembers
 * asks the provider for a value on each call and passes it to the static injectSettings, which
 * assigns the non-private field directly.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class ReportJozDataActivity_MembersInjector implements MembersInjector<ReportJozDataActivity> {
  private final Provider<Settings> settingsProvider;

  public ReportJozDataActivity_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ReportJozDataActivity> create(Provider<Settings> settingsProvider) {
    return new ReportJozDataActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ReportJozDataActivity instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(ReportJozDataActivity instance, Settings settings) {
    instance.settings = settings;
  }
}
