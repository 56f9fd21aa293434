/*
 * Draws every page as a coloured cell in a fixed grid, coloured by the page's stored value.
 * onAttachedToWindow reads all page rows from the database into values and then calls invalidate.
 * onDraw lays the cells out in rows of twenty, filling each row from the right edge.
 */
package ir.drararia.hefzquran.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.ui.App;

/**
 * A grid of the 604 pages, each cell coloured by how well the page is memorised (page_data
 * value 3 good, 2 middle, 1 poor; grey when not memorised).
 */
public class ColorGridView extends View {
    /**
     * With 20 columns the 604 pages need (604 + 19) / 20 = 31 rows, and the last row holds only 4
     * cells.
     */
    private static final int PAGES = 604, COLUMNS = 20;
    /**
     * The index into this array is a page's value: index 0 (light grey) is for pages with no
     * value, and indices 1 to 3 hold the value colours.
     */
    private static final int[] COLORS = {Color.LTGRAY, Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0xFD, 0xD8, 0x35), Color.rgb(0x43, 0xA0, 0x47)};

    @Inject
    AssetDataBaseManager dbManager;

    /**
     * Indexed by page number, so slot 0 stays unused. Pages with no database row keep the default
     * 0 and draw with COLORS[0].
     */
    private final int[] values = new int[PAGES + 1];
    private final Paint paint = new Paint();

    public ColorGridView(Context context) {
        this(context, null);
    }

    public ColorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAssetDatabaseComponent().injectDataBase(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rows with a page outside 1..604 are skipped. Values are clamped to 0..3 so they always
        // index COLORS; for example, a value of 7 is stored as 3 and -1 as 0.
        for (PageData data : dbManager.getDB().pageDataDao().getAllPageData())
            if (data.getPd_page() >= 1 && data.getPd_page() <= PAGES)
                values[data.getPd_page()] = Math.max(0, Math.min(3, data.getPd_value()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = (PAGES + COLUMNS - 1) / COLUMNS;
        // The inset on each side is 10% of the smaller cell side, which keeps the spacing even
        // when cells are not square.
        float w = getWidth() / (float) COLUMNS, h = getHeight() / (float) rows, gap = Math.min(w, h) * 0.1f;
        for (int page = 1; page <= PAGES; page++) {
            // For page 21: col = 20 % 20 = 0 and row = 20 / 20 = 1, so it is the rightmost cell of
            // the second row.
            int col = (page - 1) % COLUMNS, row = (page - 1) / COLUMNS;
            // Pages run right to left, as in the mushaf.
            float left = getWidth() - (col + 1) * w;
            paint.setColor(COLORS[values[page]]);
            canvas.drawRect(left + gap, row * h + gap, left + w - gap, (row + 1) * h - gap, paint);
        }
    }
}
