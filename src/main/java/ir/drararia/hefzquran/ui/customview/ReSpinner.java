package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner that takes an item-click listener and calls it on every pick, also when the item
 * picked is the one already selected (a plain Spinner refuses item-click listeners).
 */
public class ReSpinner extends AppCompatSpinner {
    private AdapterView.OnItemClickListener onItemClickListener;

    public ReSpinner(Context context) {
        super(context);
    }

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        notifyPick(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        notifyPick(position);
    }

    private void notifyPick(int position) {
        if (onItemClickListener != null && getAdapter() != null && position >= 0 && position < getAdapter().getCount())
            onItemClickListener.onItemClick(this, getSelectedView(), position, getItemIdAtPosition(position));
    }
}
