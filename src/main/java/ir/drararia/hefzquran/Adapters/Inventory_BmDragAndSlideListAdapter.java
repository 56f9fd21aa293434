/*
 * Shows a list of bookmarks as rows that name the sura and give the page and juz, each row fading
 * in as it is bound. The adapter reads the list it was given on every call, so changes the caller
 * makes to that list appear once the list view is told to refresh.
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
import ir.drararia.hefzquran.database.local.entities.BookMark;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;

import java.util.List;

public class Inventory_BmDragAndSlideListAdapter extends BaseAdapter {
    private Settings setting;
    private Context context;
    private List<BookMark> models;

    public Inventory_BmDragAndSlideListAdapter(@NonNull Context context, List<BookMark> bookMarkList, Settings setting) {
        this.context = context;
        this.models = bookMarkList;
        this.setting = setting;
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
        // The id is the bookmark's hashCode, so two bookmarks with equal hash codes get the same
        // id.
        return models.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sureName, juzPage;

        if (convertView == null) {
            // A recycled row is reused as it is; only a null convertView inflates a new one.
            convertView = LayoutInflater.from(context).inflate(R.layout.inventory_dragandslide_rows, null);
        }

        // Direction is set on every bind, not just on inflate, so a recycled row follows the
        // current setting.
        ViewCompat.setLayoutDirection(convertView, setting.getLayout_Direction());
        sureName = (TextView) convertView.findViewById(R.id.dragList_suraName);
        juzPage = (TextView) convertView.findViewById(R.id.dragList_jozPage);

        BookMark current = models.get(position);

        sureName.setText(String.format("%s %s", current.getSure(), App.context.getString(R.string.sure)));
        // For page 12 and juz 2 this gives 12 with the page label, a comma, then 2 with the juz
        // label.
        juzPage.setText(String.format("%s , %s", current.getPage() + App.context.getString(R.string.page),
                current.getJuz() + App.context.getString(R.string.joz)));

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);

        convertView.startAnimation(fadeIn);

        return convertView;
    }
}
