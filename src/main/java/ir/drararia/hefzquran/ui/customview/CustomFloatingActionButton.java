/*
 * Slides itself below its position when the attached list scrolls toward later rows, and back when
 * it scrolls toward earlier ones, telling an optional direction listener each time. The scroll
 * listener works out the direction by comparing the first visible position and its child's top
 * with the values from the previous callback.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that hides while its list scrolls down and comes back when it
 * scrolls up.
 */
public class CustomFloatingActionButton extends FloatingActionButton {

    public CustomFloatingActionButton(Context context) {
        super(context);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows the list's scrolling; both listeners are called as well. */
    public void attachToListView(ListView listView, ScrollDirectionListener directionListener, AbsListView.OnScrollListener onScrollListener) {
        // Sets the list's only scroll listener, replacing any set before; the passed
        // onScrollListener is forwarded on every call, so callers should pass their own listener
        // here.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst, lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) onScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                View top = view.getChildAt(0);
                // An empty list counts as top 0.
                int topY = top == null ? 0 : top.getTop();
                // With the same first row, a top that moved up means the content went down: first
                // row 3 with top -10 and then -40 counts as down. A new first row settles the
                // direction without looking at tops. Equal values, such as the first call at 0 and
                // 0, move nothing.
                boolean down = first > lastFirst || (first == lastFirst && topY < lastTop);
                boolean up = first < lastFirst || (first == lastFirst && topY > lastTop);
                if (down) {
                    // Twice its height moves it past the bottom edge.
                    animate().translationY(getHeight() * 2f).start();
                    if (directionListener != null) directionListener.onScrollDown();
                } else if (up) {
                    animate().translationY(0).start();
                    if (directionListener != null) directionListener.onScrollUp();
                }
                // Saved after each call so the next call compares against it.
                lastFirst = first;
                lastTop = topY;
                if (onScrollListener != null) onScrollListener.onScroll(view, first, visible, total);
            }
        });
    }
}
