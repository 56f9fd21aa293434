/*
 * Sets the dbManager field of a ReportAzmoonChartActivity from a Provider of AssetDataBaseManager.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectDbManager.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ReportAzmoonChartActivity_MembersInjector implements MembersInjector<ReportAzmoonChartActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public ReportAzmoonChartActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<ReportAzmoonChartActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new ReportAzmoonChartActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(ReportAzmoonChartActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(ReportAzmoonChartActivity instance,
      AssetDataBaseManager dbManager) {
    // This writes the field directly from another class, so dbManager cannot be private in the
    // activity.
    instance.dbManager = dbManager;
  }
}
