/*
 * Fills CustomDialogTag's dataBase field for dependency injection: injectMembers asks the provider
 * for an AssetDataBaseManager on each call and hands it to the static injectDataBase, which
 * assigns it directly.
 */
package ir.drararia.hefzquran.ui.customview;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

/**
 * Sets CustomDialogTag's package-private dataBase field from a provider; sharing the package is
 * what allows the direct assignment.
 */
public final class CustomDialogTag_MembersInjector implements MembersInjector<CustomDialogTag> {
  private final Provider<AssetDataBaseManager> dataBaseProvider;

  public CustomDialogTag_MembersInjector(Provider<AssetDataBaseManager> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  /**
   * A static factory equal to the constructor, for callers that build injectors from providers.
   */
  public static MembersInjector<CustomDialogTag> create(
      Provider<AssetDataBaseManager> dataBaseProvider) {
    return new CustomDialogTag_MembersInjector(dataBaseProvider);
  }

  @Override
  public void injectMembers(CustomDialogTag instance) {
    injectDataBase(instance, dataBaseProvider.get());
  }

  public static void injectDataBase(CustomDialogTag instance,
      AssetDataBaseManager dataBase) {
    instance.dataBase = dataBase;
  }
}
