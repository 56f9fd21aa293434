/*
 * Base class for clickable text spans that can carry an arbitrary tag object. Its links are drawn
 * without an underline.
 */
package ir.drararia.hefzquran.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class MyClickableSpan extends ClickableSpan {
    private boolean mIsPressed;
    private Object mTag;

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public void onClick(View view) {

        // Subclasses that override onClick must call super to record the press.
        setPressed(true);

    }

    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);


        // Removes the underline, keeping the link color set by super.
        ds.setUnderlineText(false);

    }


}
