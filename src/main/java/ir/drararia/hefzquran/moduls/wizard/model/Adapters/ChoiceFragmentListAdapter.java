/*
 * An ArrayAdapter of Option that inflates the given row layout and applies the layout direction
 * from Settings to each row. It then writes the option's title followed by its text into the
 * android.R.id.text1 view.
 */
package ir.drararia.hefzquran.moduls.wizard.model.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.Option;

import java.util.List;

/**
 * Rows of a single or multiple choice wizard page: one checkable row per option showing its text.
 * The list view keeps the checked state.
 */
public class ChoiceFragmentListAdapter extends ArrayAdapter<Option> {
    private final int layoutRes;
    private final Settings setting;

    public ChoiceFragmentListAdapter(Context context, int layoutRes, List<Option> options, Settings setting) {
        // The row layout must contain a TextView with id android.R.id.text1, which getView looks
        // up.
        super(context, layoutRes, android.R.id.text1, options);
        this.layoutRes = layoutRes;
        this.setting = setting;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one, so direction and text are set again
        // on every call and not only at inflation.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        ViewCompat.setLayoutDirection(view, setting.getLayout_Direction());
        Option option = getItem(position);
        TextView text = view.findViewById(android.R.id.text1);
        // Title and text are joined with no separator: title "A" and text "b" show as "Ab", and a
        // null part appears as "null".
        text.setText(option.getTitle() + option.getText());
        return view;
    }
}
