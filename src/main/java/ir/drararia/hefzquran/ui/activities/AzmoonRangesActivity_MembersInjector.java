/*
 * Sets the dbManager field of an AzmoonRangesActivity, taking the value from a Provider. The
 * provider is asked for a value again on each injectMembers call.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AzmoonRangesActivity_MembersInjector implements MembersInjector<AzmoonRangesActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public AzmoonRangesActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AzmoonRangesActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new AzmoonRangesActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(AzmoonRangesActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Writes the field directly, so dbManager must remain visible from this package.
   */
  public static void injectDbManager(AzmoonRangesActivity instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
