// Stand-in for BubbleSeekBar (com.xw.repo): a SeekBar with its current value shown above it.
// The range comes from the layout (app:bsb_min, app:bsb_max, default 0..100); with app:bsb_is_float
// the value moves in steps of 0.1, else in whole steps.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.drararia.hefzquran.R;

public class BubbleSeekBar extends LinearLayout {
    private final SeekBar bar;
    private final TextView bubble;
    private final float min;
    private final float max;
    private final boolean isFloat;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the min, max and is_float attributes are read here, so the library's other bsb_
        // attributes, such as colours, sizes and section marks, have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        max = Math.max(min, a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f));
        isFloat = a.getBoolean(R.styleable.BubbleSeekBar_bsb_is_float, false);
        a.recycle();

        setOrientation(VERTICAL);
        // The value sits in a text line above the bar at all times, whereas the library's bubble
        // floats over the thumb and by default shows only while the thumb is dragged.
        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        addView(bubble, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar = new SeekBar(context);
        bar.setMax(Math.round((max - min) / step()));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
                if (listener != null)
                    listener.onProgressChanged(BubbleSeekBar.this, getProgress(), getProgressFloat(), fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgressFloat(), true);
                }
            }
        });
        showValue();
    }

    private float step() {
        return isFloat ? 0.1f : 1f;
    }

    private void showValue() {
        bubble.setText(isFloat ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress()));
    }

    /**
     * Moves to the given value, held inside the range.
     */
    public void setProgress(float progress) {
        bar.setProgress(Math.round((Math.max(min, Math.min(max, progress)) - min) / step()));
        showValue();
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return Math.round((min + bar.getProgress() * step()) * 10f) / 10f;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
