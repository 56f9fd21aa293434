/*
 * Renders DropDownModel items for a spinner in one of two modes chosen at construction: "lang"
 * uses a radio-button row and "more" uses a checkbox row. The closed view and the drop-down both
 * go through initView. It reuses convertView when one is given, sets the marker's visibility and
 * check state from getChbx, and writes the item's content text.
 */
package ir.drararia.hefzquran.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.DropDownModel;

import java.util.List;

public class DropDownAdapter extends ArrayAdapter<DropDownModel> {
    private String mode;

    public DropDownAdapter(Context context, List<DropDownModel> dropDownModels, String mode) {
        // Resource id 0 is passed because initView inflates every view itself, so the base class
        // never inflates one.
        super(context, 0, dropDownModels);
        this.mode = mode;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        DropDownModel dropDownModel = getItem(position);

        if (dropDownModel != null) {
            View view = convertView;

            // mode must be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (mode) {
                case "lang":
                    // A recycled convertView is reused as it is, so a view inflated once keeps its
                    // layout for every later position.
                    if (view == null)
                        view = LayoutInflater.from(getContext()).inflate(R.layout.pagelayout_dropdown_item_rb, parent, false);

                    RadioButton rb = view.findViewById(R.id.ddItem_rb);

                    // Only positions 0 to 2 show a radio button, checked when getChbx() returns 1.
                    // Later rows keep the button's space but make it INVISIBLE.
                    if (position <= 2) {
                        if (dropDownModel.getChbx() == 1) {
                            rb.setVisibility(View.VISIBLE);
                            rb.setChecked(true);
                        } else {
                            rb.setVisibility(View.VISIBLE);
                            rb.setChecked(false);
                        }
                    } else
                        rb.setVisibility(View.INVISIBLE);

                    break;
                case "more":
                    if (view == null) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.pagelayout_dropdown_item_chb, parent, false);
                        // Right-to-left is applied only at inflation, and recycled views keep it.
                        ViewCompat.setLayoutDirection(view,ViewCompat.LAYOUT_DIRECTION_RTL);
                    }

                    CheckBox chb = view.findViewById(R.id.ddItem_chb);

                    // Only the first row shows a checkbox, checked when getChbx() returns 1. All
                    // other rows hide it but keep its space.
                    if (position == 0) {
                        if (dropDownModel.getChbx() == 1) {
                            chb.setVisibility(View.VISIBLE);
                            chb.setChecked(true);
                        } else {
                            chb.setVisibility(View.VISIBLE);
                            chb.setChecked(false);
                        }
                    } else
                        chb.setVisibility(View.INVISIBLE);

                    break;
            }

            TextView txtDdItem = view.findViewById(R.id.ddItem_tv);
            txtDdItem.setText(dropDownModel.getContent());

            return view;
        }

        // A null item returns convertView unchanged, with no text set.
        return convertView;
    }
}
