/*
 * Dagger module that creates the Settings object from the Context passed to its constructor.
 */
package ir.drararia.hefzquran.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Singleton;

@Module
public class SettingModule {
    private Context mContext;

    public SettingModule(Context context){
        mContext = context;
    }

    @Provides
    @Singleton
    public Settings provideSetting(){
        return new Settings(mContext);
    }
}
