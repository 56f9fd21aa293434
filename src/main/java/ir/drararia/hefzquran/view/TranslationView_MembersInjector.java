/*
 * Gives TranslationView its Settings: injectMembers takes one instance from the provider on each
 * call and assigns it to the view's setting field through the static injectSetting, which can also
 * be called directly.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class TranslationView_MembersInjector implements MembersInjector<TranslationView> {
  private final Provider<Settings> settingProvider;

  public TranslationView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<TranslationView> create(Provider<Settings> settingProvider) {
    return new TranslationView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(TranslationView instance) {
    // One provider call per injected view.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(TranslationView instance, Settings setting) {
    instance.setting = setting;
  }
}
