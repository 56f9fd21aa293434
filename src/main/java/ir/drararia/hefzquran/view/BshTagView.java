/*
 * Drives a tag list panel. `init` binds the new-tag control and a vertical RecyclerView, and gives
 * the same `models` list to the adapter and to `presenter.loadTags`. A checked-change listener
 * turns each tick into an insert, and each untick into a delete, of that tag for the application's
 * `bottomSheetData`. Clicking the new-tag control opens `CustomDialogTag` only when
 * `bottomSheetData` is set. `init` must run before `setUpListeners`, which reads the `newTag` view
 * that `init` looks up.
 */
package ir.drararia.hefzquran.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.Adapters.TagRecyclerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.presenter.BshTagPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.CustomDialogTag;

import java.util.ArrayList;
import java.util.List;

public class BshTagView implements IView.IViewFragment, View.OnClickListener {
    /**
     * The adapter and `presenter.loadTags` are handed this list inside `init`; calling `setModels`
     * afterwards only changes this field.
     */
    public List<Tag> models = new ArrayList<>();
    public AppCompatActivity activity;
    TagRecyclerAdapter tagRecyclerAdapter;
    private BshTagPresenter presenter;
    private RecyclerView tags_recycler;
    private TextView newTag;


    public BshTagView(AppCompatActivity activity, BshTagPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void applySettingChanges() {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tag_newTag) {
            // A tag can only be created while `App.bottomSheetData` is set; when it is null, an
            // error toast (type 0) with the `noActiveAye` string is shown instead.
            if (getApplication().bottomSheetData != null) {
                showNewTagDialog();
            } else
                notifyUser(activity.getString(R.string.noActiveAye), 0);
        }
    }

    private void showNewTagDialog() {
        new CustomDialogTag(activity).show();
    }

    private App getApplication() {
        return (App) (activity.getApplication());
    }


    @Override
    public void init(View view) {
        newTag = view.findViewById(R.id.tag_newTag);
        tags_recycler = view.findViewById(R.id.tag_recycler);
        tags_recycler = view.findViewById(R.id.tag_recycler);
        // The adapter is built before `loadTags` so both work on the same `models` list; the
        // second list argument starts empty.
        tagRecyclerAdapter = new TagRecyclerAdapter(models, new ArrayList<>(), presenter);
        presenter.loadTags(models);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        tags_recycler.setLayoutManager(layoutManager);
        tags_recycler.setAdapter(tagRecyclerAdapter);
        // `view1` is the tag reported by the adapter: `isAssigned` true links it to the current
        // `bottomSheetData`, false unlinks it. Nothing happens while `bottomSheetData` is null or
        // the adapter's models are null or empty.
        tagRecyclerAdapter.setItemCheckedChangeListener((view1, isAssigned, pos) -> {
            if (getApplication().bottomSheetData != null && getRecyclerAdapter().getModels() != null &&
                    getRecyclerAdapter().getModels().size() > 0) {
                if (isAssigned)
                    presenter.insertAyeTag(getApplication().bottomSheetData, view1);
                else
                    presenter.deleteAyeTag(getApplication().bottomSheetData, view1);

            }
        });
        // The recycler is made visible only if the adapter already has items at this point; this
        // class never hides it again.
        if (getRecyclerAdapter().getItemCount() > 0)
            tags_recycler.setVisibility(View.VISIBLE);
    }

    public void setUpListeners() {
        newTag.setOnClickListener(this);

    }

    public List<Tag> getModels() {
        return models;
    }

    public void setModels(List<Tag> models) {
        this.models = models;
    }

    public TagRecyclerAdapter getRecyclerAdapter() {
        return tagRecyclerAdapter;
    }

    public RecyclerView getTags_recycler() {
        return tags_recycler;
    }

    public TagRecyclerAdapter getTagRecyclerAdapter() {
        return tagRecyclerAdapter;
    }

    public void setTagRecycler(TagRecyclerAdapter tagRecyclerAdapter) {
        this.tagRecyclerAdapter = tagRecyclerAdapter;
    }

    /**
     * Type 0 shows an error toast, 1 an info toast, 2 a success toast; any other value shows
     * nothing.
     */
    public void notifyUser(String mes, int type) {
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
