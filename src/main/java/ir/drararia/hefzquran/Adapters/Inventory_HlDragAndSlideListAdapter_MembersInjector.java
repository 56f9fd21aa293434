/*
 * Dagger members injector for Inventory_HlDragAndSlideListAdapter: injectMembers takes an
 * AssetDataBaseManager from the provider on each call and stores it in the adapter's dbManager
 * field. That field is package-private, so this class sits in the same package to reach it.
 */
package ir.drararia.hefzquran.Adapters;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class Inventory_HlDragAndSlideListAdapter_MembersInjector implements MembersInjector<Inventory_HlDragAndSlideListAdapter> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public Inventory_HlDragAndSlideListAdapter_MembersInjector(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<Inventory_HlDragAndSlideListAdapter> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new Inventory_HlDragAndSlideListAdapter_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(Inventory_HlDragAndSlideListAdapter instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Static form, for when the manager is already at hand.
   */
  public static void injectDbManager(Inventory_HlDragAndSlideListAdapter instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
