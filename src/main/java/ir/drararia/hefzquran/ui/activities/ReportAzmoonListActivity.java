/*
 * Shows the stored AzmoonResult records in a sliding list, filtered by a Persian-calendar date
 * range, and lets the user delete a row or open it in AzmoonResultActivity. onCreate first runs
 * initData, which sets up database access, the initial list, both date pickers and the one-button
 * slide menu. It then runs initUiAndListener, which attaches that menu, the anonymous adapter and
 * this activity's callbacks to the list view. The adapter reads the azmoonResults field directly,
 * so each picker callback replaces that field with a new range query and then notifies the
 * adapter. fromDate and toDate are shared by both picker callbacks, and the delete callback
 * removes a row from the database and from the list.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.interfaces.Listener;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.PersianDatePickerDialog;
import ir.drararia.hefzquran.utils.PersianCalendar;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportAzmoonListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnItemScrollBackListener {

    Button btnFromDate, btnToDate;
    PersianDatePickerDialog fromDatePicker;
    PersianDatePickerDialog toDatePicker;

    private SlideAndDragListView mListView;
    private Menu mMenu;
    private List<AzmoonResult> azmoonResults;

    PersianDate toDate = new PersianDate();
    PersianDate fromDate = new PersianDate();

    PersianDateFormat pdformater = new PersianDateFormat("Y/m/d");
    PersianCalendar initToDate = new PersianCalendar();
    PersianCalendar initFromDate = new PersianCalendar();

    @Inject
    AssetDataBaseManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language setup runs ahead of super.onCreate and setContentView, so whatever it
        // changes is already in place when the layout is inflated.
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.report_activity_azmoon_list);

        // initData has to come first because it builds mMenu and fills azmoonResults, which
        // initUiAndListener hands to the list view and which the adapter reads.
        initData();
        initUiAndListener();
    }

    /**
     * Reads settings and gets dbManager, then loads every stored result and seeds fromDate from
     * the first one. It then builds both pickers and the delete menu; toDate keeps its
     * construction value, the current date.
     */
    private void initData() {
        Settings settings = new Settings(this);
        settings.checkValues();

        ViewCompat.setLayoutDirection((LinearLayout) findViewById(R.id.linear_root_azmoonList), settings.getLayout_Direction());

        btnFromDate = findViewById(R.id.from_date_btn);
        btnToDate = findViewById(R.id.to_date_btn);

        // injectDataBase fills the @Inject field dbManager, and it must run before any
        // dbManager.getDB() call below.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        azmoonResults = new ArrayList<>();
        azmoonResults = dbManager.getDB().AzmoonResultDao().getAllAzmoonResults();
        // With no stored results, fromDate keeps its construction value, the same current date as
        // toDate. Otherwise the date is split by character position: for 1399/05/12 the year is
        // characters 0 to 3 (1399), the month 5 to 6 (5) and the day 8 to 9 (12).
        if (!azmoonResults.isEmpty()) {
            String firstDate = azmoonResults.get(0).getDate().substring(0, 10);
            fromDate.setShDay(Integer.parseInt(firstDate.substring(8, 10)));
            fromDate.setShMonth(Integer.parseInt(firstDate.substring(5, 7)));
            fromDate.setShYear(Integer.parseInt(firstDate.substring(0, 4)));
        }

        // Both buttons format their dates with pdformater, the same Y/m/d pattern that builds the
        // query bounds in the picker callbacks.
        btnFromDate.setText(pdformater.format(fromDate));
        btnToDate.setText(pdformater.format(toDate));


        // initFromDate copies fromDate so that the picker opens on the current start date; the
        // callback refreshes it after each pick.
        initFromDate.setPersianDate(fromDate.getShYear(), fromDate.getShMonth(), fromDate.getShDay());
        fromDatePicker = new PersianDatePickerDialog(this)
                .setPositiveButtonString(getString(R.string.accept))
                .setNegativeButton(getString(R.string.Return))
                .setTodayButton(getString(R.string.azmoon_today))
                .setTodayButtonVisible(true)
                .setMinYear(1300)
                .setInitDate(initFromDate)
                .setActionTextColor(Color.GRAY)
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {

                        fromDate.setShDay(persianCalendar.getPersianDay());
                        fromDate.setShMonth(persianCalendar.getPersianMonth());
                        fromDate.setShYear(persianCalendar.getPersianYear());

                        if (fromDate.before(toDate)) {
                            toDate.setShYear(fromDate.getShYear());
                            toDate.setShMonth(fromDate.getShMonth());
                            toDate.setShDay(fromDate.getShDay());
                            btnToDate.setText(pdformater.format(toDate));
                        }

                        // The upper bound sent to the query is toDate plus one day, so an end of
                        // 1399/05/12 is sent as 1399/05/13. The later addDay(-1) moves toDate
                        // back, so the two calls must stay paired or the end date drifts by a day
                        // on each pick.
                        azmoonResults =
                                dbManager.getDB().AzmoonResultDao().getAzmoonResults(pdformater.format(fromDate), pdformater.format(toDate.addDay(1)));
                        // Replacing the field is enough, because the adapter reads azmoonResults
                        // in getCount and getView; notifyDataSetChanged makes the list redraw from
                        // the new list.
                        mAdapter.notifyDataSetChanged();
                        toDate.addDay(-1);
                        btnFromDate.setText(pdformater.format(fromDate));
                        // This keeps the picker's initial date in step with the new start, so it
                        // reopens on the date just chosen.
                        initFromDate.setPersianDate(fromDate.getShYear(), fromDate.getShMonth(), fromDate.getShDay());
                        fromDatePicker.setInitDate(initFromDate);

                    }

                    @Override
                    public void onDismissed() {
                    }
                });

        btnFromDate.setOnClickListener((View view) -> fromDatePicker.show());

        initToDate.setPersianDate(toDate.getShYear(), toDate.getShMonth(), toDate.getShDay());
        toDatePicker = new PersianDatePickerDialog(this)
                .setPositiveButtonString(getString(R.string.accept))
                .setNegativeButton(getString(R.string.Return))
                .setTodayButton(getString(R.string.azmoon_today))
                .setTodayButtonVisible(true)
                .setInitDate(initToDate)
                .setActionTextColor(Color.GRAY)
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {

                        toDate.setShDay(persianCalendar.getPersianDay());
                        toDate.setShMonth(persianCalendar.getPersianMonth());
                        toDate.setShYear(persianCalendar.getPersianYear());
                        if (toDate.after(fromDate)) {
                            fromDate.setShYear(toDate.getShYear());
                            fromDate.setShMonth(toDate.getShMonth());
                            fromDate.setShDay(toDate.getShDay());
                            btnFromDate.setText(pdformater.format(fromDate));
                        }

                        // This is the same bounded query as in the start picker. btnToDate is set
                        // only after the step back, so it shows the chosen day and not the day
                        // after.
                        azmoonResults =
                                dbManager.getDB().AzmoonResultDao().getAzmoonResults(pdformater.format(fromDate), pdformater.format(toDate.addDay(1)));
                        mAdapter.notifyDataSetChanged();
                        toDate.addDay(-1);
                        btnToDate.setText(pdformater.format(toDate));

                        // This updates the picker's initial date, so it reopens on the chosen end.
                        initToDate.setPersianDate(toDate.getShYear(), toDate.getShMonth(), toDate.getShDay());
                        toDatePicker.setInitDate(initToDate);
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
        btnToDate.setOnClickListener((View v) -> toDatePicker.show());

        // Builds one right-side button with the R.string.remove label. Tapping it reaches
        // onMenuItemClick, which asks the list to animate a delete.
        mMenu = new Menu(false);
        MenuItem item = new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(Util.getDrawable(this, R.drawable.btn_right1))
                .setText(getString(R.string.remove))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .build();

        mMenu.addItem(item);

        ViewCompat.setLayoutDirection(findViewById(R.id.linear_savabegh), settings.getLayout_Direction());
        // The back arrow turns 180 degrees for any direction other than LTR, so it points the
        // right way in a right-to-left layout.
        findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == ViewCompat.LAYOUT_DIRECTION_LTR ? 0 : 180); //toolbar indicator
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), settings.getLayout_Direction());
    }

    /**
     * Needs initData to have run, or mMenu is still null. mAdapter already exists here, since
     * field initializers run when the activity object is built.
     */
    public void initUiAndListener() {
        Util.initToolbar(R.string.azmoon_list, R.drawable.ic_icon_azmoon_list, this); //toolbar

        mListView = findViewById(R.id.azmoon_slideAndDragListView);

        mListView.setMenu(mMenu);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
        mListView.setOnItemScrollBackListener(this);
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
        if (direction == MenuItem.DIRECTION_RIGHT) {
            return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
        } else {
            return Menu.ITEM_NOTHING;
        }
    }

    @Override
    public void onItemDeleteAnimationFinished(View view, int position) {

        // The position counts header rows, so they are subtracted to get the index in
        // azmoonResults: with one header, position 3 is result 2. The entity is deleted from the
        // database while it is still in the list, because it is read from there.
        dbManager.getDB().AzmoonResultDao().deleteAzmoonResult(azmoonResults.get(position - mListView.getHeaderViewsCount()));
        azmoonResults.remove(position - mListView.getHeaderViewsCount());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.range_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Each toggle item keeps its state only in its title: a title starting with "Enable" means
        // the feature is off, and a click flips the title.
        switch (item.getItemId()) {
            case R.id.menu_drag:
                if (item.getTitle().toString().startsWith("Enable")) {
                    item.setTitle("Disable Drag");
                } else {
                    mListView.setOnDragDropListener(null);
                    item.setTitle("Enable Drag");
                }
                break;
            case R.id.menu_item_long_click:
                if (item.getTitle().toString().startsWith("Enable")) {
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
            case R.id.menu_item_slide_menu:
                // Slides open the row just below the first visible one, on its right-side menu.
                mListView.slideItem(mListView.getFirstVisiblePosition() + 1, MenuItem.DIRECTION_RIGHT);
                break;
            case R.id.menu_item_close_menu:
                mListView.closeSlidedItem();
                break;
            case R.id.menu_item_delete_menu:
                mListView.deleteSlideItem();
                break;
        }
        return true;
    }

    /**
     * ------------------- Adapter --------------------------------------
     **/
    private BaseAdapter mAdapter = new BaseAdapter() {
        // Every method reads azmoonResults when it is called, so the adapter always shows the list
        // the field holds at that moment.
        @Override
        public int getCount() {
            return azmoonResults.size();
        }

        @Override
        public Object getItem(int position) {
            return azmoonResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return azmoonResults.get(position).hashCode();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomViewHolder holder = null;
            // This is the holder pattern: a new row is inflated and its five TextViews are looked
            // up once and stored as the view's tag. A recycled row gets them back from that tag.
            if (convertView == null) {
                holder = new CustomViewHolder();
                convertView = LayoutInflater.from(ReportAzmoonListActivity.this).inflate(R.layout.report_list_item_azmoon, null);

                holder.row_txt = convertView.findViewById(R.id.azmoon_row);
                holder.date_txt = convertView.findViewById(R.id.azmoon_date);
                holder.level_txt = convertView.findViewById(R.id.azmoon_level);
                holder.qNum_txt = convertView.findViewById(R.id.azmoon_questions_num);
                holder.score_txt = convertView.findViewById(R.id.azmoon_score);

                convertView.setTag(holder);
            } else {
                holder = (CustomViewHolder) convertView.getTag();
            }

            // A fresh Settings is built and checked for every bound row. The cast requires the
            // root of report_list_item_azmoon to be a LinearLayout, or a ClassCastException is
            // thrown.
            Settings customSetting = new Settings(convertView.getContext());
            customSetting.checkValues();

            ViewCompat.setLayoutDirection(((LinearLayout) convertView).getChildAt(0), customSetting.getLayout_Direction());

            // Row numbers count from 1, so position 0 shows 1. The date shows only its first ten
            // characters, the same part initData parses.
            holder.row_txt.setText(String.valueOf(position + 1));
            holder.date_txt.setText(azmoonResults.get(position).getDate().substring(0, 10));
            holder.level_txt.setText(String.valueOf(azmoonResults.get(position).getLevel()));
            holder.qNum_txt.setText(String.valueOf(azmoonResults.get(position).getQ_num()));
            holder.score_txt.setText(String.valueOf(azmoonResults.get(position).getScore()));

            // A new 300 ms fade-in starts on every bind, recycled rows included, so rows fade in
            // again when scrolled back into view.
            Animation animStart = new AlphaAnimation(0.0f, 1.0f);
            animStart.setDuration(300);
            convertView.startAnimation(animStart);
            return convertView;
        }

        class CustomViewHolder {
            TextView row_txt;
            TextView date_txt;
            TextView level_txt;
            TextView qNum_txt;
            TextView score_txt;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen AzmoonResult is carried as an intent extra, so its type must be one that
        // putExtra accepts, Serializable or Parcelable.
        Intent intent = new Intent(ReportAzmoonListActivity.this, AzmoonResultActivity.class);
        intent.putExtra("azmoonResult", azmoonResults.get(position));
        // The static flag on AzmoonResultActivity is set before startActivity, so it is already
        // set when that activity is created.
        AzmoonResultActivity.inAzmoonList = true;
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Wraps the base context with Calligraphy, so views inflated by this activity go through its
     * font handling.
     */
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(baseContext));
    }

    @Override
    public void onScrollBackAnimationFinished(View view, int position) {
        Log.d("listdemo", "onScrollBackAnimationFinished");
    }

    private void toast(String content) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
