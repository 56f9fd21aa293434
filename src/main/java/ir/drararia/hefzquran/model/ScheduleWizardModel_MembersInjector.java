/*
 * Injects the database manager into a ScheduleWizardModel. injectMembers pulls an
 * AssetDataBaseManager from the provider given at construction and writes it straight into the
 * model's dbManager field through injectDbManager. injectDbManager can also be called directly
 * with an already obtained manager.
 */
package ir.drararia.hefzquran.model;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ScheduleWizardModel_MembersInjector implements MembersInjector<ScheduleWizardModel> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public ScheduleWizardModel_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<ScheduleWizardModel> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new ScheduleWizardModel_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleWizardModel instance) {
    // The provider is asked again on every call, so whether each model gets a shared or a new
    // manager depends on how that provider was bound.
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectDbManager(
      ScheduleWizardModel instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
