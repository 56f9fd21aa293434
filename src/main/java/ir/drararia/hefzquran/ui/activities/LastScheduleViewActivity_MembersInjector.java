/*
 * Puts an AssetDataBaseManager into LastScheduleViewActivity. create wraps a provider.
 * injectMembers takes one manager from that provider on each call and assigns it to the activity's
 * package-visible dbManager field through the static injectDbManager.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class LastScheduleViewActivity_MembersInjector implements MembersInjector<LastScheduleViewActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public LastScheduleViewActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<LastScheduleViewActivity> create(
          Provider<AssetDataBaseManager> dbManagerProvider) {
    return new LastScheduleViewActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(LastScheduleViewActivity instance) {
    // Calls get on every injection; whether each call returns the same manager depends on the
    // provider.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(
      LastScheduleViewActivity instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
