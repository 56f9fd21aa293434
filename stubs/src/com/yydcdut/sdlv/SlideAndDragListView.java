// Stand-in for SlideAndDragListView (com.yydcdut.sdlv): a ListView whose rows open their menu
// buttons when swiped sideways (or by slideItem) and can be reordered by a long press and drag.
// A tapped menu button asks the menu item click listener what to do (delete the row, nothing, or
// close the menu); item clicks, long clicks and scrolling are the ListView's own.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SlideAndDragListView extends ListView {
    private Menu menu = new Menu(false);
    private final Wrapper wrapper = new Wrapper();
    private OnDragDropListener onDragDropListener;
    private OnSlideListener onSlideListener;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    private OnItemScrollBackListener onItemScrollBackListener;
    private int openPosition = INVALID_POSITION, openDirection;
    private float downX, downY;
    private int downPosition = INVALID_POSITION, dragPosition = INVALID_POSITION;
    private boolean handling;
    private final Runnable startDrag = this::startDrag;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapper.setAdapter(adapter);
        super.setAdapter(adapter == null ? null : wrapper);
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        onDragDropListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        onSlideListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    public void setOnItemScrollBackListener(OnItemScrollBackListener listener) {
        onItemScrollBackListener = listener;
    }

    /**
     * Opens the menu of the row at the position on the side of the direction, closing any other.
     */
    public void slideItem(int position, int direction) {
        if (position < 0 || position >= getCount() || !hasItems(direction)) return;
        closeSlidedItem();
        openPosition = position;
        openDirection = direction;
        wrapper.notifyDataSetChanged();
        if (onSlideListener != null) onSlideListener.onSlideOpen(rowAt(position), this, position, direction);
    }

    public void closeSlidedItem() {
        if (openPosition == INVALID_POSITION) return;
        int position = openPosition, direction = openDirection;
        openPosition = INVALID_POSITION;
        wrapper.notifyDataSetChanged();
        View row = rowAt(position);
        if (onSlideListener != null) onSlideListener.onSlideClose(row, this, position, direction);
        // Called at once with no slide-back animation, where the library calls it when its closing
        // animation ends.
        if (onItemScrollBackListener != null) onItemScrollBackListener.onScrollBackAnimationFinished(row, position);
    }

    /**
     * Closes the open row and hands it to the delete listener, which removes its data.
     */
    public void deleteSlideItem() {
        if (openPosition == INVALID_POSITION) return;
        int position = openPosition;
        openPosition = INVALID_POSITION;
        View row = rowAt(position);
        wrapper.notifyDataSetChanged();
        // Called at once with no delete animation, where the library calls it after its
        // row-removal animation ends.
        if (onItemDeleteListener != null) onItemDeleteListener.onItemDeleteAnimationFinished(row, position);
    }

    private boolean hasItems(int direction) {
        for (MenuItem item : menu.items) if (item.direction == direction) return true;
        return false;
    }

    private View rowAt(int position) {
        return getChildAt(position - getFirstVisiblePosition());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return track(event) || super.onTouchEvent(event);
    }

    /**
     * Follows a touch for sideways swipes and drags. True while this list handles the gesture
     * itself, so the ListView's own handling gets a cancel and then nothing.
     */
    private boolean track(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downPosition = pointToPosition((int) x, (int) y);
                handling = false;
                if (openPosition != INVALID_POSITION && !onOpenMenu(x, y)) {
                    closeSlidedItem();
                    return handling = true;
                }
                if (onDragDropListener != null && downPosition != INVALID_POSITION)
                    postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION) {
                    int target = pointToPosition((int) x, (int) y);
                    if (target != INVALID_POSITION && target != dragPosition) {
                        onDragDropListener.onDragDropViewMoved(dragPosition, target);
                        dragPosition = target;
                        wrapper.notifyDataSetChanged();
                    }
                    return true;
                }
                float dx = x - downX, dy = y - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop || Math.abs(dy) > slop) removeCallbacks(startDrag);
                if (!handling && downPosition != INVALID_POSITION && Math.abs(dx) > slop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    // A swipe toward the row's end opens the buttons at its start, and the reverse.
                    boolean towardEnd = (dx > 0) == (getLayoutDirection() == LAYOUT_DIRECTION_LTR);
                    int direction = towardEnd ? MenuItem.DIRECTION_LEFT : MenuItem.DIRECTION_RIGHT;
                    if (hasItems(direction)) {
                        // The menu opens fully in one step once the swipe passes the touch slop,
                        // whereas in the library the row follows the finger as it is swiped.
                        slideItem(downPosition, direction);
                        handling = true;
                        // the swipe is this row's: a pager or scroll view around the list must not take it
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return handling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDrag);
                if (dragPosition != INVALID_POSITION) {
                    int position = dragPosition;
                    dragPosition = INVALID_POSITION;
                    wrapper.notifyDataSetChanged();
                    onDragDropListener.onDragViewDown(position);
                    return true;
                }
                return handling;
        }
        return handling;
    }

    private void startDrag() {
        if (onDragDropListener == null || downPosition == INVALID_POSITION || handling) return;
        dragPosition = downPosition;
        handling = true;
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        onDragDropListener.onDragViewStart(dragPosition);
        wrapper.notifyDataSetChanged();
    }

    /**
     * Whether the point lies on a menu button of the open row.
     */
    private boolean onOpenMenu(float x, float y) {
        View row = rowAt(openPosition);
        if (!(row instanceof Row)) return false;
        View buttons = ((Row) row).buttons(openDirection);
        return x >= row.getLeft() + buttons.getLeft() && x < row.getLeft() + buttons.getRight()
                && y >= row.getTop() && y < row.getBottom();
    }

    /**
     * Puts each row of the app's adapter between its start and end menu buttons.
     */
    private class Wrapper extends BaseAdapter {
        private ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        void setAdapter(ListAdapter adapter) {
            if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
            this.adapter = adapter;
            if (adapter != null) adapter.registerDataSetObserver(observer);
            openPosition = INVALID_POSITION;
        }

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(position, adapter.getView(position, row.content, row));
            return row;
        }
    }

    private class Row extends LinearLayout {
        private final LinearLayout start, end;
        private View content;

        Row(Context context) {
            super(context);
            start = new LinearLayout(context);
            end = new LinearLayout(context);
            addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(end, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        LinearLayout buttons(int direction) {
            return direction == MenuItem.DIRECTION_LEFT ? start : end;
        }

        void bind(int position, View view) {
            if (view != content) {
                if (content != null) removeView(content);
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                content = view;
                addView(view, 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            start.removeAllViews();
            end.removeAllViews();
            int[] index = new int[2];
            if (position == openPosition) {
                for (MenuItem item : menu.items) {
                    if (item.direction != openDirection) continue;
                    int button = item.direction == MenuItem.DIRECTION_LEFT ? index[0]++ : index[1]++;
                    TextView view1 = new TextView(getContext());
                    view1.setText(item.text);
                    view1.setGravity(Gravity.CENTER);
                    view1.setBackground(item.background);
                    view1.setOnClickListener(v -> menuItemClicked(v, position, button, item.direction));
                    buttons(item.direction).addView(view1, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                }
            }
            setAlpha(position == dragPosition && menu.transparentWhileDragging ? 0.5f : 1f);
        }
    }

    private void menuItemClicked(View view, int position, int button, int direction) {
        int answer = onMenuItemClickListener == null ? Menu.ITEM_NOTHING
                : onMenuItemClickListener.onMenuItemClick(view, position, button, direction);
        if (answer == Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP) deleteSlideItem();
        else if (answer != Menu.ITEM_NOTHING) closeSlidedItem();
    }

    public interface OnDragDropListener {
        void onDragViewStart(int beginPosition);

        void onDragDropViewMoved(int fromPosition, int toPosition);

        void onDragViewDown(int finalPosition);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDeleteAnimationFinished(View view, int position);
    }

    public interface OnItemScrollBackListener {
        void onScrollBackAnimationFinished(View view, int position);
    }
}
