/*
 * Fills SingleChoiceFragment's setting field from a Settings provider, calling the provider once
 * per injectMembers call.
 */
package ir.drararia.hefzquran.moduls.wizard.ui;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class SingleChoiceFragment_MembersInjector implements MembersInjector<SingleChoiceFragment> {
  private final Provider<Settings> settingProvider;

  public SingleChoiceFragment_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<SingleChoiceFragment> create(Provider<Settings> settingProvider) {
    return new SingleChoiceFragment_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(SingleChoiceFragment instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to be in the fragment's
   * package.
   */
  public static void injectSetting(SingleChoiceFragment instance, Settings setting) {
    instance.setting = setting;
  }
}
