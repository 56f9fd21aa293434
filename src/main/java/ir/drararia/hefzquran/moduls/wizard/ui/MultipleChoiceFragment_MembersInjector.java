package ir.drararia.hefzquran.moduls.wizard.ui;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

/**
 * Dagger members injector that sets MultipleChoiceFragment's setting field to whatever its
 * Settings provider returns, calling get once per injection.
 */
public final class MultipleChoiceFragment_MembersInjector implements MembersInjector<MultipleChoiceFragment> {
  private final Provider<Settings> settingProvider;

  public MultipleChoiceFragment_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<MultipleChoiceFragment> create(Provider<Settings> settingProvider) {
    return new MultipleChoiceFragment_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(MultipleChoiceFragment instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Writes the field directly, so MultipleChoiceFragment must keep setting visible within its
   * package.
   */
  public static void injectSetting(MultipleChoiceFragment instance, Settings setting) {
    instance.setting = setting;
  }
}
