/*
 * Supplies an AlarmView's settings field from a Dagger Provider. The constructor or create stores
 * the provider, injectMembers asks it for a Settings on each call, and the static injectSettings
 * assigns that object straight to the field.
 */
package ir.drararia.alarm.activities.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class AlarmView_MembersInjector implements MembersInjector<AlarmView> {
  private final Provider<Settings> settingsProvider;

  public AlarmView_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AlarmView> create(Provider<Settings> settingsProvider) {
    return new AlarmView_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(AlarmView instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(AlarmView instance, Settings settings) {
    instance.settings = settings;
  }
}
