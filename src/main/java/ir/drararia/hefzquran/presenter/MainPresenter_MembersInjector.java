/*
 * Dagger member injection for MainPresenter. injectMembers takes a manager from the provider and
 * hands it to injectManager, which sets the public manager field read by every database call in
 * MainPresenter.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<AssetDataBaseManager> managerProvider;

  public MainPresenter_MembersInjector(Provider<AssetDataBaseManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<AssetDataBaseManager> managerProvider) {
    return new MainPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectManager(instance, managerProvider.get());
  }

  /**
   * Direct field write, so a second call replaces the earlier manager.
   */
  public static void injectManager(MainPresenter instance, AssetDataBaseManager manager) {
    instance.manager = manager;
  }
}
