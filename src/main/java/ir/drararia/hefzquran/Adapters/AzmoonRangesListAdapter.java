/*
 * Shows a list of range strings, one per azmoon_range_list_row row, for both list and drop-down
 * use. Each getView inflates a new row, reads Settings to set the text's layout direction, centres
 * the text and writes the string at that position.
 */
package ir.drararia.hefzquran.Adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;

import java.util.List;

public class AzmoonRangesListAdapter extends ArrayAdapter<String> implements Filterable {

    public List<String> ranges;
    private Activity activity;

    public AzmoonRangesListAdapter(Activity activity, int textViewResourceId, List<String> ranges) {
        super(activity, textViewResourceId, ranges);
        this.ranges = ranges;
        this.activity = activity;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing in size().
        if (ranges == null) {
            return 0;
        } else {
            return ranges.size();
        }
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.azmoon_range_list_row, parent, false);
        // A new Settings is built for every row, and checkValues runs before the direction is
        // read, so each bind follows the settings as they stand at that moment.
        Settings settings = new Settings(view.getContext());
        settings.checkValues();
        TextView range_text_view = view.findViewById(R.id.range_text_view);
        ViewCompat.setLayoutDirection(range_text_view,settings.getLayout_Direction());
        // Centring is applied after the direction, so the text sits in the middle whether the
        // direction is left-to-right or right-to-left.
        range_text_view.setGravity(Gravity.CENTER);
        range_text_view.setText(ranges.get(position));
        return view;
    }

}
