/*
 * Supplies the database manager of a ScheduleSettingActivity. injectMembers takes one
 * AssetDataBaseManager from the provider per call and passes it to the static injectDbManager,
 * which assigns the package-private field directly.
 */
package ir.drararia.hefzquran.ui.activities;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ScheduleSettingActivity_MembersInjector implements MembersInjector<ScheduleSettingActivity> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public ScheduleSettingActivity_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<ScheduleSettingActivity> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new ScheduleSettingActivity_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleSettingActivity instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(ScheduleSettingActivity instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
