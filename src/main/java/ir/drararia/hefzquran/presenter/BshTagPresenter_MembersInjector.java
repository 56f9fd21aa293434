/*
 * Assigns BshTagPresenter's public dataBase field from a provider: injectMembers takes one
 * AssetDataBaseManager per call and passes it to the static injectDataBase setter.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class BshTagPresenter_MembersInjector implements MembersInjector<BshTagPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public BshTagPresenter_MembersInjector(Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<BshTagPresenter> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new BshTagPresenter_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(BshTagPresenter instance) {
    // The provider is consulted on every injection, so its scope decides whether presenters share
    // a manager.
    injectDataBase(instance, dataBaseProvider.get());
  }

  public static void injectDataBase(BshTagPresenter instance, AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
