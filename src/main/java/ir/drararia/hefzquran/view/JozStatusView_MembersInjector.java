/*
 * Fills JozStatusView's database field. injectMembers takes one AssetDataBaseManager from the
 * stored provider and assigns it to the package-visible dataBase field. create only wraps the
 * provider, and nothing is fetched from it until injectMembers runs.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class JozStatusView_MembersInjector implements MembersInjector<JozStatusView> {

  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public JozStatusView_MembersInjector(Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<JozStatusView> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new JozStatusView_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(JozStatusView instance) {
    injectDataBase(instance, dataBaseProvider.get());
  }

  public static void injectDataBase(JozStatusView instance, AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
