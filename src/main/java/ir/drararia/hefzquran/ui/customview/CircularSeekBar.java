/*
 * Draws a circular progress track, turns touches on it into progress values and reports them
 * through its listener. Every change of progress passes through one private setProgress, which
 * clamps it to 0..max, notifies the listener with a flag that tells drags from code, and redraws.
 * Angle and progress convert both ways, with 0 at the top and values growing clockwise.
 * onSizeChanged fixes the square bounds, getmPointerPositionXY turns progress into a point on
 * them, and onTouchEvent turns a touch point into progress. CircularSeekBarListener connects the
 * bar to the memorisation player and seeks only on user drags.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MemoPlayerExecuter;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter;
import ir.drararia.hefzquran.utils.Util;

/**
 * A round progress bar for the memorisation player: the arc grows clockwise from the top with the
 * progress, a pointer sits at its end, and marked points are drawn as dots on the circle.
 */
public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    /** Seeks the player to the position the user drags to, counted from the aye's start. */
    public static class CircularSeekBarListener implements OnCircularSeekBarChangeListener {
        private final MemoPlayerPresenter presenter;

        public CircularSeekBarListener(MemoPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser) {
            // Only fromUser changes seek, so progress set from code never moves the player; the
            // drag offset is added to the start of the presenter's current data.
            if (fromUser && MemoPlayerExecuter.mediaPlayer != null && presenter.hasData())
                MemoPlayerExecuter.mediaPlayer.seekTo(Util.toInt(presenter.getCurrentData().getStart()) + progress);
        }

        @Override
        public void onStartTrackingTouch(CircularSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar seekBar) {
        }
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointer = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Marked dots as {x, y} in view coordinates, stored as computed when added; they are not
     * recalculated when the size changes.
     */
    private final List<float[]> points = new ArrayList<>();
    /**
     * setMax keeps this at least 1, so the divisions by max in drawing and touch handling never
     * divide by zero.
     */
    private int max = 100;
    private int progress;
    private boolean touchEnabled = true;
    private OnCircularSeekBarChangeListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke of 6 density-independent pixels, e.g. 12 px at density 2.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        pointer.setColor(Color.rgb(0x1B, 0x5E, 0x20));
        mark.setColor(Color.rgb(0xC6, 0x28, 0x28));
    }

    public void setMax(int max) {
        // setMax(0) becomes 1. Progress is then clamped again, so lowering max from 100 to 50 with
        // progress 80 makes it 50 and notifies the listener with fromUser false.
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    private void setProgress(int value, boolean fromUser) {
        // Clamps into 0..max; with max 100, a value of 130 becomes 100 and -5 becomes 0. The
        // listener is told even when the value is unchanged.
        progress = Math.max(0, Math.min(max, value));
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
        invalidate();
    }

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Pointer position {x, y} in view coordinates. */
    public float[] getmPointerPositionXY() {
        // Subtracting 90 degrees puts progress 0 at the top; with max 100, progress 25 gives 0
        // degrees, the rightmost point of the bounds.
        double angle = Math.toRadians(360.0 * progress / max - 90);
        return new float[]{(float) (bounds.centerX() + bounds.width() / 2 * Math.cos(angle)),
                (float) (bounds.centerY() + bounds.height() / 2 * Math.sin(angle))};
    }

    /** Marks the pointer's current position. */
    public void addPoint() {
        // Uses the current bounds, so it gives a point on the circle only after onSizeChanged has
        // run.
        points.add(getmPointerPositionXY());
        invalidate();
    }

    public void addPoints(ArrayList<Float> xs, ArrayList<Float> ys) {
        for (int i = 0; i < Math.min(xs.size(), ys.size()); i++) points.add(new float[]{xs.get(i), ys.get(i)});
        invalidate();
    }

    public void removeAllPoints() {
        points.clear();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets by twice the stroke width so the stroke and the larger pointer dot stay inside
        // the view. At 200×300 with a 6 px stroke, the bounds are the square from (12, 62) to
        // (188, 238).
        float inset = track.getStrokeWidth() * 2;
        float size = Math.min(w, h) - 2 * inset;
        bounds.set((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(bounds, track);
        // Sweeps clockwise from -90 degrees (the top); progress 50 of 100 gives a 180-degree half
        // circle.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, arc);
        float r = track.getStrokeWidth();
        for (float[] p : points) canvas.drawCircle(p[0], p[1], r * 0.8f, mark);
        float[] xy = getmPointerPositionXY();
        canvas.drawCircle(xy[0], xy[1], r * 1.4f, pointer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, no event is consumed, so parents get the touches and progress only
        // changes from code.
        if (!touchEnabled) return false;
        // atan2 measures from the right; adding 90 moves 0 to the top, and the wrap below maps the
        // result into 0..360. A touch straight left gives 180 + 90 = 270, which is progress 75 of
        // 100.
        double angle = Math.toDegrees(Math.atan2(event.getY() - bounds.centerY(), event.getX() - bounds.centerX())) + 90;
        if (angle < 0) angle += 360;
        switch (event.getActionMasked()) {
            // A press starts tracking and then falls through, so the tapped position is applied at
            // once rather than only after a move.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Rounds to the nearest step, so a touch just left of the top (about 359.9
                // degrees) gives max rather than 0.
                setProgress((int) Math.round(angle / 360 * max), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                // Returning true keeps the following events of the gesture coming to this view.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
