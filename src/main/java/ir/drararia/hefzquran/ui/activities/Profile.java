/*
 * Profile screen whose setup is handled by ProfilePresenter, built after the layout is set.
 * Picking an avatar runs through two callbacks: a permission result with request code 20 opens the
 * gallery picker under request code 10, and that result stores the image both as a File and as a
 * Uri and shows it in the presenter's avatar view. The getters expose the stored values.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.ProfilePresenter;
import ir.drararia.hefzquran.utils.FileUtils;
import ir.drararia.hefzquran.utils.Util;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Profile extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private ProfilePresenter presenter;
    private Uri image_uri;

    /**
     * Null until an image has been picked in this activity instance.
     */
    public File getImageAvatart() {
        return ImageAvatart;
    }

    private File ImageAvatart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.user_profile_activity);
        presenter = new ProfilePresenter(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 20 leads to the gallery picker; its result comes back to onActivityResult
        // under request code 10.
        if (requestCode == 20) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a Uri is ignored, so the earlier avatar, if any, stays.
        if (requestCode == 10 && data != null && data.getData() != null) {
            // The File and the Uri come from the same picked item; the Uri is also shown directly
            // in the avatar view.
            ImageAvatart = FileUtils.getFile(this, data.getData());
            presenter.getView().getImage_avatar().setImageURI(data.getData());
            image_uri = data.getData();
        }
    }


    public Uri getImage_uri() {
        return image_uri;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
