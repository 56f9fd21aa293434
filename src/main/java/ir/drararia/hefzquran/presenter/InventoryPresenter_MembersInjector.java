/*
 * Fills InventoryPresenter's db field for Dagger. injectMembers takes a manager from the provider
 * and assigns it through injectDb, which writes the public field directly.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class InventoryPresenter_MembersInjector implements MembersInjector<InventoryPresenter> {
  private final Provider<AssetDataBaseManager> dbProvider;

  public InventoryPresenter_MembersInjector(Provider<AssetDataBaseManager> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<InventoryPresenter> create(
      Provider<AssetDataBaseManager> dbProvider) {
    return new InventoryPresenter_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(InventoryPresenter instance) {
    injectDb(instance, dbProvider.get());
  }

  /**
   * Plain field write, so a second call replaces the manager set earlier.
   */
  public static void injectDb(InventoryPresenter instance, AssetDataBaseManager db) {
    instance.db = db;
  }
}
