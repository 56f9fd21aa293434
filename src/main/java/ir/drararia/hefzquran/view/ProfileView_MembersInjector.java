/*
 * Dagger members injector for ProfileView. injectMembers takes one Settings from the provider and
 * assigns it straight to ProfileView's package-private settings field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class ProfileView_MembersInjector implements MembersInjector<ProfileView> {
  private final Provider<Settings> settingsProvider;

  public ProfileView_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ProfileView> create(Provider<Settings> settingsProvider) {
    return new ProfileView_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ProfileView instance) {
    // The provider is asked again on each call, so whether views share one Settings depends on how
    // the provider is scoped.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(ProfileView instance, Settings settings) {
    instance.settings = settings;
  }
}
