/*
 * Dagger members injector that fills HefzStepRangeTestActivity's package-private dbManager field
 * from a Provider of AssetDataBaseManager.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class HefzStepRangeTestActivity_MembersInjector implements MembersInjector<HefzStepRangeTestActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public HefzStepRangeTestActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<HefzStepRangeTestActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new HefzStepRangeTestActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(HefzStepRangeTestActivity instance) {
    // Takes one instance from the provider per call and hands it to the static injectDbManager,
    // which a component can also call directly with its own instance.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(HefzStepRangeTestActivity instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
