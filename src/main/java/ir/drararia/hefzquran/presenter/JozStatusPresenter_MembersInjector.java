/*
 * Dagger member injection for JozStatusPresenter. injectMembers pulls a manager from the provider
 * and hands it to injectDataBaseLocal, which sets the dataBaseLocal field. That field is
 * package-visible, so it can be written here only because this class sits in the same package.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class JozStatusPresenter_MembersInjector implements MembersInjector<JozStatusPresenter> {
  private final Provider<AssetDataBaseManager> dataBaseLocalProvider;

  public JozStatusPresenter_MembersInjector(Provider<AssetDataBaseManager> dataBaseLocalProvider) {
    this.dataBaseLocalProvider = dataBaseLocalProvider;
  }

  public static MembersInjector<JozStatusPresenter> create(
      Provider<AssetDataBaseManager> dataBaseLocalProvider) {
    return new JozStatusPresenter_MembersInjector(dataBaseLocalProvider);
  }

  @Override
  public void injectMembers(JozStatusPresenter instance) {
    injectDataBaseLocal(instance, dataBaseLocalProvider.get());
  }

  public static void injectDataBaseLocal(JozStatusPresenter instance,
      AssetDataBaseManager dataBaseLocal) {
    instance.dataBaseLocal = dataBaseLocal;
  }
}
