/*
 * Sets the setting field of MahsulatActivity. injectMembers takes one Settings instance from the
 * provider per call and assigns it through injectSetting.
 */
package ir.drararia.hefzquran.purchase;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class MahsulatActivity_MembersInjector implements MembersInjector<MahsulatActivity> {
    private final Provider<Settings> settingProvider;

    public MahsulatActivity_MembersInjector(Provider<Settings> settingProvider) {
        this.settingProvider = settingProvider;
    }

    public static MembersInjector<MahsulatActivity> create(Provider<Settings> settingProvider) {
        return new MahsulatActivity_MembersInjector(settingProvider);
    }

    @Override
    public void injectMembers(MahsulatActivity instance) {
        injectSetting(instance, settingProvider.get());
    }

    /**
     * Assigns without checks, so a null from the provider becomes the field value.
     */
    public static void injectSetting(MahsulatActivity instance, Settings setting) {
        instance.setting = setting;
    }
}
