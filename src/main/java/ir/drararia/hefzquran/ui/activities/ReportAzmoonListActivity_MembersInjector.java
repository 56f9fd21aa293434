/*
 * Sets the dbManager field of a ReportAzmoonListActivity from a Provider of AssetDataBaseManager.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectDbManager, which assigns the field directly. That works only because dbManager is
 * package-private in the activity.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ReportAzmoonListActivity_MembersInjector implements MembersInjector<ReportAzmoonListActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public ReportAzmoonListActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<ReportAzmoonListActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new ReportAzmoonListActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(ReportAzmoonListActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(ReportAzmoonListActivity instance,
      AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
