/*
 * Pairs a SpanPosModel with an Android TextView so both travel as one object. The single
 * constructor takes both, and each can later be replaced by its setter.
 */
package ir.drararia.hefzquran.model;

import android.widget.TextView;

public class BottomSheetData {
    private SpanPosModel model;
    private TextView textView;

    public BottomSheetData(SpanPosModel model, TextView textView) {
        this.model = model;
        this.textView = textView;
    }

    public SpanPosModel getModel() {
        return model;
    }

    public void setModel(SpanPosModel model) {
        this.model = model;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
