/*
 * Shows highlighted verses as rows, each with the verse's opening words, its sura name, verse
 * number and juz, plus the tags marked on it. Row text is filled in by callbacks from
 * LocalDataQuery: one for the tags and one for the verse words. The words callback also looks up
 * the sura name and juz from the verse's page. The words are gathered in a StringBuilder field
 * shared by all rows, and each words callback empties it when it ends.
 */
package ir.drararia.hefzquran.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.List;

import javax.inject.Inject;

public class Inventory_HlDragAndSlideListAdapter extends BaseAdapter {
    @Inject
    AssetDataBaseManager dbManager;

    private List<HighLight> models;
    private Context context;
    private Settings setting;
    private StringBuilder ayeContentTxt = new StringBuilder();
    private String sureName;
    private int juz;

    public Inventory_HlDragAndSlideListAdapter(@NonNull Context context, List<HighLight> models, Settings setting) {
        this.context = context;
        this.models = models;
        this.setting = setting;

        // injectDataBase is given this adapter, whose @Inject field dbManager the generated
        // members injector sets; the second call is handed that manager, so it must come after the
        // first.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return models.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView ayeView, ayeNumJuz;
        TextView tags;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inventory_highligh_row, null);
        }

        ViewCompat.setLayoutDirection(convertView, setting.getLayout_Direction());
        ayeView = (TextView) convertView.findViewById(R.id.tv_inventory_hl_aye);
        ayeNumJuz = (TextView) convertView.findViewById(R.id.tv_inventory_hl_sure_ayeNo_juz);
        tags = (TextView) convertView.findViewById(R.id.tv_inventory_marked_tags);

        HighLight current = models.get(position);

        fetchTags(tags, current.getA_id());

        // A local copy of the row for the lambda, since convertView is reassigned above and so
        // cannot be captured.
        View rowView = convertView;
        LocalDataQuery.getAyeAsId(dbManager, current.getA_id(), (result) -> {
            List<String> ayeList = (List<String>) result;
            // Takes up to six words, indices 0 to 5. A shorter list makes get throw, which is
            // caught and ends the loop: three words give "a b c " with no ellipsis. Six or more
            // words give the first six, each followed by a space, then "...".
            for (int i = 0; i <= 5; i++) {
                try {
                    ayeContentTxt.append(ayeList.get(i));
                    //add spaces between words
                    ayeContentTxt.append(" ");

                    if (i == 5) {
                        ayeContentTxt.append("...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }

            ayeView.setText(ayeContentTxt.toString());


            /*sureNameQuery*/
            String sureName = LocalDataQuery.getSureNameAsPage(dbManager, current.getA_page());
            // The juz comes straight from the AyeDao by page, on whatever thread runs this
            // callback.
            juz = dbManager.getDB().AyeDao().getA_jozFromPage(current.getA_page());

            ayeNumJuz.setText(String.format("%s %s %s",
                    App.context.getResources().getString(R.string.sure) + " " + sureName,
                    App.context.getResources().getString(R.string.aye) + " " + Util.calculateAyeNumber(current.getA_id()),
                    App.context.getResources().getString(R.string.joz) + " " + juz));
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(300);
            rowView.startAnimation(fadeIn);

            // Emptying the shared builder here is what stops the next row's words from being
            // appended after this row's.
            ayeContentTxt = new StringBuilder();
        });

        return convertView;
    }

    /**
     * Fills the tag view through a callback; an empty tag list leaves the view with empty text.
     */
    private void fetchTags(TextView tags, String tagId) {
        LocalDataQuery.fetchAyeTags(dbManager, tagId, result -> {
            List<String> selectedTags = (List<String>) result;
            StringBuilder sb = new StringBuilder();
            for (String tag : selectedTags) {
                // Every tag after the first is preceded by ", ". For example, [a, b] gives
                // "#a, #b". A single tag gives just "#a".
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append("#");
                sb.append(tag);
            }
            tags.setText(sb.toString());
        });
    }

}
