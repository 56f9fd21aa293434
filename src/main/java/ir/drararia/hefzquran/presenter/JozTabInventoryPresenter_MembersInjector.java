/*
 * Dagger member injection for JozTabInventoryPresenter. Each injectMembers call fetches one
 * manager from the provider and assigns it to the public dataBase field through the static
 * injectDataBase. That method can also be called with a manager supplied directly.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class JozTabInventoryPresenter_MembersInjector implements MembersInjector<JozTabInventoryPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public JozTabInventoryPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<JozTabInventoryPresenter> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new JozTabInventoryPresenter_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(JozTabInventoryPresenter instance) {
    injectDataBase(instance, dataBaseProvider.get());
  }

  /**
   * Overwrites whatever manager the instance already held.
   */
  public static void injectDataBase(JozTabInventoryPresenter instance,
      AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
