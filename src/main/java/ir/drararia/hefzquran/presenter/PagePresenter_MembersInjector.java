/*
 * Sets PagePresenter's dbMnager field from a Provider, drawing one value per injectMembers call;
 * the static injectDbMnager does the assignment and works without a provider.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class PagePresenter_MembersInjector implements MembersInjector<PagePresenter> {
  private final Provider<AssetDataBaseManager> dbMnagerProvider;

  public PagePresenter_MembersInjector(Provider<AssetDataBaseManager> dbMnagerProvider) {
    this.dbMnagerProvider = dbMnagerProvider;
  }

  public static MembersInjector<PagePresenter> create(
      Provider<AssetDataBaseManager> dbMnagerProvider) {
    return new PagePresenter_MembersInjector(dbMnagerProvider);
  }

  @Override
  public void injectMembers(PagePresenter instance) {
    injectDbMnager(instance, dbMnagerProvider.get());
  }

  /**
   * Needs dbMnager to be visible within this package.
   */
  public static void injectDbMnager(PagePresenter instance, AssetDataBaseManager dbMnager) {
    instance.dbMnager = dbMnager;
  }
}
