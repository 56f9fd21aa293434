/*
 * Implements Dagger's `MembersInjector` for `ColorGridView`: each `injectMembers` call takes an
 * `AssetDataBaseManager` from the provider and writes it into the view's `dbManager` field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ColorGridView_MembersInjector implements MembersInjector<ColorGridView> {
  private final Provider<AssetDataBaseManager> dbManagerProvider;

  public ColorGridView_MembersInjector(Provider<AssetDataBaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<ColorGridView> create(
      Provider<AssetDataBaseManager> dbManagerProvider) {
    return new ColorGridView_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(ColorGridView instance) {
    injectDbManager(instance, dbManagerProvider.get());
  }

  /**
   * Static, so `dbManager` can be set on a given instance without a provider; it overwrites any
   * value already there.
   */
  public static void injectDbManager(ColorGridView instance, AssetDataBaseManager dbManager) {
    instance.dbManager = dbManager;
  }
}
