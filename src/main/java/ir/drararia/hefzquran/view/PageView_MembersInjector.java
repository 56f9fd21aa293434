/*
 * Dagger members injector for PageView. Each injectMembers call takes one Settings instance from
 * the provider and writes it into the package-private setting field through the static
 * injectSetting. The field is named setting, singular, unlike MemoPlayerView's settings.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class PageView_MembersInjector implements MembersInjector<PageView> {
    private final Provider<Settings> settingProvider;

    public PageView_MembersInjector(Provider<Settings> settingProvider) {
        this.settingProvider = settingProvider;
    }

    public static MembersInjector<PageView> create(Provider<Settings> settingProvider) {
        return new PageView_MembersInjector(settingProvider);
    }

    @Override
    public void injectMembers(PageView instance) {
        injectSetting(instance, this.settingProvider.get());
    }

    /**
     * Static, so it can be called directly with an instance and a Settings.
     */
    public static void injectSetting(PageView instance, Settings setting) {
        instance.setting = setting;
    }
}
