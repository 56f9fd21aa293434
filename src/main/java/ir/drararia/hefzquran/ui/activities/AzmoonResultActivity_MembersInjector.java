/*
 * Fills the dbManager field of an AzmoonResultActivity from a Provider, fetching a value on each
 * injectMembers call and assigning it straight to the package-private field.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AzmoonResultActivity_MembersInjector implements MembersInjector<AzmoonResultActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public AzmoonResultActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AzmoonResultActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new AzmoonResultActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(AzmoonResultActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Static, so a ready AssetDataBaseManager can be assigned directly without going through the
   * Provider.
   */
  public static void injectDbManager(AzmoonResultActivity instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
