package ir.drararia.hefzquran.ui;

import android.content.Context;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as Robolectric hosts it (named in robolectric.properties). Robolectric creates the
 * receivers of the manifest, which inject the database, before the application's onCreate, and it
 * runs many tests in one process: so the context is set as soon as there is one, and the static
 * components built for an earlier test's application are dropped. It doesn't create the manifest's
 * content providers: Picasso's is made here.
 */
public class TestApp extends App {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
        dropComponents();
    }

    /** Drops the static components an earlier application (a test's, or an ended process's) built. */
    public static void dropComponents() {
        dataBaseAssetComponent = null;
        ReflectionHelpers.setStaticField(App.class, "settingComponent", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
    }
}
