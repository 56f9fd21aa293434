/*
 * Feeds a spinner either chapter names (SURE mode) or the numbers 1 to 286 (AYE mode), choosing
 * the list, count and item type from the mode string. filter shortens the number list to its first
 * N values, for example to fit the selected chapter's verse count. Both the closed view and the
 * drop-down rows are built by the inner ViewHolder, which reuses convertView when given one, sets
 * the samim typeface and tags each row with a 1-based chapter index or the number it shows.
 */
package ir.drararia.hefzquran.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.Adapters.SpinnerAdapterMode.SpinnerMode;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Object> {

    public List<Integer> aModels;
    private int resource;
    private String mode;
    private List<String> sModels;
    private AppCompatActivity activity;
    /**
     * Refers to the full 1..286 list, kept so filter can cut from it again after an earlier,
     * shorter filter.
     */
    private List<Integer> aModel_temp;

    public SpinnerAdapter(AppCompatActivity context, int resource, @SpinnerMode String mode, List<String> sModels) {
        super(context, resource);
        this.resource = resource;
        this.mode = mode;
        this.sModels = sModels;
        this.activity = context;
        setAModelData();
        aModel_temp = aModels;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    private void setAModelData() {
        aModels = new ArrayList<>();
        // Fills 1 through 286 in order, so index i holds i + 1.
        for (int i = 0; i < 286; ++i) {
            aModels.add(i + 1);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new ViewHolder(convertView, position, ViewMode.VIEW).createViewHolder();
    }

    @Override
    public Object getItem(int position) {

        // Returns a String in SURE mode, an Integer in AYE mode and null for any other mode.
        switch (mode) {
            case SpinnerMode.AYE:
                return aModels.get(position);
            case SpinnerMode.SURE:
                return sModels.get(position);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        switch (mode) {
            case SpinnerMode.AYE:
                return aModels.size();
            case SpinnerMode.SURE:
                return sModels.size();
            default:
                return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return new ViewHolder(convertView, position, ViewMode.DROP_DOWN).createViewHolder();
    }

    /**
     * Replaces aModels with a view of the first length numbers of the full list, e.g. filter(7)
     * leaves 1..7; length must be between 0 and 286, or subList throws IndexOutOfBoundsException.
     */
    public void filter(int length) {
        aModels = aModel_temp.subList(0, length);
        notifyDataSetChanged();
    }

    public enum ViewMode {
        DROP_DOWN, VIEW
    }

    private class ViewHolder {
        View convertView;
        int position;
        private TextView tv;
        private ViewMode viewMode;

        ViewHolder(View convertView, int position, ViewMode viewMode) {
            this.convertView = convertView;
            this.position = position;
            this.viewMode = viewMode;
        }

        private View createViewHolder() {

            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(resource, null);

            tv = ((TextView) convertView.findViewById(android.R.id.text1));
            tv.setTypeface(Constants.samim);

            switch (viewMode) {
                case VIEW:
                    // The closed view turns gray when the activity's intent carries a true
                    // "practice" value, white otherwise; drop-down rows keep the layout's color.
                    boolean practiceMode = Util.getIntentValue(activity.getIntent(), "practice");
                    tv.setTextColor(practiceMode ? getContext().getResources().getColor(R.color.gray) : getContext().getResources().getColor(R.color.white));
                    break;
                case DROP_DOWN:
                    break;
            }

            switch (mode) {

                case SpinnerMode.SURE:
                    // The size checks leave the text unchanged when position is past the current
                    // list, for example after filter has shortened aModels.
                    if (sModels.size() > position) {
                        String a = sModels.get(position);
                        tv.setText(a);
                        // Tags are 1-based: a chapter row at position 0 is tagged 1, and a number
                        // row is tagged with the number it shows.
                        tv.setTag(position + 1);
                    }
                    break;
                case SpinnerMode.AYE:
                    if (aModels.size() > position) {
                        int a = aModels.get(position);
                        tv.setText(String.valueOf(a));
                        tv.setTag(a);
                    }
                    break;
            }
            return convertView;
        }
    }
}
