/*
 * Dagger module that creates AssetDataBaseManager objects from the Context given at construction,
 * and gets the App from a supplied AppCompatActivity by casting its application.
 */
package ir.drararia.hefzquran.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;

@Module
public class AssetDataBaseModule {
    private App app;
    private Context context;

    public AssetDataBaseModule(Context context){
        this.context = context;
    }

    @Provides
    public App getApplication(AppCompatActivity activity) {
        return (App) activity.getApplication();
    }

    /**
     * Unscoped, so each injection creates a new AssetDataBaseManager over the same stored context.
     */
    @Provides
    AssetDataBaseManager provideAssetDataBase() {
        return new AssetDataBaseManager(context);
    }
}
