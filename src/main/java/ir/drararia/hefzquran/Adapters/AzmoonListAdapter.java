/*
 * Turns a list of AzmoonResult records into rows of the report_list_item_azmoon layout, and serves
 * both as a list and as a spinner drop-down. The row count comes from the held list reference, so
 * a null list gives zero rows. getView inflates a fresh row on every call and fills in the row
 * number, a date prefix, the level, the question count and the score of the record at that
 * position.
 */
package ir.drararia.hefzquran.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.AzmoonResult;

import java.util.List;

public class AzmoonListAdapter extends ArrayAdapter<AzmoonResult> implements Filterable {

    public List<AzmoonResult> azmoonResults;
    private Activity activity;

    public AzmoonListAdapter(Activity activity, int textViewResourceId, List<AzmoonResult> azmoonResults) {
        super(activity, textViewResourceId, azmoonResults);
        this.azmoonResults = azmoonResults;
        this.activity = activity;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget never calls getView and never indexes into
        // the missing list.
        if (azmoonResults == null) {
            return 0;
        } else {
            return azmoonResults.size();
        }
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // convertView is ignored, so every call inflates a new row instead of recycling an old
        // one.
        View view = inflater.inflate(R.layout.report_list_item_azmoon, parent, false);
        TextView azmoon_row_tv = view.findViewById(R.id.azmoon_row);
        TextView azmoon_date_tv = view.findViewById(R.id.azmoon_date);
        TextView azmoon_level_tv = view.findViewById(R.id.azmoon_level);
        TextView azmoon_questions_num_tv = view.findViewById(R.id.azmoon_questions_num);
        TextView azmoon_score_tv = view.findViewById(R.id.azmoon_score);
        // Row numbers are 1-based: position 0 shows "1" and position 4 shows "5".
        azmoon_row_tv.setText(String.valueOf(position + 1));
        String date = azmoonResults.get(position).getDate();
        // only the part of the date before '_' is shown
        StringBuilder date_part_1 = new StringBuilder();
        int i = 0;
        // Copies characters until the first underscore, so a stored date "x_y" displays as "x",
        // and a date with no underscore is copied whole.
        while (i < date.length()) {
            if (date.charAt(i) == '_') {
                break;
            }
            date_part_1.append(date.charAt(i));
            i++;
        }
        i++;
        String date_part_2 = date.substring(i);
        azmoon_date_tv.setText(date_part_1);
        // Level, question count and score are turned into text with String.valueOf, so they appear
        // exactly as their numeric values.
        azmoon_level_tv.setText(String.valueOf(azmoonResults.get(position).getLevel()));
        azmoon_questions_num_tv.setText(String.valueOf(azmoonResults.get(position).getQ_num()));
        azmoon_score_tv.setText(String.valueOf(azmoonResults.get(position).getScore()));
        return view;
    }
}
