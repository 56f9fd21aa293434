/*
 * Dagger members injector for AlarmReceiver: it holds a provider of the database manager, and
 * injectMembers takes one instance from it and writes it into the receiver's package-visible
 * dbManager field.
 */
package ir.drararia.alarm.receivers;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public AlarmReceiver_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new AlarmReceiver_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // get is called on each injection, so whether receivers share one manager depends on the
    // provider's scope.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(AlarmReceiver instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
