/*
 * Implements Dagger's `MembersInjector` for `DownloaderView`: each `injectMembers` call reads a
 * `Settings` from the provider and assigns it to the view's `setting` field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class DownloaderView_MembersInjector implements MembersInjector<DownloaderView> {
  private final Provider<Settings> settingProvider;

  public DownloaderView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<DownloaderView> create(Provider<Settings> settingProvider) {
    return new DownloaderView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(DownloaderView instance) {
    injectSetting(instance, settingProvider.get());
  }

  /**
   * Assigns `setting` directly, so a `Settings` can be set without going through a provider.
   */
  public static void injectSetting(DownloaderView instance, Settings setting) {
    instance.setting = setting;
  }
}
