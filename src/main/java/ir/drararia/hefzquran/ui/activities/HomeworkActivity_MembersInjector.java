/*
 * Dagger members injector that assigns an AssetDataBaseManager from its Provider to
 * HomeworkActivity's dbManager field.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class HomeworkActivity_MembersInjector implements MembersInjector<HomeworkActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public HomeworkActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<HomeworkActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new HomeworkActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(HomeworkActivity instance) {
    // The static injectDbManager does the actual field write, so it can be used without an
    // injector instance. Each call fetches from the provider again.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(HomeworkActivity instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
