/*
 * Sets the dbManager field of an AzmoonMenuActivity. injectMembers pulls an AssetDataBaseManager
 * from the stored Provider and passes it to the static injectDbManager, which writes the field
 * directly.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AzmoonMenuActivity_MembersInjector implements MembersInjector<AzmoonMenuActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public AzmoonMenuActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AzmoonMenuActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new AzmoonMenuActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(AzmoonMenuActivity instance) {
    // Calls get() on every injection; whether each call returns a new or a shared instance depends
    // on the Provider passed to the constructor.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(AzmoonMenuActivity instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
