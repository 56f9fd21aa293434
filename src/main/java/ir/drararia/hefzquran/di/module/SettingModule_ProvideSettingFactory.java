/*
 * Dagger factory that calls provideSetting on the held SettingModule on every get. Any
 * single-instance caching for @Singleton happens outside this class.
 */
package ir.drararia.hefzquran.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.drararia.hefzquran.model.Settings;

public final class SettingModule_ProvideSettingFactory implements Factory<Settings> {
  private final SettingModule module;

  public SettingModule_ProvideSettingFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public Settings get() {
    return proxyProvideSetting(module);
  }

  public static SettingModule_ProvideSettingFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingFactory(module);
  }

  public static Settings proxyProvideSetting(SettingModule instance) {
    // Fails with NullPointerException if provideSetting returns null.
    return Preconditions.checkNotNull(instance.provideSetting(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
