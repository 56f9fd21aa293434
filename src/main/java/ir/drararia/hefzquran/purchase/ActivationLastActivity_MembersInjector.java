/*
 * Sets the dataBaseManager field of ActivationLastActivity. injectMembers takes one
 * AssetDataBaseManager from the provider per call and assigns it through the static helper.
 */
package ir.drararia.hefzquran.purchase;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ActivationLastActivity_MembersInjector implements MembersInjector<ActivationLastActivity> {
    private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

    public ActivationLastActivity_MembersInjector(Provider<AssetDataBaseManager> dataBaseManagerProvider) {
        this.dataBaseManagerProvider = dataBaseManagerProvider;
    }

    public static MembersInjector<ActivationLastActivity> create(Provider<AssetDataBaseManager> dataBaseManagerProvider) {
        return new ActivationLastActivity_MembersInjector(dataBaseManagerProvider);
    }

    @Override
    public void injectMembers(ActivationLastActivity instance) {
        injectDataBaseManager(instance, dataBaseManagerProvider.get());
    }

    /**
     * Writes the field directly, so dataBaseManager must stay reachable from this package.
     */
    public static void injectDataBaseManager(ActivationLastActivity instance, AssetDataBaseManager dataBaseManager) {
        instance.dataBaseManager = dataBaseManager;
    }
}
