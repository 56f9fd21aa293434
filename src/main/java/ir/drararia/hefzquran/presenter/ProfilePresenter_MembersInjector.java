/*
 * Dagger members injector that fills the dataBaseManager field of a ProfilePresenter. It stores a
 * provider at construction, and each injectMembers call takes one value from it with get(). That
 * value is written through the static injectDataBaseManager, which can also be called directly
 * with a ready manager.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector
    implements MembersInjector<ProfilePresenter> {
  private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

  public ProfilePresenter_MembersInjector(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<AssetDataBaseManager> dataBaseManagerProvider) {
    return new ProfilePresenter_MembersInjector(dataBaseManagerProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    injectDataBaseManager(instance, dataBaseManagerProvider.get());
  }

  public static void injectDataBaseManager(ProfilePresenter instance,
      AssetDataBaseManager dataBaseManager) {
    instance.dataBaseManager = dataBaseManager;
  }
}
