/*
 * List view with swipe and drag support that measures its height against an AT_MOST limit far
 * larger than any screen. It therefore reports the full height of its rows rather than the
 * parent's limit, so it can sit inside another scrolling container.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yydcdut.sdlv.SlideAndDragListView;

public class SlideListView extends SlideAndDragListView {
    public SlideListView(Context context) {
        super(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged; only the height spec is replaced.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}
