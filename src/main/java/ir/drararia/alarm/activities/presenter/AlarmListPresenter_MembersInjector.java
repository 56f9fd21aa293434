/*
 * Dagger members injector that fills AlarmListPresenter's public dataBaseManager field.
 * injectMembers takes a manager from the provider and hands it to the static
 * injectDataBaseManager, which only assigns the field.
 */
package ir.drararia.alarm.activities.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class AlarmListPresenter_MembersInjector implements MembersInjector<AlarmListPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public AlarmListPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<AlarmListPresenter> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new AlarmListPresenter_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(AlarmListPresenter instance) {
    // Each call asks the provider again; whether that yields a shared manager depends on the
    // provider's binding.
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(AlarmListPresenter instance,
      AssetDataBaseManager dataBaseManager) {
    instance.dataBaseManager = dataBaseManager;
  }
}
