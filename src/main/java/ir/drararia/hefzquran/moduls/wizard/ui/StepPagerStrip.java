/*
 * Draws one rectangle per step in a horizontally centred row and turns a tap back into a step
 * index. Each setter stores its value and invalidates, so onDraw repaints. onDraw and onTouchEvent
 * both place the row through stripLeft, so taps line up with what was painted. All sizes are held
 * in pixels, converted from dp by the screen density.
 */
package ir.drararia.hefzquran.moduls.wizard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ir.drararia.hefzquran.R;

/**
 * A row of small tabs, one per wizard step: steps before the current one, the current one and
 * those still ahead each get their own colour. Tapping a tab reports its position.
 */
public class StepPagerStrip extends View {

    public interface OnPageSelectedListener {
        void onPageStripSelected(int position);
    }

    private int mPageCount;
    private int mCurrentPage;
    private float mTabWidth;
    private final float mTabHeight;
    private final float mTabSpacing;
    private final Paint mPrevTabPaint = new Paint();
    private final Paint mSelectedTabPaint = new Paint();
    private final Paint mNextTabPaint = new Paint();
    private OnPageSelectedListener mOnPageSelectedListener;

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        mTabWidth = 24 * density;
        mTabHeight = 4 * density;
        mTabSpacing = 2 * density;
        mPrevTabPaint.setColor(res.getColor(R.color.step_pager_previous_tab_color));
        mSelectedTabPaint.setColor(res.getColor(R.color.step_pager_selected_tab_color));
        mNextTabPaint.setColor(res.getColor(R.color.gray));
    }

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        mOnPageSelectedListener = onPageSelectedListener;
    }

    /** Sets the width of one tab in dp. */
    public void setmTabWidth(int tabWidth) {
        // Converts dp to pixels with the current density; for example, 24 at density 2 gives 48
        // px.
        mTabWidth = tabWidth * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setPageCount(int count) {
        mPageCount = count;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
        invalidate();
    }

    private float stripLeft() {
        // The row is n tabs plus n-1 gaps. At density 1, three tabs give 3*26-2 = 76 px, so in a
        // 200 px wide view the row starts at 62 unless the left padding is larger.
        float total = mPageCount * (mTabWidth + mTabSpacing) - mTabSpacing;
        return Math.max(getPaddingLeft(), (getWidth() - total) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0)
            return;
        float top = (getHeight() - mTabHeight) / 2;
        float left = stripLeft();
        for (int i = 0; i < mPageCount; i++) {
            // Tabs before the current index get the previous colour, the current one the selected
            // colour and the rest grey. A current page at or past the count paints every tab in
            // the previous colour.
            Paint paint = i < mCurrentPage ? mPrevTabPaint : (i == mCurrentPage ? mSelectedTabPaint : mNextTabPaint);
            float x = left + i * (mTabWidth + mTabSpacing);
            canvas.drawRect(x, top, x + mTabWidth, top + mTabHeight, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPageCount * (mTabWidth + mTabSpacing)) + getPaddingLeft() + getPaddingRight();
        // Asks for four tab-heights of room; onDraw centres the bar vertically in whatever height
        // it is given.
        int height = (int) (mTabHeight * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnPageSelectedListener != null && mPageCount > 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Dividing by the tab pitch counts the gap after each tab as part of that tab.
                // With the row starting at 62 at density 1, a tap at x=100 gives 38/26 = 1, the
                // second tab.
                int position = (int) ((event.getX() - stripLeft()) / (mTabWidth + mTabSpacing));
                if (position >= 0 && position < mPageCount)
                    mOnPageSelectedListener.onPageStripSelected(position);
            }
            // Consumes every event while a listener is set and there are tabs, so the view keeps
            // receiving the gesture after ACTION_DOWN.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
