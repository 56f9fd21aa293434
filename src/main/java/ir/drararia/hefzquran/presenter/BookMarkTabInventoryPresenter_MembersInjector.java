/*
 * Fills BookMarkTabInventoryPresenter's public dataBase field. create wraps a provider;
 * injectMembers takes one AssetDataBaseManager per call from it and assigns it through the static
 * injectDataBase, which can also be called directly on an existing instance.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class BookMarkTabInventoryPresenter_MembersInjector implements MembersInjector<BookMarkTabInventoryPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public BookMarkTabInventoryPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<BookMarkTabInventoryPresenter> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new BookMarkTabInventoryPresenter_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(BookMarkTabInventoryPresenter instance) {
    // A fresh get on each injection; the provider decides whether that returns a shared instance.
    injectDataBase(instance, dataBaseProvider.get());
  }

  public static void injectDataBase(BookMarkTabInventoryPresenter instance,
      AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
