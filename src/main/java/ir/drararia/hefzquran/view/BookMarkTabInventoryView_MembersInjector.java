/*
 * Dagger members injector that copies a Settings instance from its provider into
 * BookMarkTabInventoryView's package-visible setting field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class BookMarkTabInventoryView_MembersInjector implements MembersInjector<BookMarkTabInventoryView> {
  private final Provider<Settings> settingProvider;

  public BookMarkTabInventoryView_MembersInjector(Provider<Settings> settingProvider) {
    this.settingProvider = settingProvider;
  }

  public static MembersInjector<BookMarkTabInventoryView> create(Provider<Settings> settingProvider) {
    return new BookMarkTabInventoryView_MembersInjector(settingProvider);
  }

  @Override
  public void injectMembers(BookMarkTabInventoryView instance) {
    // The provider is queried on every injection, so each instance receives whatever the provider
    // supplies at that moment.
    injectSetting(instance, settingProvider.get());
  }

  public static void injectSetting(BookMarkTabInventoryView instance, Settings setting) {
    instance.setting = setting;
  }
}
