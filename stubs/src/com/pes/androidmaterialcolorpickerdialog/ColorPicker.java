// Stand-in for the material colour picker dialog (com.pes.androidmaterialcolorpickerdialog): a
// dialog with red, green and blue sliders over a preview of the colour; its button hands the
// colour to the callback, and closes the dialog once auto close is on.
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {
    private final SeekBar red, green, blue;
    private final View preview;
    private ColorPickerCallback callback;
    private boolean autoClose;

    public ColorPicker(Activity activity) {
        super(activity);
        // Only three sliders, a preview and a button are built. The library's dialog also has a
        // text field for the colour's hex code.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        preview = new View(activity);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4 * pad));
        red = slider(root);
        green = slider(root);
        blue = slider(root);
        Button select = new Button(activity);
        select.setText("انتخاب");
        select.setOnClickListener(v -> {
            if (callback != null) callback.onColorChosen(getColor());
            if (autoClose) dismiss();
        });
        root.addView(select);
        setContentView(root);
        setColor(Color.BLACK);
    }

    private SeekBar slider(LinearLayout root) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(255);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(bar);
        return bar;
    }

    public void setColor(int color) {
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        preview.setBackgroundColor(getColor());
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }

    public void enableAutoClose() {
        autoClose = true;
    }

    public int getRed() {
        return red.getProgress();
    }

    public int getGreen() {
        return green.getProgress();
    }

    public int getBlue() {
        return blue.getProgress();
    }

    public int getColor() {
        return Color.rgb(getRed(), getGreen(), getBlue());
    }
}
