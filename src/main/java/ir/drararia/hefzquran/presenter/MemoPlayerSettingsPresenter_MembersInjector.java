/*
 * Fills MemoPlayerSettingsPresenter's dbManager field from a Provider; injectMembers draws one
 * value per call and delegates to the static injectDbManager, which can also be used on its own.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class MemoPlayerSettingsPresenter_MembersInjector implements MembersInjector<MemoPlayerSettingsPresenter> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public MemoPlayerSettingsPresenter_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<MemoPlayerSettingsPresenter> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new MemoPlayerSettingsPresenter_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(MemoPlayerSettingsPresenter instance) {
    // A fresh get per call, so whether presenters share a manager depends on the provider.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(MemoPlayerSettingsPresenter instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
