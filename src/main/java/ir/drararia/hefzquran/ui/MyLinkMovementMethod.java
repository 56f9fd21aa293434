/*
 * Tracks one press at a time on a MyClickableSpan. ACTION_DOWN finds and highlights the span and
 * schedules a long-press callback. Moving off the span or a cancel drops the press. ACTION_UP
 * fires the click only if no long press ran and the finger lifted on the same span. Touches
 * outside spans fall through to LinkMovementMethod. The press state lives in fields shared across
 * events, so an instance follows one gesture at a time.
 */
package ir.drararia.hefzquran.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import ir.drararia.hefzquran.model.SpanPosModel;

/**
 * Movement method of a page's text: a tap or a long press on a MyClickableSpan hands the span's
 * SpanPosModel (its tag) to the click or long-click listener.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        boolean onClick(TextView textView, SpanPosModel spanPosModel);
    }

    public interface OnLinkLongClickListener {
        boolean onLongClick(TextView textView, SpanPosModel spanPosModel);
    }

    private OnLinkClickListener onLinkClickListener;
    private OnLinkLongClickListener onLinkLongClickListener;
    private MyClickableSpan pressedSpan;
    private boolean longPressed;
    /**
     * Posted on the widget at DOWN, and every exit path removes it, so a released press cannot
     * later report a long click.
     */
    private Runnable longPressRunnable;

    /** Makes this the TextView's movement method and returns it for the listeners. */
    public static MyLinkMovementMethod linkify(int linkifyMask, TextView textView) {
        MyLinkMovementMethod movementMethod = new MyLinkMovementMethod();
        textView.setMovementMethod(movementMethod);
        return movementMethod;
    }

    public MyLinkMovementMethod setOnLinkClickListener(OnLinkClickListener listener) {
        onLinkClickListener = listener;
        return this;
    }

    public MyLinkMovementMethod setOnLinkLongClickListener(OnLinkLongClickListener listener) {
        onLinkLongClickListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = findSpan(widget, buffer, event);
                longPressed = false;
                if (pressedSpan == null) return super.onTouchEvent(widget, buffer, event);
                pressedSpan.setPressed(true);
                // Captured so the delayed runnable reports the span pressed now, even if
                // pressedSpan has since been cleared.
                MyClickableSpan span = pressedSpan;
                longPressRunnable = () -> {
                    longPressed = true;
                    if (onLinkLongClickListener != null)
                        onLinkLongClickListener.onLongClick(widget, (SpanPosModel) span.getTag());
                };
                widget.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                // An UP with no tracked span, for example after a MOVE released it, goes to the
                // superclass.
                if (pressedSpan == null) return super.onTouchEvent(widget, buffer, event);
                widget.removeCallbacks(longPressRunnable);
                MyClickableSpan released = findSpan(widget, buffer, event);
                if (!longPressed && released == pressedSpan) {
                    boolean handled = onLinkClickListener != null
                            && onLinkClickListener.onClick(widget, (SpanPosModel) pressedSpan.getTag());
                    // A listener that returns true consumes the tap; otherwise, or with no
                    // listener, the span's own onClick runs.
                    if (!handled) pressedSpan.onClick(widget);
                }
                release();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
                    widget.removeCallbacks(longPressRunnable);
                    release();
                }
                // Returns true while the finger stays on the span; once it leaves, pressedSpan is
                // null and later moves go to the superclass.
                return pressedSpan != null || super.onTouchEvent(widget, buffer, event);
            case MotionEvent.ACTION_CANCEL:
                widget.removeCallbacks(longPressRunnable);
                release();
                return false;
            default:
                return super.onTouchEvent(widget, buffer, event);
        }
    }

    private void release() {
        if (pressedSpan != null) pressedSpan.setPressed(false);
        pressedSpan = null;
    }

    private static MyClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        // Converts the touch from view coordinates to layout coordinates by removing the padding
        // and adding the scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Taps past either end of a line are ignored, because getOffsetForHorizontal would
        // otherwise snap them to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        MyClickableSpan[] spans = buffer.getSpans(offset, offset, MyClickableSpan.class);
        // When spans are nested at the offset, the last one returned by getSpans is used.
        return spans.length > 0 ? spans[spans.length - 1] : null;
    }
}
