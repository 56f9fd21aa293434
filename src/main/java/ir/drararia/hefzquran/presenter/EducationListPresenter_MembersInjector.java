/*
 * Fills EducationListPresenter's dataBaseManager field. create keeps a provider, and injectMembers
 * asks it for one AssetDataBaseManager per call. The static injectDataBaseManager does the plain
 * field assignment and can be used on its own when an instance is already at hand.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class EducationListPresenter_MembersInjector implements MembersInjector<EducationListPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public EducationListPresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<EducationListPresenter> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new EducationListPresenter_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(EducationListPresenter instance) {
    // A new provider lookup each time an instance is injected.
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(EducationListPresenter instance,
      AssetDataBaseManager dataBaseManager) {
    instance.dataBaseManager = dataBaseManager;
  }
}
