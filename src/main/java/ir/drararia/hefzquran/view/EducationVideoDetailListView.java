/*
 * Drives a screen that lists the videos of one category. init reads the toolbar, recycler and
 * loader views and the intent extras, and when a favorites flag is present it hands the stored
 * favorite ids to the presenter. setupRecyclerView installs the adapter. loadTags builds a strip
 * of tag chips; a tap highlights the chip and asks the adapter to filter by that tag's id. One
 * Lottie loader is shared by all of these and shows either progress or an empty animation, so init
 * must run before any of them.
 */
package ir.drararia.hefzquran.view;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.Adapters.EducateChildRvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Video;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.media.Tag;
import ir.drararia.hefzquran.presenter.EducationVideoDetailListPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class EducationVideoDetailListView implements IView.IViewActivity{

    private AppCompatActivity activity;
    EducationVideoDetailListPresenter presenter;
    private ImageView toolBarBack;
    @Inject
    Settings settings;
    public RecyclerView recyclerView;
    private TextView toolbarTitle;
    private LottieAnimationView loader;
    private TextView title_topper;
    private String user_id;

    /**
     * The settings field is filled here by the application's setting component, so it is usable
     * before init.
     */
    public EducationVideoDetailListView(AppCompatActivity activity,EducationVideoDetailListPresenter presenter) {
        this.activity=activity;
        this.presenter = presenter;
        App.getSettingComponent().injectSetting(this);
    }

    /**
     * Expects the first child of the horizontal scroll view to be a LinearLayout; each chip stores
     * its tag id as the view tag, which the click handler later casts back to int.
     */
    public void loadTags(List<Tag> tags) {
        HorizontalScrollView h_scroll=activity.findViewById(R.id.hs);
        ViewCompat.setLayoutDirection(h_scroll, settings.getLayout_Direction());
        LinearLayout p=(LinearLayout)h_scroll.getChildAt(0);
        for (Tag t : tags) {
            final TextView tv = new TextView(activity);
            tv.setTypeface(Constants.samim);
            tv.setTextColor(Color.BLACK);
            tv.setTag(t.getT_id());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(10, 10, 10, 10);
            tv.setBackgroundResource(R.drawable.education_video_report_border);
            tv.setText(t.getTitle());
            p.addView(tv);
            // Read only after addView, because the parent LinearLayout assigns
            // LinearLayout.LayoutParams when the child is added; before that the chip has none.
            LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) tv.getLayoutParams();
            lin.setMargins(7, 7, 7, 7);
            lin.gravity = Gravity.CENTER;
            tv.setLayoutParams(lin);
            tv.setOnClickListener(view -> clearBckds(view));
        }
    }

    /**
     * Shows the loader, then restyles every sibling: the tapped chip gets the filled background
     * and white text, all others the border and black text. Every child of the strip must be a
     * TextView.
     */
    private void clearBckds(View v) {
        progress(1,true);
        LinearLayout p=(LinearLayout) v.getParent();
        int s = p.getChildCount();
        for (int i = 0; i < s; i++) {
            TextView x = (TextView) p.getChildAt(i);
            if (x == v) {
                x.setBackgroundResource(R.drawable.education_video_report_border_);
                x.setTextColor(activity.getResources().getColor(R.color.white));
            }else{
                x.setBackgroundResource(R.drawable.education_video_report_border);
                x.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }

        int id = (int) v.getTag();
        filterRecyclerAsTag(id);
    }

    /**
     * The count from adapter.filter drives the loader: 0 leaves the empty animation showing, any
     * positive count hides it. Without an adapter the loader started by the click stays visible.
     */
    private void filterRecyclerAsTag(int tag_id) {
        if (recyclerView.getAdapter() != null) {
            EducateChildRvAdapter adapter = (EducateChildRvAdapter) recyclerView.getAdapter();
            int result = adapter.filter(tag_id);
            progress(result,true);
        }
    }

    @Override
    public void init() {
        settings.checkValues();
        toolbarTitle =activity.findViewById(R.id.toolbarTitle);
        toolBarBack =activity.findViewById(R.id.toolbarBack);
        // Same view as toolbarTitle; the text from the string resource is replaced at once by the
        // intent's category name.
        TextView toptile = activity.findViewById(R.id.toolbarTitle);
        toptile.setText(activity.getResources().getString(R.string.video));
        // The back arrow is turned 180 degrees for right-to-left layouts.
        toolBarBack.setRotation(settings.getLayout_Direction()==View.LAYOUT_DIRECTION_LTR?0:180);
        String title = activity.getIntent().getStringExtra("cat_name");
        toptile.setText(title);
        recyclerView = activity.findViewById(R.id.recycler);
        user_id = activity.getIntent().getStringExtra("user_id");

        // Favorites load only when the flag extra is present and a set has been stored; otherwise
        // nothing is requested here.
        if(activity.getIntent().hasExtra("show_favorites")){
            SharedPreferences sp = App.getApplicationSharedPreferences();
            Set<String> favorites_videos = sp.getStringSet("favorites_videos", null);
            if(favorites_videos!=null) {
                presenter.getFavoriteVideos(favorites_videos);
            }
        }

        loader = activity.findViewById(R.id.loader);
    }

    /**
     * Always shows and plays the loader first. Traced: (0, any) keeps the empty animation visible;
     * (positive, true) pauses and hides it; (positive, false) or a negative value keeps the
     * loading animation running.
     */
    public void progress(int visible,boolean hide_loader){
        loader.setVisibility(View.VISIBLE);
        loader.setAnimation(visible==0?R.raw.empty:R.raw.loader);
        loader.resumeAnimation();
        loader.playAnimation();
        if(visible==0&&!hide_loader)
            loader.setVisibility(View.VISIBLE);
        else if(visible>0&&hide_loader) {
            loader.pauseAnimation();
            loader.setVisibility(View.GONE);
        }
    }

    public void setupRecyclerView(List<Video> videos) {
        // The item count given to the adapter is the list size; progress(1, true) then hides the
        // loader.
        EducateChildRvAdapter adapter =new EducateChildRvAdapter(R.layout.education_child_item_horizontal,videos.size(),videos,user_id,settings);
        recyclerView.setAdapter(adapter);
        progress(1,true);
    }
    @Override
    public void setupListeners() {
        toolBarBack.setOnClickListener(view -> activity.onBackPressed());
    }

    @Override
    public void applySettingChanges() {
        // Mirrors the toolbar row to the current layout direction.
        ViewCompat.setLayoutDirection((View)toolBarBack.getParent(), settings.getLayout_Direction());
    }

    @Override
    public void notifyUser(String msg, int actionType) {
        // Codes 0, 1 and 2 show error, info and success toasts; any other code shows nothing.
        switch (actionType){
            case 0://error
                Toasty.error(activity,msg).show();
                break;
            case 1://info
                Toasty.info(activity,msg).show();
                break;
            case 2://success
                Toasty.success(activity,msg).show();
                break;
        }
    }

    public TextView getToolbarTitle() { return toolbarTitle;}
}
