/*
 * Dagger members injector for MemoPlayerView. Each injectMembers call takes one Settings instance
 * from the provider and assigns it through the static injectSettings to the package-private
 * settings field. That field is why the injector has to live in the same package.
 */
package ir.drararia.hefzquran.view;

import dagger.MembersInjector;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Provider;

public final class MemoPlayerView_MembersInjector implements MembersInjector<MemoPlayerView> {
    private final Provider<Settings> settingsProvider;

    public MemoPlayerView_MembersInjector(Provider<Settings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<MemoPlayerView> create(Provider<Settings> settingsProvider) {
        return new MemoPlayerView_MembersInjector(settingsProvider);
    }

    @Override
    public void injectMembers(MemoPlayerView instance) {
        injectSettings(instance, this.settingsProvider.get());
    }

    /**
     * Static, so it can be called with an already obtained Settings and no injector instance.
     */
    public static void injectSettings(MemoPlayerView instance, Settings settings) {
        instance.settings = settings;
    }
}
