/*
 * Dagger members injector for SchedulePresenter. It holds a provider from construction or from
 * create, and each injectMembers call stores one provided AssetDataBaseManager in the presenter's
 * public dataBaseManager field through the static injectDataBaseManager.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class SchedulePresenter_MembersInjector
    implements MembersInjector<SchedulePresenter> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public SchedulePresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<SchedulePresenter> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new SchedulePresenter_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(SchedulePresenter instance) {
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(SchedulePresenter instance,
      AssetDataBaseManager dataBaseManager) {
    instance.dataBaseManager = dataBaseManager;
  }
}
