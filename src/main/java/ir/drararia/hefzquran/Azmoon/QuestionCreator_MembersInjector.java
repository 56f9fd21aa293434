/*
 * Injects the database manager into a QuestionCreator for Dagger. injectMembers takes one instance
 * from the provider and hands it to injectDbManager, which writes the package-visible dbManager
 * field directly.
 */
package ir.drararia.hefzquran.Azmoon;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class QuestionCreator_MembersInjector implements MembersInjector<QuestionCreator> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public QuestionCreator_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<QuestionCreator> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new QuestionCreator_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(QuestionCreator instance) {
    // The provider is queried on every injection, so whether instances are shared depends on its
    // binding.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(
      QuestionCreator instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
