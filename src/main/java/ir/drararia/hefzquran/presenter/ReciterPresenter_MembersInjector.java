/*
 * Dagger members injector that assigns an AssetDataBaseManager to a ReciterPresenter's dataBase
 * field. injectMembers takes one value from the stored provider per call and writes it through the
 * static injectDataBase, which accepts a ready manager directly.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ReciterPresenter_MembersInjector
    implements MembersInjector<ReciterPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public ReciterPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<ReciterPresenter> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new ReciterPresenter_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(ReciterPresenter instance) {
    injectDataBase(instance, dataBaseProvider.get());
  }

  public static void injectDataBase(ReciterPresenter instance,
      AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
