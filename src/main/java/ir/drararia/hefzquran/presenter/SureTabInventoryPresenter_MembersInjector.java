/*
 * Sets the dataBaseLocal field of SureTabInventoryPresenter. injectMembers asks the provider for
 * an AssetDataBaseManager on each call and assigns it through the static helper. Whether that
 * instance is fresh or shared depends on the provider's binding.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class SureTabInventoryPresenter_MembersInjector implements MembersInjector<SureTabInventoryPresenter> {
    private final Provider<AssetDataBaseManager> dataBaseLocalProvider;

    public SureTabInventoryPresenter_MembersInjector(Provider<AssetDataBaseManager> dataBaseLocalProvider) {
        this.dataBaseLocalProvider = dataBaseLocalProvider;
    }

    public static MembersInjector<SureTabInventoryPresenter> create(Provider<AssetDataBaseManager> dataBaseLocalProvider) {
        return new SureTabInventoryPresenter_MembersInjector(dataBaseLocalProvider);
    }

    @Override
    public void injectMembers(SureTabInventoryPresenter instance) {
        injectDataBaseLocal(instance, dataBaseLocalProvider.get());
    }

    /**
     * Writes the field directly, so dataBaseLocal must stay reachable from this package.
     */
    public static void injectDataBaseLocal(SureTabInventoryPresenter instance, AssetDataBaseManager dataBaseLocal) {
        instance.dataBaseLocal = dataBaseLocal;
    }
}
