/*
 * Builds a small name-entry dialog in code. On confirm, it writes a new tag and links it to the
 * aye that the app's bottom sheet data points at. The database comes from field injection, done
 * first in the constructor before any button can use it. After the writes, addTag looks for a
 * BshTag fragment with a view anywhere in the activity's fragment tree and refreshes its adapter's
 * selected tag ids and tag list; when none is found, only the database changes.
 */
package ir.drararia.hefzquran.ui.customview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.model.BottomSheetData;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.BshTag;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.view.BshTagView;

/**
 * Asks for the name of a new tag, saves it, puts it on the active aye of the bottom sheet and
 * refreshes the tag tab.
 */
public class CustomDialogTag extends Dialog {
    @Inject
    AssetDataBaseManager dataBase;

    private final AppCompatActivity activity;

    public CustomDialogTag(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        // Injection must come before addTag, which uses dataBase.
        App.getAssetDatabaseComponent().injectDataBase(this);

        // 16 dp of padding in pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(R.string.new_tag_title);
        title.setTypeface(Constants.samimB);
        EditText name = new EditText(activity);
        name.setHint(R.string.new_tag_hint);
        name.setTypeface(Constants.samim);
        name.setSingleLine(true);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel);
        Button ok = new Button(activity);
        ok.setText(R.string.ok);
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(title);
        root.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            // The input is trimmed first, so a name of only spaces is rejected and the dialog
            // stays open with the hint shown as the error.
            if (text.isEmpty()) {
                name.setError(activity.getString(R.string.new_tag_hint));
                return;
            }
            addTag(text);
            dismiss();
        });
    }

    private void addTag(String text) {
        // The int returned by insertNewTag is used as the new tag's key when linking it to the
        // aye.
        int key = LocalDataQuery.insertNewTag(dataBase, new Tag(text));
        BottomSheetData active = ((App) activity.getApplication()).bottomSheetData;
        // With no bottom sheet data or no aye id, the tag is saved but linked to nothing.
        String a_id = active == null ? null : active.getModel().A_id();
        if (a_id != null) LocalDataQuery.insertAyeTag(dataBase, a_id, key);

        BshTag tagTab = findTagTab(activity.getSupportFragmentManager());
        if (tagTab == null) return;
        BshTagView view = tagTab.getBshTagView();
        if (a_id != null)
            view.getTagRecyclerAdapter().setTagIds(LocalDataQuery.fetchCurrentAyeTagsId(dataBase, a_id));
        // The callback replaces the adapter's models with the full tag list and makes the recycler
        // visible, so the new tag appears even when it was linked to nothing.
        LocalDataQuery.loadTags(dataBase, result -> {
            view.getTagRecyclerAdapter().getModels().clear();
            view.getTagRecyclerAdapter().getModels().addAll((List<Tag>) result);
            view.getTagRecyclerAdapter().notifyDataSetChanged();
            view.getTags_recycler().setVisibility(View.VISIBLE);
        });
    }

    private static BshTag findTagTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth-first over each fragment and then its child fragments; a BshTag
            // without a view is passed over, so only one whose view exists is refreshed.
            if (fragment instanceof BshTag && fragment.getView() != null) return (BshTag) fragment;
            BshTag child = findTagTab(fragment.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }
}
