/*
 * Video detail list screen that builds its presenter only after a successful network check, with a
 * retry button while offline. On each resume it passes the adapter's current item count to the
 * view's progress. It then loads content picked by the launching Intent: favourites from shared
 * preferences, a category's books, or a media item's data list, checked in that order.
 */
package ir.drararia.hefzquran.ui.activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.EducationVideoDetailListPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.Set;

public class EducationVideoDetailList extends AppCompatActivity {
    /**
     * Package-private and null until a network check succeeds.
     */
    EducationVideoDetailListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        if (Util.checkNetWork(this)) {
            setContentView(R.layout.education_video_detail_list);
            presenter = new EducationVideoDetailListPresenter(EducationVideoDetailList.this);
        } else {
            setContentView(R.layout.connection_lost_layout);
            Button button = findViewById(R.id.try_to_connect);
            button.setOnClickListener(view -> {
                if (Util.checkNetWork(EducationVideoDetailList.this)) {
                    setContentView(R.layout.education_video_detail_list);
                    presenter = new EducationVideoDetailListPresenter(EducationVideoDetailList.this);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null && Util.checkNetWork(this)) {
            // Both null checks are needed because the recycler view or its adapter may not be set
            // yet, in which case progress is skipped.
            if (presenter.getView().recyclerView != null && presenter.getView().recyclerView.getAdapter() != null) {
                final int itemCount = presenter.getView().recyclerView.getAdapter().getItemCount();
                presenter.getView().progress(itemCount, false);
            }
            // Only the first matching extra is used, so an Intent carrying both show_favorites and
            // category_id loads favourites.
            if (getIntent().hasExtra("show_favorites")) {
                // A missing favourites set comes back null and nothing loads, while an empty set
                // is still passed on.
                final Set<String> strings = App.getApplicationSharedPreferences().getStringSet("favorites_videos", null);
                if (strings != null)
                    presenter.getFavoriteVideos(strings);
            } else if (getIntent().hasExtra("category_id")) {
                // getIntExtra falls back to 0 only if the extra is not stored as an int.
                final int categoryId = getIntent().getIntExtra("category_id", 0);
                presenter.getBooksOfCategory(categoryId);
            } else if (getIntent().hasExtra("media_id")) {
                final int mediaId = getIntent().getIntExtra("media_id", 0);
                presenter.getMediaDataList(mediaId);
            }

        }
    }
}
