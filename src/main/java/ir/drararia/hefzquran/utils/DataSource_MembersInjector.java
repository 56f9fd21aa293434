package ir.drararia.hefzquran.utils;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

/**
 * Fills the dataBase field of a DataSource from its provider. A new get() is made on every
 * injectMembers call, so the provider's scope controls sharing.
 */
public final class DataSource_MembersInjector implements MembersInjector<DataSource> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public DataSource_MembersInjector(Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  public static MembersInjector<DataSource> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new DataSource_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(DataSource instance) {
    injectDataBase(instance, dataBaseProvider.get());
  }

  /**
   * Assigns the field directly, so dataBase in DataSource must stay non-private and in this
   * package.
   */
  public static void injectDataBase(DataSource instance, AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
