/*
 * Dagger members injector that sets MemoPlayerMarkListActivity's dbManager field from a provider;
 * the field must stay non-private for the static setter below to write it.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class MemoPlayerMarkListActivity_MembersInjector
    implements MembersInjector<MemoPlayerMarkListActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public MemoPlayerMarkListActivity_MembersInjector(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<MemoPlayerMarkListActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new MemoPlayerMarkListActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(MemoPlayerMarkListActivity instance) {
    // The provider is asked for an instance on each injection, so scoping decides whether
    // activities share one manager.
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Static so component code can set the field with an instance it already holds, without a
   * provider.
   */
  public static void injectDbManager(
      MemoPlayerMarkListActivity instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
