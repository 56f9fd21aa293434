/*
 * Sets the dataBaseManager field of ActivationActivity. injectMembers asks the provider for an
 * AssetDataBaseManager on each call and assigns it through the static helper.
 */
package ir.drararia.hefzquran.purchase;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class ActivationActivity_MembersInjector implements MembersInjector<ActivationActivity> {
    private final Provider<AssetDataBaseManager> dataBaseManagerProvider;

    public ActivationActivity_MembersInjector(Provider<AssetDataBaseManager> dataBaseManagerProvider) {
        this.dataBaseManagerProvider = dataBaseManagerProvider;
    }

    public static MembersInjector<ActivationActivity> create(Provider<AssetDataBaseManager> dataBaseManagerProvider) {
        return new ActivationActivity_MembersInjector(dataBaseManagerProvider);
    }

    @Override
    public void injectMembers(ActivationActivity instance) {
        injectDataBaseManager(instance, dataBaseManagerProvider.get());
    }

    /**
     * Assigns without any null check, so whatever the provider returns becomes the field value.
     */
    public static void injectDataBaseManager(ActivationActivity instance, AssetDataBaseManager dataBaseManager) {
        instance.dataBaseManager = dataBaseManager;
    }
}
