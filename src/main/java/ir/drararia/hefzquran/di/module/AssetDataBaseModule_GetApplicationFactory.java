/*
 * Dagger factory that turns an AssetDataBaseModule and a provider of AppCompatActivity into an
 * App. Each call to get pulls an activity from the provider and hands it to the module's
 * getApplication through proxyGetApplication.
 */
package ir.drararia.hefzquran.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.drararia.hefzquran.ui.App;

import javax.inject.Provider;

public final class AssetDataBaseModule_GetApplicationFactory implements Factory<App> {
  private final AssetDataBaseModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public AssetDataBaseModule_GetApplicationFactory(AssetDataBaseModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public App get() {
    return proxyGetApplication(module, activityProvider.get());
  }

  public static AssetDataBaseModule_GetApplicationFactory create(AssetDataBaseModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new AssetDataBaseModule_GetApplicationFactory(module, activityProvider);
  }

  public static App proxyGetApplication(AssetDataBaseModule instance, AppCompatActivity activity) {
    // checkNotNull throws NullPointerException with this message if getApplication returns null,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.getApplication(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
