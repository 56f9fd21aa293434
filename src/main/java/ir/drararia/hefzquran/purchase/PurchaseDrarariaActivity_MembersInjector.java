/*
 * Copies the Settings from its provider into PurchaseDrarariaActivity, asking the provider once on
 * each injectMembers call.
 */
package ir.drararia.hefzquran.purchase;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class PurchaseDrarariaActivity_MembersInjector implements MembersInjector<PurchaseDrarariaActivity> {
    private final Provider<Settings> settingProvider;

    public PurchaseDrarariaActivity_MembersInjector(Provider<Settings> settingProvider) {
        this.settingProvider = settingProvider;
    }

    public static MembersInjector<PurchaseDrarariaActivity> create(Provider<Settings> settingProvider) {
        return new PurchaseDrarariaActivity_MembersInjector(settingProvider);
    }

    @Override
    public void injectMembers(PurchaseDrarariaActivity instance) {
        injectSetting(instance, settingProvider.get());
    }

    /**
     * Writes the field itself rather than through a setter, which needs the field to be
     * non-private and visible from this package.
     */
    public static void injectSetting(PurchaseDrarariaActivity instance, Settings setting) {
        instance.setting = setting;
    }
}
