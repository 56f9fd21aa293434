/*
 * Sets the localDb field of TranslationPresenter. injectMembers asks the provider for an
 * AssetDataBaseManager on each call and assigns it through injectLocalDb.
 */
package ir.drararia.hefzquran.presenter;

import dagger.MembersInjector;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import javax.inject.Provider;

public final class TranslationPresenter_MembersInjector implements MembersInjector<TranslationPresenter> {
    private final Provider<AssetDataBaseManager> localDbProvider;

    public TranslationPresenter_MembersInjector(Provider<AssetDataBaseManager> localDbProvider) {
        this.localDbProvider = localDbProvider;
    }

    public static MembersInjector<TranslationPresenter> create(Provider<AssetDataBaseManager> localDbProvider) {
        return new TranslationPresenter_MembersInjector(localDbProvider);
    }

    @Override
    public void injectMembers(TranslationPresenter instance) {
        injectLocalDb(instance, localDbProvider.get());
    }

    /**
     * Writes the field directly, so localDb must stay reachable from this package.
     */
    public static void injectLocalDb(TranslationPresenter instance, AssetDataBaseManager localDb) {
        instance.localDb = localDb;
    }
}
