/*
 * Injects BshPlayPresenter's dataBase: injectMembers fetches an AssetDataBaseManager from the
 * stored provider and writes it into the package-visible field via injectDataBase.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class BshPlayPresenter_MembersInjector implements MembersInjector<BshPlayPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public BshPlayPresenter_MembersInjector(Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<BshPlayPresenter> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new BshPlayPresenter_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(BshPlayPresenter instance) {
    // One provider lookup per injection; whether presenters share the manager depends on the
    // provider.
    injectDataBase(instance, dataBaseProvider.get());
  }

  public static void injectDataBase(BshPlayPresenter instance,
      AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
