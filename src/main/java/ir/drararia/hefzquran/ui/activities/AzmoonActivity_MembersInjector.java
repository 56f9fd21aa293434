/*
 * Sets the dbManager field of an AzmoonActivity. injectMembers asks the held Provider for an
 * AssetDataBaseManager on every call and passes it to the static injectDbManager, which assigns
 * the field directly.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AzmoonActivity_MembersInjector implements MembersInjector<AzmoonActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public AzmoonActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AzmoonActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new AzmoonActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(AzmoonActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds an AssetDataBaseManager can set the field without going
   * through a Provider.
   */
  public static void injectDbManager(AzmoonActivity instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
