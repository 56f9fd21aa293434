/*
 * Sets BasicPresenter's database manager: injectMembers takes one AssetDataBaseManager from the
 * stored provider and hands it to injectDbManager, which writes the package-visible field
 * directly.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class BasicPresenter_MembersInjector implements MembersInjector<BasicPresenter> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public BasicPresenter_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<BasicPresenter> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new BasicPresenter_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(BasicPresenter instance) {
    // Each call asks the provider again, so whether presenters share one manager depends on the
    // provider's scope.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(BasicPresenter instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
