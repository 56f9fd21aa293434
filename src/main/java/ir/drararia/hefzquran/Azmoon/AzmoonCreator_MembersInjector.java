/*
 * Sets AzmoonCreator's package-private dbManager field from a Provider: injectMembers calls the
 * provider's get once per call, and the static injectDbManager writes the field directly on any
 * given instance.
 */
package ir.drararia.hefzquran.Azmoon;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AzmoonCreator_MembersInjector implements MembersInjector<AzmoonCreator> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public AzmoonCreator_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AzmoonCreator> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new AzmoonCreator_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(AzmoonCreator instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Assigns without a null check, so a null manager is stored as given.
   */
  public static void injectDbManager(AzmoonCreator instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
