/*
 * Fills PracticePresenter's dbManager field from a Provider: create wraps the provider, and
 * injectMembers draws one manager per call and hands it to injectDbManager.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class PracticePresenter_MembersInjector implements MembersInjector<PracticePresenter> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public PracticePresenter_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<PracticePresenter> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new PracticePresenter_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(PracticePresenter instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, with no null check.
   */
  public static void injectDbManager(PracticePresenter instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
