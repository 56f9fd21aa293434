/*
 * Dagger members injector for RegisterView: it keeps a Settings provider, and injectMembers takes
 * a Settings from it and assigns it directly to the view's package-visible setting field.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class RegisterView_MembersInjector implements MembersInjector<RegisterView> {
    private final Provider<Settings> settingProvider;

    public RegisterView_MembersInjector(Provider<Settings> settingProvider) {
        this.settingProvider = settingProvider;
    }

    public static MembersInjector<RegisterView> create(Provider<Settings> settingProvider) {
        return new RegisterView_MembersInjector(settingProvider);
    }

    @Override
    public void injectMembers(RegisterView instance) {
        injectSetting(instance, settingProvider.get());
    }

    public static void injectSetting(RegisterView instance, Settings setting) {
        instance.setting = setting;
    }
}
