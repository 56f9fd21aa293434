/*
 * Shows up to a fixed number of videos as rows. Each row loads a thumbnail with Picasso, fills in
 * text fields, and opens the Education activity when tapped. Each row also has a popup menu to
 * report, share or bookmark its video. Bookmarks are a set of video id strings kept in shared
 * preferences under "favorites_videos"; the set is read again each time a popup opens and written
 * back after each toggle. Reports go out through Retrofit with the reason view's tag, the video id
 * and the user id. filter refills the caller's list from a snapshot taken at construction.
 */
package ir.drararia.hefzquran.Adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Video;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Education;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.CustomTypeFaceSpan;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducateChildRvAdapter extends RecyclerView.Adapter<EducateChildRvAdapter.VH> {
    /**
     * This is the caller's own list, not a copy, so filter's clear and refill are visible to the
     * caller too.
     */
    private List<Video> listData;
    /**
     * limit caps getItemCount; resource is the layout id inflated for every row.
     */
    private int limit, resource;
    private Settings setting;
    private String user_id;
    /**
     * Holds the report dialog shown most recently, so its close button can dismiss it; a later
     * report replaces it.
     */
    private AlertDialog dialog = null;
    /**
     * The copy of the stored bookmark set, reloaded at every popup opening; null while nothing has
     * been stored yet.
     */
    private Set<String> favs;
    /**
     * A copy of the full list made at construction; filter always starts from it, so later changes
     * to listData do not affect it.
     */
    List<Video> temp;

    public EducateChildRvAdapter(int custom_resource, int draw_limit,
                                 List<Video> data, String user_id, Settings setting) {
        this.listData = data;
        this.limit = draw_limit;
        this.resource = custom_resource;
        this.setting = setting;
        this.user_id = user_id;
        // This copy is taken before any filtering, so filter can bring back items it has cleared
        // from listData.
        temp = new ArrayList<>(listData);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(this.resource, parent, false);
        return new VH(v);

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Video video = listData.get(position);
        // The placeholder shows until Picasso has loaded the frame image.
        Picasso.get().load(video.getV_frame()).placeholder(R.drawable.video_placeholder).into(holder.v_frame);
        // setClipToOutline only exists from API 21, so on older devices the image is not clipped
        // to the view's outline.
        if(Build.VERSION.SDK_INT>=21){holder.v_frame.setClipToOutline(true);}
        holder.v_upload_time.setText(video.getVideo_joined());
        holder.v_review.setText(video.getV_review());
        holder.v_time.setText(video.getV_time());
        holder.v_desc.setText(video.getV_desc());
        // The video is stored as the button's tag, so showVideoPopUp can recover it from the
        // clicked view alone.
        holder.more.setTag(video);
        holder.more.setOnClickListener(v -> showVideoPopUp(v));
        // Each bind replaces the row's click listeners, so a recycled holder never opens the video
        // it showed before.
        holder.ln.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), Education.class);
            intent.putExtra("video_url", video.getV_url());
            intent.putExtra("video_id", video.getId());
            intent.putExtra("review_count", Util.toInt(video.getV_review()));
            v.getContext().startActivity(intent);
        });

    }

    private void showVideoPopUp(View v) {
        // A view without a video tag shows no menu.
        if (v.getTag() == null) return;
        Video video = (Video) v.getTag();
        // These two icons show, on the first menu item, whether this video is bookmarked.
        Drawable mark = VectorDrawableCompat.create(App.context.getResources(),
                R.drawable.ic_baseline_bookmark_on_black, App.context.getTheme());
        Drawable notmark = VectorDrawableCompat.create(App.context.getResources(),
                R.drawable.ic_baseline_bookmark, App.context.getTheme());

        // copy the stored set; the instance returned by SharedPreferences must not be modified
        Set<String> saved = App.getApplicationSharedPreferences().getStringSet("favorites_videos", null);
        // A null set means no bookmark has been saved yet; the mark case then creates a new set.
        favs = saved == null ? null : new HashSet<>(saved);

        PopupMenu popup = new PopupMenu(v.getContext(), v);
        popup.getMenuInflater().inflate(R.menu.popup_video, popup.getMenu());
        Field mPopup = null;
        try {
            // force the popup menu to show item icons
            mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod(
                    "setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
            // The font loop sits inside the same try, so when reflection fails the titles also
            // keep their default font.
            for (int i = 0; i < popup.getMenu().size(); i++) {//apply font
                applyFontToMenuItem(popup.getMenu().getItem(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener returns false for every item, including ids not handled here.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_report_video:
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    View view = LayoutInflater.from(v.getContext())
                            .inflate(R.layout.education_report_video, null);
                    LinearLayout topper = (LinearLayout) view.findViewById(R.id.topper);
                    // checkValues runs before the layout direction is read from setting.
                    setting.checkValues();
                    ViewCompat.setLayoutDirection(topper, setting.getLayout_Direction());
                    TextView reason1 = (TextView) view.findViewById(R.id.error_in_playing);
                    TextView reason2 = (TextView) view.findViewById(R.id.inappropriate_content);
                    TextView reason3 = (TextView) view.findViewById(R.id.unrelated_to_category);
                    ImageView closer_Iv = (ImageView) view.findViewById(R.id.closer);
                    // The dialog is made non-cancelable below, so this close icon and the report
                    // reasons are the only ways to act on it.
                    closer_Iv.setOnClickListener(v1 -> {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
                    // The clicked reason view's tag becomes the "problem" value, so each of the
                    // three views needs a tag in the layout.
                    reason2.setOnClickListener(v12 -> report(video, v12));
                    reason1.setOnClickListener(v12 -> report(video, v12));
                    reason3.setOnClickListener(v12 -> report(video, v12));
                    builder.setView(view);
                    builder.setCancelable(false);
                    // show() returns the dialog, which the close icon's listener reads from the
                    // field.
                    dialog = builder.show();

                    break;
                case R.id.menu_share_video:
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, video.getV_url());
                    v.getContext().startActivity(
                            Intent.createChooser(sharingIntent, v.getContext().getResources().getString(R.string.share_using)));
                    App.refreshActivity = false;
                    break;
                // Toggles this video's id in the set. For example, with {"3","7"} stored, marking
                // video 7 leaves {"3"}, and marking video 9 gives {"3","7","9"}.
                case R.id.menu_mark_video:
                    if (favs == null) {
                        favs = new HashSet<>();
                        favs.add(String.valueOf(video.getId()));
                        // The icon is set on menu item 0, so the menu layout must keep the
                        // bookmark entry first.
                        popup.getMenu().getItem(0).setIcon(mark);
                        Toasty.success(App.context, R.string.marked).show();
                    } else {
                        if (favs.contains(String.valueOf(video.getId()))) {
                            favs.remove(String.valueOf(video.getId()));
                            popup.getMenu().getItem(0).setIcon(notmark);
                            Toasty.success(App.context, R.string.removed_favs).show();
                        } else {
                            favs.add(String.valueOf(video.getId()));
                            Toasty.success(App.context, R.string.marked).show();
                            popup.getMenu().getItem(0).setIcon(mark);
                        }
                    }
                    // The whole set is written back each time; apply() saves it asynchronously.
                    App.getApplicationShpEditor().putStringSet("favorites_videos", favs).apply();
                    break;
            }
            return false;
        });
        popup.show();
        // The icon is set after show(). When nothing is stored, item 0 keeps the icon from the
        // menu resource.
        if (favs != null) {
            if (favs.contains(String.valueOf(video.getId()))) {
                popup.getMenu().getItem(0).setIcon(mark);
            } else {
                popup.getMenu().getItem(0).setIcon(notmark);
            }
        }
    }

    /**
     * Builds the request fields: the reason view's tag, the video id and this adapter's user id.
     */
    private void report(Video video, View v12) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("problem", v12.getTag());
        fields.put("video", video.getId());
        fields.put("user", user_id);
        reportVideoIssue(fields);
    }

    /**
     * Sends the report asynchronously. Only HTTP 201 shows a success toast; any other status shows
     * nothing. A network failure shows the throwable's message.
     */
    public void reportVideoIssue(HashMap<String, Object> fields) {
        RetrofitClient.getRetrofitInstance(0)
                .getMediaApi().report_video_issue(fields).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response != null && response.code() == 201) {
                    Toasty.success(App.context, R.string.video_successfully_reported).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                if (t != null) {
                    Toasty.error(App.context, t.getMessage()).show();
                }
            }
        });
    }

    /**
     * Wraps the whole title in a CustomTypeFaceSpan using Constants.samim in black, so every
     * character of the menu text takes that font.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Constants.samim;
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypeFaceSpan("", font, Color.BLACK), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }


    @Override
    public int getItemCount() {
        // For example, 12 videos with a limit of 5 show 5 rows, and 3 videos show 3.
        return Math.min(listData.size(), limit);
    }

    /**
     * Looks up the row's views once per holder and sets the review icon on its right side.
     */
    class VH extends RecyclerView.ViewHolder {
        private TextView v_desc, v_review, v_upload_time, v_time;
        private ImageView v_frame;
        private ImageView more;
        private LinearLayout ln;

        public VH(@NonNull View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            ln = (LinearLayout) itemView.findViewById(R.id.rootLn);
            v_time = (TextView) itemView.findViewById(R.id.v_time);
            v_desc = (TextView) itemView.findViewById(R.id.v_desc);
            v_review = (TextView) itemView.findViewById(R.id.v_review);
            VectorDrawableCompat svg = VectorDrawableCompat.create(itemView.getContext().getResources(), R.drawable.ic_review, itemView.getContext().getTheme());
            v_review.setCompoundDrawablesWithIntrinsicBounds(null, null, svg, null);
            v_upload_time = (TextView) itemView.findViewById(R.id.upload_time);
            v_frame = (ImageView) itemView.findViewById(R.id.v_frame);
            more = (ImageView) itemView.findViewById(R.id.v_more);
        }
    }

    /**
     * Clears listData and refills it from temp with each video whose getV_tids passes the
     * Arrays.asList contains check for id. It then redraws and returns the new count. Since it
     * always starts from the full snapshot, successive filters do not narrow each other.
     */
    public int filter(int id) {
        listData.clear();
        for (Video v : temp) {
            if (Arrays.asList(v.getV_tids()).contains(id)) {
                listData.add(v);
            }
        }
        this.notifyDataSetChanged();
        return listData.size();
    }
}
