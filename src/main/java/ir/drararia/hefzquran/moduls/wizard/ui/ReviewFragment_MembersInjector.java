package ir.drararia.hefzquran.moduls.wizard.ui;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

/**
 * Dagger members injector that sets ReviewFragment's setting field from its Settings provider,
 * calling get once per injection.
 */
public final class ReviewFragment_MembersInjector implements MembersInjector<ReviewFragment> {
  private final Provider<Settings> settingProvider;

  public ReviewFragment_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<ReviewFragment> create(Provider<Settings> settingProvider) {
    return new ReviewFragment_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(ReviewFragment instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Assigns the field directly, which requires ReviewFragment's setting to stay visible within its
   * package.
   */
  public static void injectSetting(ReviewFragment instance, Settings setting) {
    instance.setting = setting;
  }
}
