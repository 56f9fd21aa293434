/*
 * A span that applies one Typeface both when text is measured and when it is drawn, and sets the
 * colour only when drawing. Both paths share apply, so measured and drawn text match.
 */
package ir.drararia.hefzquran.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws the text with a given typeface and colour (menu titles).
 */
public class CustomTypeFaceSpan extends TypefaceSpan {
    private final Typeface newType;
    private final int color;

    public CustomTypeFaceSpan(String family, Typeface type, int color) {
        super(family);
        this.newType = type;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
        ds.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Style bits the old paint had but the new typeface lacks are faked. With old BOLD and a
        // NORMAL typeface, fake is BOLD, so bold is simulated.
        int fake = oldStyle & ~newType.getStyle();
        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(newType);
    }
}
