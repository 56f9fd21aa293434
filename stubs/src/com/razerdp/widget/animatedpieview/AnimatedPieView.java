// Stand-in for AnimatedPieView (com.razerdp.widget.animatedpieview): draws the configured slices
// as a pie (or a ring in stroke mode), each slice sized by its share of the total, growing
// clockwise from the start angle over the configured time once start() is called.
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

public class AnimatedPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private AnimatedPieViewConfig config = new AnimatedPieViewConfig();
    private float progress = 1f;
    private ValueAnimator animator;

    public AnimatedPieView(Context context) {
        this(context, null);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config == null ? new AnimatedPieViewConfig() : config;
        // Here canTouch only makes the view clickable. In AnimatedPieView, touching a slice
        // selects it and moves it out from the pie.
        setClickable(this.config.canTouch);
        invalidate();
    }

    /**
     * Draws the pie anew, from nothing to whole.
     */
    public void start() {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (SimplePieInfo info : config.data) total += Math.max(0, info.getValue());
        if (total <= 0) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = config.strokeMode ? size / 6 : 0;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2 - stroke / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(config.strokeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);

        float angle = config.startAngle;
        float end = config.startAngle + 360f * progress;
        for (SimplePieInfo info : config.data) {
            float sweep = (float) (360 * Math.max(0, info.getValue()) / total);
            float visible = Math.min(sweep, end - angle);
            if (visible <= 0) break;
            paint.setColor(info.getColor());
            canvas.drawArc(oval, angle, visible, !config.strokeMode, paint);
            // When drawText is on, this stub writes each whole slice's percentage inside the
            // slice. AnimatedPieView writes the slice's description outside the pie instead,
            // joined to it by a guide line.
            if (config.drawText && visible == sweep) {
                double middle = Math.toRadians(angle + sweep / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(size / 8);
                canvas.drawText(Math.round(100 * info.getValue() / total) + "%",
                        cx + (float) (r * 0.6 * Math.cos(middle)), cy + (float) (r * 0.6 * Math.sin(middle)), paint);
                paint.setStyle(config.strokeMode ? Paint.Style.STROKE : Paint.Style.FILL);
            }
            angle += sweep;
        }
    }
}
