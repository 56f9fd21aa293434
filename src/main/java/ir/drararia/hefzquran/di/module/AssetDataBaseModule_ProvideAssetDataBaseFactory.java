/*
 * Dagger factory that supplies AssetDataBaseManager by calling provideAssetDataBase on the held
 * module each time get runs. Nothing is cached in this class, so each call yields a new manager.
 */
package ir.drararia.hefzquran.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

public final class AssetDataBaseModule_ProvideAssetDataBaseFactory implements Factory<AssetDataBaseManager> {
  private final AssetDataBaseModule module;

  public AssetDataBaseModule_ProvideAssetDataBaseFactory(AssetDataBaseModule module) {
    this.module = module;
  }

  @Override
  public AssetDataBaseManager get() {
    return proxyProvideAssetDataBase(module);
  }

  public static AssetDataBaseModule_ProvideAssetDataBaseFactory create(AssetDataBaseModule module) {
    return new AssetDataBaseModule_ProvideAssetDataBaseFactory(module);
  }

  public static AssetDataBaseManager proxyProvideAssetDataBase(AssetDataBaseModule instance) {
    // A null from the module fails here with NullPointerException instead of reaching an injected
    // field.
    return Preconditions.checkNotNull(instance.provideAssetDataBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
