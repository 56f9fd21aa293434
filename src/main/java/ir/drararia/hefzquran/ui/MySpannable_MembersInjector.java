/*
 * Dagger's members injector for MySpannable: each injectMembers call takes a Settings from the
 * provider and writes it into the instance's field.
 */
package ir.drararia.hefzquran.ui;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

/**
 * Dagger members injector for MySpannable; it assigns the package-visible `setting` field directly.
 */
public final class MySpannable_MembersInjector implements MembersInjector<MySpannable> {
    private final Provider<Settings> settingProvider;

    public MySpannable_MembersInjector(Provider<Settings> settingProvider) {
        this.settingProvider = settingProvider;
    }

    public static MembersInjector<MySpannable> create(Provider<Settings> settingProvider) {
        return new MySpannable_MembersInjector(settingProvider);
    }

    @Override
    public void injectMembers(MySpannable instance) {
        // Calls get() on every injection, so whether instances share one Settings depends on the
        // provider's scope.
        injectSetting(instance, this.settingProvider.get());
    }

    public static void injectSetting(MySpannable instance, Settings setting) {
        instance.setting = setting;
    }
}
