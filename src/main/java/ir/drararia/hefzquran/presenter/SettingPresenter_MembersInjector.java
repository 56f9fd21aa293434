/*
 * Dagger members injector for SettingPresenter. create and the constructor both keep the given
 * provider, and each injectMembers call writes one provided AssetDataBaseManager into the
 * presenter's dataBaseManager field through the static injectDataBaseManager, which also accepts a
 * ready manager.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector
    implements MembersInjector<SettingPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public SettingPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new SettingPresenter_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(SettingPresenter instance,
      AssetDataBaseManager dataBaseManager) {
    instance.dataBaseManager = dataBaseManager;
  }
}
