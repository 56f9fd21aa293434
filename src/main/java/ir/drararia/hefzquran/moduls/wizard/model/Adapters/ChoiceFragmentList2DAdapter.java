package ir.drararia.hefzquran.moduls.wizard.model.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.SuperOption;

import java.util.List;

/**
 * Rows of a two-level choice page: each row is a SuperOption (e.g. a page of the Quran) with its
 * title and a radio group of its options (good, middle, poor). The row is a LinearLayout whose
 * child 1 is the RadioGroup, tagged with the selected option; each RadioButton is tagged with its
 * option. A tap on a button or the row goes to the OnListItem2DClick listener.
 */
public class ChoiceFragmentList2DAdapter extends BaseAdapter {

    public interface OnListItem2DClick {
        void on2DListClick(View view, int position);
    }

    private final Context context;
    private final int layoutRes;
    private final List<SuperOption> superOptions;
    private final Settings setting;
    private OnListItem2DClick onListItem2DClick;

    public ChoiceFragmentList2DAdapter(Context context, int layoutRes, List<SuperOption> superOptions, Settings setting) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.superOptions = superOptions;
        this.setting = setting;
    }

    public void setOnListItem2DClick(OnListItem2DClick onListItem2DClick) {
        this.onListItem2DClick = onListItem2DClick;
    }

    @Override
    public int getCount() {
        return superOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return superOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ViewCompat.setLayoutDirection(row, setting.getLayout_Direction());
        SuperOption superOption = superOptions.get(position);
        ((TextView) row.getChildAt(0)).setText(superOption.getTitle());
        RadioGroup group = (RadioGroup) row.getChildAt(1);
        Option selected = null;
        for (Option option : superOption.getMultiOptions()) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(option.getText());
            button.setTag(option);
            group.addView(button);
            if (option.isSelected()) {
                button.setChecked(true);
                selected = option;
            }
            button.setOnClickListener(v -> {
                if (onListItem2DClick != null) onListItem2DClick.on2DListClick(v, position);
            });
        }
        group.setTag(selected);
        row.setOnClickListener(v -> {
            if (onListItem2DClick != null) onListItem2DClick.on2DListClick(v, position);
        });
        return row;
    }
}
