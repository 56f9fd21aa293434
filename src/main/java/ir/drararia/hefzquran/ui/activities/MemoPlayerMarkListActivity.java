/*
 * Lists the mark ranges of one aya for the chosen reciter and lets the user delete a range by
 * sliding it right or reorder ranges by dragging. initData reads the aya key and its start time
 * from the Intent and loads the comma-separated segment times and mark positions from the
 * reciter's timing DAO. It turns each segment into an offset from the aya start and builds the
 * slide menu. initUiAndListener must run after it, since it hands mMenu and the adapter to the
 * list. On back, deletions are written back as absolute times and the outcome is stored in the
 * "isMarkUpdated" preference.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MemoPlayerMarkListActivity extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, SlideAndDragListView.OnDragDropListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnItemScrollBackListener {

    /**
     * Single right-side "remove" button shown when a row is slid; built in initData and attached
     * to the list in initUiAndListener.
     */
    private Menu mMenu;
    private SlideAndDragListView mListView;
    /**
     * Value held between onDragViewStart and onDragViewDown; the list itself is only changed on
     * drop.
     */
    private String mDraggedEntity;
    private int mDragBeginPosition;
    /**
     * Segment times as offsets from the aya start, kept as strings; row i of the list owns mark
     * positions 2i and 2i+1 in markPosList, and every change here must keep that pairing.
     */
    private List<String> rangeList;
    List<String> markPosList;
    private Settings settings;
    private String activeAye;
    /**
     * Set only by a finished delete animation and checked in onBackPressed to decide whether
     * anything is written to the database.
     */
    private boolean isMarkUpdated = false;

    @Inject
    AssetDataBaseManager dbManager;

    /**
     * Adapter over rangeList; it reads the field on each call, so callers change rangeList and
     * then call notifyDataSetChanged.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return rangeList.size();
        }

        @Override
        public Object getItem(int position) {
            return rangeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Two ranges with the same text get the same id, since the id is the string's hash.
            return rangeList.get(position).hashCode();
        }

        class CustomViewHolder {
            public TextView txtName;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomViewHolder holder = null;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new CustomViewHolder();
                convertView = LayoutInflater.from(MemoPlayerMarkListActivity.this).inflate(R.layout.azmoon_range_list_row, null);
                holder.txtName = (TextView) convertView.findViewById(R.id.range_text_view);

                convertView.setTag(holder);
            } else
                holder = (CustomViewHolder) convertView.getTag();

		/*
         * set text 
		 */
            double mark = Double.parseDouble(rangeList.get(position)) /1000;
            // Shows the offset divided by 1000 with at most one decimal, e.g. "12345.0" becomes
            // 12.345 and shows "12.3", and "5000.0" shows "5".
            DecimalFormat df = new DecimalFormat("###.#");
            holder.txtName.setText(df.format(mark));
            // Each bind, including a recycled row, fades the row in over 300 ms.
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(300);
            convertView.startAnimation(aa);
            // Settings is built and checked again on every bind to mirror the app's layout
            // direction on each row.
            Settings settings = new Settings(convertView.getContext());
            settings.checkValues();
            ViewCompat.setLayoutDirection(convertView, settings.getLayout_Direction());
            return convertView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.activity_memo_player_mark_list);
        initData();
        initUiAndListener();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Reads the reciter from the "reciterId" preference (default 1). Only ids 1 to 3 load data;
     * any other id leaves the list empty. Called from onCreate before the list view exists.
     */
    public void initData() {
        activeAye = getIntent().getStringExtra("activeAye");
        String active_aya_t_start = getIntent().getStringExtra("activeAye_t_start");
        // Both inject calls must come first, because dbManager is used by the switch below.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        markPosList = new ArrayList<>();
        rangeList = new ArrayList<>();
        int reciter = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        String tSegments = null;
        String markPositions = null;

        switch (reciter) {
            case 1:
                tSegments = dbManager.getDB().menshawi_timingDao().getTSegments(activeAye);
                markPositions = dbManager.getDB().menshawi_timingDao().getMarkPositions(activeAye);
                break;
            case 2:
                tSegments = dbManager.getDB().noaina_timingDao().getTSegments(activeAye);
                markPositions = dbManager.getDB().noaina_timingDao().getMarkPositions(activeAye);
                break;
            case 3:
                tSegments = dbManager.getDB().parhizgar_timingDao().getTSegments(activeAye);
                markPositions = dbManager.getDB().parhizgar_timingDao().getMarkPositions(activeAye);
                break;
        }
        // With no segments, both lists stay empty; mark positions are parsed only when segments
        // exist.
        if(tSegments!=null && tSegments.length()>0){
            String [] tSegmentsArray  = Util.splitMethod(",", tSegments);
            for (int i=0; i<tSegmentsArray.length ;i++){
                // Stores each segment relative to the aya start, e.g. segment "15200" with start
                // "12000" gives "3200.0"; the start extra must parse as a number here.
                double finalTime = Double.parseDouble(tSegmentsArray[i]) - Double.parseDouble(active_aya_t_start);
                rangeList.add(String.valueOf(finalTime));
            }

            // Mark positions are kept exactly as stored, in pairs matching the ranges just built.
            markPosList.addAll(Util.splitWithChar(',', markPositions));
            mAdapter.notifyDataSetChanged();
        }

        mMenu = new Menu(false);
        // The button sits on the right, which is the only direction onMenuItemClick turns into a
        // delete.
        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(Util.getDrawable(this, R.drawable.btn_right1))
                .setText(getString(R.string.remove))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .build());
    }

    /**
     * Registers this activity for every list callback, so disabling one later
     * (onOptionsItemSelected) means passing null for that listener.
     */
    public void initUiAndListener() {
        settings = new Settings(this);
        settings.checkValues();
        Util.initToolbar(R.string.marks_list, R.drawable.ic_quran, this);
        // Flips the back arrow 180 degrees when the layout direction is not 0, so it points the
        // right way in right-to-left layouts.
        findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction()==0? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), settings.getLayout_Direction());
       mListView = (SlideAndDragListView) findViewById(R.id.slideAndDragListView);
        mListView.setMenu(mMenu);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnDragDropListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnItemScrollBackListener(this);
    }

    @Override
    public void onDragViewStart(int beginPosition) {
        // Keeps the dragged value and its position so onDragViewDown can move it to the drop position.
        mDraggedEntity = rangeList.get(beginPosition);
        mDragBeginPosition = beginPosition;
        toast("onDragViewStart   beginPosition--->" + beginPosition);
    }

    @Override
    public void onDragDropViewMoved(int fromPosition, int toPosition) {
        toast("onDragDropViewMoved   fromPosition--->" + fromPosition + "  toPosition-->" + toPosition);
    }

    @Override
    public void onDragViewDown(int finalPosition) {
        // A drop moves the range and its two mark positions. It does not set isMarkUpdated, so a
        // drag alone is not saved on back.
        rangeList.remove(mDragBeginPosition);
        rangeList.add(finalPosition, mDraggedEntity);
        // The same index is removed twice because the first removal shifts the end mark into its
        // place. Example: moving row 1 to row 3 in four rows takes marks 2 and 3 out, then inserts
        // them at 6 and 7 of the remaining six.
        String markStart = markPosList.remove(mDragBeginPosition * 2);
        String markEnd = markPosList.remove(mDragBeginPosition * 2);
        markPosList.add(finalPosition * 2, markStart);
        markPosList.add(finalPosition * 2 + 1, markEnd);
        mAdapter.notifyDataSetChanged();
        toast("onDragViewDown   finalPosition--->" + finalPosition);
    }

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {
        toast("onSlideOpen   position--->" + position + "  direction--->" + direction);
    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {
        toast("onSlideClose   position--->" + position + "  direction--->" + direction);
    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        toast("onMenuItemClick   itemPosition--->" + itemPosition + "  buttonPosition-->" + buttonPosition + "  direction-->" + direction);
        // Only asks the list to animate a delete; the data is removed later in
        // onItemDeleteAnimationFinished.
        if (direction == MenuItem.DIRECTION_RIGHT) {
            return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
        }
        return Menu.ITEM_NOTHING;
    }

    @Override
    public void onItemDeleteAnimationFinished(View view, int position) {
        // A delete is the only change that marks the data as needing a save.
        isMarkUpdated = true;
        // The list position counts header views, so they are subtracted to get the rangeList
        // index.
        rangeList.remove(position - mListView.getHeaderViewsCount());
        // each range owns two consecutive mark positions
        markPosList.remove((position - mListView.getHeaderViewsCount())*2);
        markPosList.remove((position - mListView.getHeaderViewsCount())*2);

        mAdapter.notifyDataSetChanged();


    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.range_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Always reports the item as handled, including ids not listed here.
        switch (item.getItemId()) {
            case R.id.menu_item_delete_menu:
                mListView.deleteSlideItem();
                break;
            case R.id.menu_item_close_menu:
                mListView.closeSlidedItem();
                break;
            case R.id.menu_drag:
                // The toggle items keep their on/off state in their own title: a title starting
                // with "Enable" means the listener is currently off.
                if (item.getTitle().toString().startsWith("Enable")) {
                    mListView.setOnDragDropListener(this);
                    item.setTitle("Disable Drag");
                } else {
                    mListView.setOnDragDropListener(null);
                    item.setTitle("Enable Drag");
                }
                break;
            case R.id.menu_item_slide_menu:
                // Slides open the row just below the first visible one, using the same right-side
                // direction as the remove button.
                mListView.slideItem(mListView.getFirstVisiblePosition() + 1, MenuItem.DIRECTION_RIGHT);
                break;
            case R.id.menu_item_long_click:
                if (item.getTitle().toString().startsWith("Enable")) {
                    mListView.setOnItemLongClickListener(this);
                    item.setTitle("Disable Item Long Click");
                } else {
                    mListView.setOnItemLongClickListener(null);
                    item.setTitle("Enable Item Long Click");
                }
                break;
            case R.id.menu_item_click:
                if (item.getTitle().toString().startsWith("Enable")) {
                    mListView.setOnItemClickListener(this);
                    item.setTitle("Disable Item Click");
                } else {
                    mListView.setOnItemClickListener(null);
                    item.setTitle("Enable Item Click");
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        toast("onItemLongClick   position--->" + position);
        // Returning true consumes the long press, so a click is not also fired.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toast("onScrollBackAnimationFinished   position--->" + position);
    }

    @Override
    public void onScrollBackAnimationFinished(View view, int position) {
        Log.d("devlog", "onScrollBackAnimationFinished");
    }

    private void toast(String msg) {
    }

    /**
     * Shows a dialog with the given title and message; its accept button has no action of its own
     * beyond closing the dialog.
     */
    public void dialog(String title, String mass) throws InterruptedException {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(mass);
        builder.setPositiveButton(getString(R.string.accept), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first; the save below still runs on the same call before
        // returning.
        super.onBackPressed();
        SharedPreferences applicationSharedPreferences = App.getApplicationSharedPreferences();
        if (isMarkUpdated) {
            // The list shows offsets from the aya start; the database keeps positions in the file.
            double tStart = Double.parseDouble(getIntent().getStringExtra("activeAye_t_start"));
            // Turns offsets back into absolute times rounded to whole numbers, e.g. "3200.0" plus
            // start 12000 gives "15200". This rewrites rangeList in place, so it must run only
            // once, just before saving.
            for (int i = 0; i < rangeList.size(); i++)
                rangeList.set(i, String.valueOf(Math.round(Double.parseDouble(rangeList.get(i)) + tStart)));
            // The reciter is read again here, so the save goes to the table of whichever reciter
            // the preference names now.
            int reciter = App.getApplicationSharedPreferences().getInt("reciterId", 1);
            switch (reciter) {
                case 1:
                    // Mark positions are saved in their current order, which also keeps any
                    // earlier drag reordering.
                    String updatedMarks = Util.concatStrings(markPosList, ",");
                    dbManager.getDB().menshawi_timingDao().update_markPositions(updatedMarks, activeAye);
                    String tSegments = Util.concatStrings(rangeList, ",");
                    dbManager.getDB().menshawi_timingDao().update_tSegments(tSegments, activeAye);
                    break;
                case 2:
                    String updatedMarks2 = Util.concatStrings(markPosList, ",");
                    dbManager.getDB().noaina_timingDao().update_markPositions(updatedMarks2, activeAye);
                    String tSegments2 = Util.concatStrings(rangeList, ",");
                    dbManager.getDB().noaina_timingDao().update_tSegments(tSegments2, activeAye);
                    break;
                case 3:
                    String updatedMarks3 = Util.concatStrings(markPosList, ",");
                    dbManager.getDB().parhizgar_timingDao().update_markPositions(updatedMarks3, activeAye);
                    String tSegments3 = Util.concatStrings(rangeList, ",");
                    dbManager.getDB().parhizgar_timingDao().update_tSegments(tSegments3, activeAye);
                    break;
            }
            // The flag is rewritten on every back press, so it reflects only the latest visit to
            // this screen.
            applicationSharedPreferences.edit().putBoolean("isMarkUpdated", true).apply();
        } else
            applicationSharedPreferences.edit().putBoolean("isMarkUpdated", false).apply();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
