/*
 * Dagger members injector for RegisterPresenter. The provider is kept from construction, or from
 * the static create factory, and each injectMembers call writes one provided AssetDataBaseManager
 * into the presenter's dataBaseManager field through the static injectDataBaseManager.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector
    implements MembersInjector<RegisterPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public RegisterPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new RegisterPresenter_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(RegisterPresenter instance,
      AssetDataBaseManager dataBaseManager) {
    instance.dataBaseManager = dataBaseManager;
  }
}
