/*
 * Fills the dataBaseManager field of a DownloadRecyclerFragment from a Provider; each
 * injectMembers call asks the provider for an instance and assigns it.
 */
package ir.drararia.hefzquran.ui.fragments;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class DownloadRecyclerFragment_MembersInjector implements MembersInjector<DownloadRecyclerFragment> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public DownloadRecyclerFragment_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<DownloadRecyclerFragment> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new DownloadRecyclerFragment_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(DownloadRecyclerFragment instance) {
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(DownloadRecyclerFragment instance,
      AssetDataBaseManager dataBaseManager) {
    // This is a direct field assignment, so dataBaseManager has to stay non-private and non-final.
    instance.dataBaseManager = dataBaseManager;
  }
}
