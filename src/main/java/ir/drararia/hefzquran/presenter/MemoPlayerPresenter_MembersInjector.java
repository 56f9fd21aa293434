/*
 * Fills MemoPlayerPresenter's dbManager field from a Provider: create wraps the provider, and
 * injectMembers draws one manager per call and assigns it through injectDbManager.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class MemoPlayerPresenter_MembersInjector implements MembersInjector<MemoPlayerPresenter> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public MemoPlayerPresenter_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<MemoPlayerPresenter> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new MemoPlayerPresenter_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(MemoPlayerPresenter instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is why this class sits in the presenter's
   * package.
   */
  public static void injectDbManager(MemoPlayerPresenter instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
