/*
 * Dagger members injector for PracticeView. It follows the same pattern as the other view
 * injectors: injectMembers pulls a fresh value from the Settings provider on each call and assigns
 * it through the static injectSetting. The field is package-private, so this class lives in the
 * same package.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class PracticeView_MembersInjector implements MembersInjector<PracticeView> {
    private final Provider<Settings> settingProvider;

    public PracticeView_MembersInjector(Provider<Settings> settingProvider) {
        this.settingProvider = settingProvider;
    }

    public static MembersInjector<PracticeView> create(Provider<Settings> settingProvider) {
        return new PracticeView_MembersInjector(settingProvider);
    }

    @Override
    public void injectMembers(PracticeView instance) {
        injectSetting(instance, this.settingProvider.get());
    }

    /**
     * Usable without an injector object when a Settings is already at hand.
     */
    public static void injectSetting(PracticeView instance, Settings setting) {
        instance.setting = setting;
    }
}
