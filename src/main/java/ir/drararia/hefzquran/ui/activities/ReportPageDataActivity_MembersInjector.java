/*
 * Supplies the database manager of a ReportPageDataActivity. injectMembers takes one
 * AssetDataBaseManager from the provider per call and passes it to the static injectDbManager,
 * which assigns the package-private field directly.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ReportPageDataActivity_MembersInjector implements MembersInjector<ReportPageDataActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public ReportPageDataActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<ReportPageDataActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new ReportPageDataActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(ReportPageDataActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(ReportPageDataActivity instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
