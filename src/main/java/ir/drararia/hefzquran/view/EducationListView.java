/*
 * Builds the video education screen. `init` sets the toolbar title and back arrow, shows a
 * favourites icon that opens `EducationVideoDetailList` in favourites mode, and asks the presenter
 * to load categories and media. `loadCats` adds one tappable icon-and-title tile per category to
 * `cat_linear`. `setRecyclerAdapter` fills `rv_educationList`. Both look up a user id in the local
 * database by the mobile number stored in shared preferences. `Settings` is injected in the
 * constructor before anything reads it.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.Adapters.EducationRvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.media.Category;
import ir.drararia.hefzquran.model.media.Media;
import ir.drararia.hefzquran.presenter.EducationListPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.EducationVideoDetailList;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class EducationListView implements IView.IViewActivity {

    private RecyclerView recyclerView;
    private ImageView toolBarBack;
    private EducationListPresenter presenter;
    private AppCompatActivity activity;
    @Inject
    Settings setting;


    public EducationListView(AppCompatActivity activity, EducationListPresenter presenter) {
        // Injected first, so `setting` is ready for `init` and `applySettingChanges`.
        App.getSettingComponent().injectSetting(this);
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void init() {
        toolBarBack = activity.findViewById(R.id.toolbarBack);
        ((TextView) activity.findViewById(R.id.toolbarTitle)).setText(activity.getResources().getString(R.string.video));
        // Direction 0 leaves the back arrow unrotated; any other value flips it by 180 degrees.
        toolBarBack.setRotation(setting.getLayout_Direction()==0?0f:180f);
        ImageView educateMarks = activity.findViewById(R.id.educate_marks);
        educateMarks.setVisibility(View.VISIBLE);
        educateMarks.setOnClickListener(v -> {
            Intent intent = new Intent(activity, EducationVideoDetailList.class);
            intent.putExtra("cat_name", activity.getString(R.string.favorite_videos));
            intent.putExtra("show_favorites", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        recyclerView = activity.findViewById(R.id.rv_educationList);
        // `recyclerView` is assigned before these calls; `setRecyclerAdapter` needs it, so it must
        // not run before `init`.
        presenter.loadCategories();
        presenter.loadMediaDataList();
    }

    public void setRecyclerAdapter(List<Media> medias) {
        // The user id is looked up from the stored mobile preference and handed to the adapter
        // with the media list and settings. Each call replaces the previous adapter.
        String user_id = LocalDataQuery.getUserIdAsPhone(presenter.getDataBaseManager(), App.getApplicationSharedPreferences().getString("mobile", ""));
        recyclerView.setAdapter(new EducationRvAdapter(medias, user_id,setting));
    }

    public void loadCats(Response<List<Category>> response) {
        // A response with no body, such as an unsuccessful Retrofit response, adds no tiles.
        if (response.body() == null)
            return;
        LinearLayout cat_linear = activity.findViewById(R.id.cat_linear);
        for (Category category : response.body()) {
            LinearLayout relativeLayout = new LinearLayout(activity);
            // Each tile is a vertical column 100dp wide, holding a centred 60dp-square icon above
            // a centred black 12sp title.
            LinearLayout.LayoutParams relativeLayoutParam = new LinearLayout.LayoutParams((int) Util.convertDpToPixel(100, activity), LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setOrientation(LinearLayout.VERTICAL);
            relativeLayout.setLayoutParams(relativeLayoutParam);
            ImageView imageView = new ImageView(activity);
            Picasso.get().load(category.getIcon()).into(imageView);
            LinearLayout.LayoutParams imageViewLayoutParam = new LinearLayout.LayoutParams((int) Util.convertDpToPixel(60, activity), (int) Util.convertDpToPixel(60, activity));
            imageViewLayoutParam.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageViewLayoutParam);
            TextView txtView = new TextView(activity);
            LinearLayout.LayoutParams txtViewLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtView.setTypeface(Constants.samim);
            txtView.setTextColor(Color.BLACK);
            txtView.setTextSize(12);
            txtView.setGravity(Gravity.CENTER);
            txtViewLayoutParam.gravity = Gravity.CENTER;
            txtView.setLayoutParams(txtViewLayoutParam);
            relativeLayout.addView(imageView);
            relativeLayout.addView(txtView);
            txtView.setText(category.getTitle());
            // Looked up once per category while the tiles are built, and captured by that tile's
            // click handler. The id therefore reflects the number stored at build time, not at
            // click time.
            String user_id = LocalDataQuery.getUserIdAsPhone(presenter.getDataBaseManager(), App.getApplicationSharedPreferences().getString("mobile", ""));
            relativeLayout.setOnClickListener((v) -> {
                Intent intent = new Intent(activity, EducationVideoDetailList.class);
                // The category name sent is read back from the tile's second child, the title
                // TextView, which holds `category.getTitle()`.
                intent.putExtra("cat_name", ((TextView) relativeLayout.getChildAt(1)).getText().toString());
                intent.putExtra("category_id", category.getC_id());
                intent.putExtra("user_id", user_id);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });
            // Tiles are appended, so calling `loadCats` again adds a second set after the existing
            // ones.
            cat_linear.addView(relativeLayout);
        }

    }

    @Override
    public void setupListeners() {
        toolBarBack.setOnClickListener((b) -> {
            activity.onBackPressed();
        });
    }


    @Override
    public void applySettingChanges() {
        // Applies the settings' layout direction to the back arrow's parent view and to
        // `labele_cat`.
        ViewCompat.setLayoutDirection((View)toolBarBack.getParent(),setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.labele_cat),setting.getLayout_Direction());
    }

    @Override
    public void notifyUser(String mes, int type) {
        // Type 0 shows an error toast, 1 an info toast, 2 a success toast; other values show
        // nothing.
        switch (type) {
            case 0:
                Toasty.error(activity, mes).show();
                break;
            case 1:
                Toasty.info(activity, mes).show();
                break;
            case 2:
                Toasty.success(activity, mes).show();
                break;
        }
    }

}
