// Stand-in for EtsyBlur's BlurringView (com.ms_square.etsyblur): a view that shows a blurred copy
// of the view it is given (which it covers), drawn small and stretched back (a cheap blur) under a
// light veil.
package com.ms_square.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {
    private static final int SCALE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;
    private boolean drawing;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void blurredView(View view) {
        blurredView = view;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawing guards against drawing itself when it lies inside the blurred view.
        if (!drawing && blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            drawing = true;
            Bitmap small = Bitmap.createBitmap(Math.max(1, blurredView.getWidth() / SCALE),
                    Math.max(1, blurredView.getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale(1f / SCALE, 1f / SCALE);
            blurredView.draw(smallCanvas);
            drawing = false;
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            small.recycle();
        }
        canvas.drawColor(Color.argb(100, 255, 255, 255));
    }
}
