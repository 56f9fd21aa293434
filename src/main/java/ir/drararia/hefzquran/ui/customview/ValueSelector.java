/*
 * A horizontal row of a minus button, a text and a plus button that shows one int clamped to
 * minValue..maxValue. Every path that changes the value goes through setValue, which clamps it and
 * redraws through show. Only button clicks go through change, which is the one place the listener
 * is called, so values set in code stay silent. show also disables each button once its end of the
 * range is reached.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.drararia.hefzquran.utils.Util;

/**
 * A number picker: a minus button, the value and a plus button, kept between a minimum and a
 * maximum.
 */
public class ValueSelector extends LinearLayout {

    /**
     * Called only after a button click that actually moved the value.
     */
    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private int minValue = 0;
    private int maxValue = Integer.MAX_VALUE;
    private int value = 0;
    private final TextView valueText;
    private final Button minus, plus;
    private OnValueChangedListener listener;

    public ValueSelector(Context context) {
        this(context, null);
    }

    public ValueSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("−");
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(2);
        plus = new Button(context);
        plus.setText("+");
        addView(minus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The text gets zero width with weight 1, so it fills all the space left between the two
        // buttons.
        addView(valueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // At a limit the button is already disabled by show; at Integer.MAX_VALUE plus can't be
        // pressed, so value + 1 is never reached there.
        minus.setOnClickListener(v -> change(value - 1));
        plus.setOnClickListener(v -> change(value + 1));
        show();
    }

    public int getValue() {
        return value;
    }

    /** Sets the value, kept inside min..max; the listener is not called. */
    public void setValue(int value) {
        // When minValue is above maxValue, minValue wins: min 5, max 3 and value 4 give min(3, 4)
        // = 3, then max(5, 3) = 5.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        show();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Re-clamps the current value to the new bound without telling the listener.
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private void change(int newValue) {
        int old = value;
        setValue(newValue);
        // Comparing with the old value skips the listener when clamping left the value where it
        // was, as with plus pressed at maxValue.
        if (value != old && listener != null) listener.onValueChanged(value);
    }

    private void show() {
        // The number is shown with Persian digits.
        valueText.setText(Util.toPersian_nums(String.valueOf(value)));
        minus.setEnabled(value > minValue);
        plus.setEnabled(value < maxValue);
    }
}
