/*
 * Lets the user build a list of verse ranges, chosen by surah and verse, by page or by juz, and
 * then starts AzmoonActivity with them. Each new range becomes a start code and an end code. It
 * must cover at least 10 verses and must not overlap a stored range. It is then stored, the stored
 * ranges are sorted, touching ones are merged, and every row text is rebuilt. Three lists share
 * one index: rangeList holds row texts, while fromSurAye and toSurAye hold the codes; drag moves
 * and deletes change all three at the same position. initData must run after setContentView and
 * before initUiAndListener.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.ui.customview.ValueSelector;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is itself every list callback, so initUiAndListener can register this for all of
 * them.
 */
public class AzmoonRangesActivity extends AppCompatActivity implements
        AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener,
        SlideAndDragListView.OnDragDropListener,
        SlideAndDragListView.OnSlideListener,
        SlideAndDragListView.OnMenuItemClickListener,
        SlideAndDragListView.OnItemDeleteListener,
        SlideAndDragListView.OnItemScrollBackListener {
    Button btnStartAzmoon, btnAddRange;
    @Inject
    AssetDataBaseManager dbManager;
    ValueSelector from_vls, to_vls;
    MySpinner fromSure_spn, toSure_spn, base_spn;
    /**
     * Row texts shown by mAdapter; entry i describes the range fromSurAye[i]..toSurAye[i].
     */
    private List<String> rangeList;
    private Settings setting;
    /**
     * Parallel start and end codes of the stored ranges, kept sorted and merged by the add handler
     * and sent to AzmoonActivity as extras.
     */
    private ArrayList<String> toSurAye, fromSurAye;
    TextView to_txt, from_txt, toSure_txt, fromSure_txt;

    /**
     * Entity being dragged
     */
    private String mDraggedEntity;
    private SlideAndDragListView mListView;
    /**
     * Swipe menu with one right-side remove button; it is built in initData and attached to the
     * list in initUiAndListener.
     */
    private Menu mMenu;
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
            // The id comes from the row text, so two rows with equal text would share an id.
            return rangeList.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when convertView is null, and
            // otherwise the holder stored in its tag is reused.
            CustomViewHolder holder = null;
            View rowView;
            if (convertView == null) {
                holder = new CustomViewHolder();
                rowView = LayoutInflater.from(AzmoonRangesActivity.this).inflate(R.layout.azmoon_range_list_row, null);
                holder.txtName = rowView.findViewById(R.id.range_text_view);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (CustomViewHolder) rowView.getTag();
            }
            holder.txtName.setText(rangeList.get(position));

            // Every bind, including a recycled one, fades the row in over 300 ms.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            rowView.startAnimation(animation);
            // Settings are read again for each row so the row follows the stored layout direction.
            Settings setting = new Settings(rowView.getContext());
            setting.checkValues();
            ViewCompat.setLayoutDirection(rowView, setting.getLayout_Direction());
            return rowView;
        }

        class CustomViewHolder {
            public TextView txtName;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Language setup runs before super.onCreate so that the resources used by the layout
        // already reflect it.
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        // The layout must be set first, because initData looks up views, and initUiAndListener
        // needs the menu that initData builds.
        setContentView(R.layout.azmoon_activity_ranges);
        initData();
        initUiAndListener();


    }

    /**
     * -1 means no conflict. Otherwise the 1-based index of the first conflicting range.
     */
    private int hasConflict(String newFromAye, String newToAye, ArrayList<String> fromArray, ArrayList<String> toArray) {
        for (int i = 0; i < fromArray.size(); i++) {
            if (Integer.parseInt(newFromAye) <= Integer.parseInt(toArray.get(i)) && Integer.parseInt(newToAye) >= Integer.parseInt(fromArray.get(i))) {
                return i + 1;
            }
        }
        return -1;
    }

    public void initData() {

        // The settings are loaded here and used for the toolbar direction at the end of initData.
        setting = new Settings(this);
        setting.checkValues();
        rangeList = new Vector<>();
        // dbManager is injected here, before any DAO call below uses it.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        btnAddRange = findViewById(R.id.azmoon_add_range_btn);
        btnStartAzmoon = findViewById(R.id.startAzmoon_btn);
        from_vls = findViewById(R.id.azmoon_from_vls);
        to_vls = findViewById(R.id.azmoon_to_vls);

        fromSure_spn = findViewById(R.id.azmoon_from_sure_spn);
        toSure_spn = findViewById(R.id.azmoon_to_sure_spn);
        base_spn = findViewById(R.id.azmoon_base_spn);
        fromSure_txt = findViewById(R.id.azmoon_from_sure_txt);
        toSure_txt = findViewById(R.id.azmoon_to_sure_txt);
        from_txt = findViewById(R.id.azmoon_from_txt);
        to_txt = findViewById(R.id.azmoon_to_txt);

        // The surah names fill both surah spinners. Spinner positions start at 0 while surah
        // numbers start at 1, which is why every lookup below adds 1.
        String[] nums = dbManager.getDB().sureDao().getAllSureNames().toArray(new String[0]);
        fromSure_spn.setItems(nums);
        toSure_spn.setItems(nums);
        from_vls.setMinValue(1);
        to_vls.setMinValue(1);


        fromSure_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a start surah that is at or after the end surah moves the end surah to
                // it. Both verse selectors then get that surah's verse count as their maximum, and
                // the start verse is lowered to the end verse if needed. For example, with the end
                // at position 1, picking position 3 for the start moves the end to 3 as well.
                int tedadAye = dbManager.getDB().sureDao().getSureTedadAye(position + 1);
                from_vls.setMaxValue(tedadAye);
                if (position >= toSure_spn.getSelectedItemPosition()) {
                    toSure_spn.setSelection(position);
                    to_vls.setMaxValue(tedadAye);
                    if (from_vls.getValue() > to_vls.getValue()) {
                        from_vls.setValue(to_vls.getValue());
                    }
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        toSure_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This mirrors the start-surah handler: an end surah at or before the start surah
                // pulls the start surah to it, and the end verse is raised to the start verse if
                // needed.
                int tedadAye = dbManager.getDB().sureDao().getSureTedadAye(position + 1);
                to_vls.setMaxValue(tedadAye);
                if (position <= fromSure_spn.getSelectedItemPosition()) {
                    fromSure_spn.setSelection(position);
                    from_vls.setMaxValue(tedadAye);
                    if (to_vls.getValue() < from_vls.getValue()) {
                        to_vls.setValue(from_vls.getValue());
                    }
                }


            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


        from_vls.setOnValueChangedListener(value -> {
            // In surah mode the two verse numbers only bound each other when both spinners show
            // the same surah, since a later end surah allows any end verse. In page and juz modes
            // one number is the whole position, so the end is always kept at or above the start.
            if (base_spn.getSelectedItemPosition() == 0) {
                if (fromSure_spn.getSelectedItemPosition() == toSure_spn.getSelectedItemPosition() && to_vls.getValue() < value) {
                    to_vls.setValue(value);
                }
            } else {
                if (to_vls.getValue() < value) {
                    to_vls.setValue(value);
                }
            }
        });

        to_vls.setOnValueChangedListener(value -> {
            // Mirror of the start handler: the start is lowered whenever it would pass the end.
            if (base_spn.getSelectedItemPosition() == 0) {
                if (fromSure_spn.getSelectedItemPosition() == toSure_spn.getSelectedItemPosition() && from_vls.getValue() > value) {
                    from_vls.setValue(value);
                }
            } else {
                if (from_vls.getValue() > value) {
                    from_vls.setValue(value);
                }
            }
        });

        base_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Position 0 selects surah and verse, 1 selects pages and 2 selects juz. Only mode
                // 0 shows the surah pickers, and each mode sets its own maximum on both value
                // selectors.
                switch (arg2) {
                    case 0:
                        fromSure_spn.setVisibility(View.VISIBLE);
                        toSure_spn.setVisibility(View.VISIBLE);
                        fromSure_txt.setVisibility(View.VISIBLE);
                        toSure_txt.setVisibility(View.VISIBLE);
                        from_txt.setText(getString(R.string.fromFirstOfAye));
                        to_txt.setText(getString(R.string.toEndOfAye));
                        from_vls.setMaxValue(dbManager.getDB().sureDao().getSureTedadAye(fromSure_spn.getSelectedItemPosition() + 1));
                        to_vls.setMaxValue(dbManager.getDB().sureDao().getSureTedadAye(toSure_spn.getSelectedItemPosition() + 1));
                        break;
                    case 1:
                        fromSure_spn.setVisibility(View.INVISIBLE);
                        toSure_spn.setVisibility(View.INVISIBLE);
                        fromSure_txt.setVisibility(View.INVISIBLE);
                        toSure_txt.setVisibility(View.INVISIBLE);
                        from_txt.setText(getString(R.string.fromFirstOfPage));
                        to_txt.setText(getString(R.string.toEndOfPage));
                        // Page and juz modes use fixed maximum values instead of a verse count
                        // from the database.
                        from_vls.setMaxValue(604);
                        to_vls.setMaxValue(604);
                        break;
                    case 2:
                        fromSure_spn.setVisibility(View.INVISIBLE);
                        toSure_spn.setVisibility(View.INVISIBLE);
                        fromSure_txt.setVisibility(View.INVISIBLE);
                        toSure_txt.setVisibility(View.INVISIBLE);
                        from_txt.setText(getString(R.string.fromFirstOfJoz));
                        to_txt.setText(getString(R.string.toEndOfJoz));
                        from_vls.setMaxValue(30);
                        to_vls.setMaxValue(30);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });


        mMenu = new Menu(false);
        mMenu.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(Util.getDrawable(this, R.drawable.btn_right1))
                .setText(getString(R.string.remove))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .build());

        fromSurAye = new ArrayList<>();
        toSurAye = new ArrayList<>();
        // Builds the start and end codes for the current mode. Surah mode composes them from the
        // surah and verse numbers. Page and juz modes ask the database for the first verse of the
        // start unit and the last verse of the end unit. Any other spinner position leaves both
        // strings empty.
        btnAddRange.setOnClickListener(view -> {
            String from = "", to = "";
            switch (base_spn.getSelectedItemPosition()) {
                case 0:
                    from = Util.makeSurAye(fromSure_spn.getSelectedItemPosition() + 1, from_vls.getValue());
                    to = Util.makeSurAye(toSure_spn.getSelectedItemPosition() + 1, to_vls.getValue());
                    break;
                case 1:
                    from = dbManager.getDB().AyeDao().getFirstSurAyeInPage(from_vls.getValue());
                    to = dbManager.getDB().AyeDao().getLastSurAyeInPage(to_vls.getValue());
                    break;
                case 2:
                    from = dbManager.getDB().AyeDao().getFirstSurAyeInJuz(from_vls.getValue());
                    to = dbManager.getDB().AyeDao().getLastSurAyeInJuz(to_vls.getValue());
                    break;
            }
            // Both codes pass through Util.toEnglish_nums before hasConflict and the substring
            // calls parse them with Integer.parseInt.
            from = Util.toEnglish_nums(from);
            to = Util.toEnglish_nums(to);

            int conflictedPart = hasConflict(from, to, fromSurAye, toSurAye);

            // The verse-count check runs first, so a range with fewer than 10 verses gets the
            // short-range dialog even if it also overlaps a stored range.
            int tedadAye = dbManager.getDB().searchDao().getTedadAyeBetween(from, to);
            if (tedadAye < 10) {
                mahdudeLessAyeDialog();
            } else if (conflictedPart < 0) {
                fromSurAye.add(from);
                toSurAye.add(to);

                // The two lists are sorted separately. Stored ranges never overlap, so ordering
                // them by start also orders them by end, and index i still pairs each start with
                // its own end.
                Collections.sort(fromSurAye);
                Collections.sort(toSurAye);

                // merge ranges that directly follow each other
                for (int i = 0; i < fromSurAye.size(); i++) {
                    // While the verse after to[i], as returned by getNNextSurAye, equals
                    // from[i+1], range i takes over the end of range i+1 and that range is
                    // removed. For example, if 001001..001007 is followed by 001008..001020 and
                    // the verse after 001007 is 001008, the two become 001001..001020. The inner
                    // loop then checks the new neighbour.
                    while (i < fromSurAye.size() - 1) {
                        String incrementedFrom = dbManager.getDB().searchDao().getNNextSurAye(toSurAye.get(i), 1);
                        if (incrementedFrom.equals(fromSurAye.get(i + 1))) {
                            toSurAye.set(i, toSurAye.get(i + 1));
                            fromSurAye.remove(i + 1);
                            toSurAye.remove(i + 1);
                        } else {
                            break;
                        }
                    }
                }

                // The display text uses the surah and verse numbers sliced from the fixed-width
                // code, plus the page and juz looked up for that verse. The rows are rebuilt from
                // the sorted, merged ranges, so row i stays range i.
                rangeList.clear();
                for (int r = 0; r < fromSurAye.size(); r++) {
                from = fromSurAye.get(r);
                to = toSurAye.get(r);
                // Characters 0-2 of a code give the surah number for the name lookup, and
                // characters 3-5 give the verse number that is shown.
                String mahdoudeAzmoon =
                        getString(R.string.fromFirstOf) + " " +
                                getString(R.string.verse) + " " +
                                Integer.parseInt(from.substring(3, 6)) + " " +
                                getString(R.string.surah) + " " +
                                dbManager.getDB().sureDao().getSureName(Integer.parseInt(from.substring(0, 3))) + " ، " +
                                getString(R.string.page) + " " +
                                dbManager.getDB().AyeDao().getPage(from) + " ، " +
                                getString(R.string.part) + " " +
                                dbManager.getDB().AyeDao().getJuzId(from) + "\n" +

                                getString(R.string.toEndOf) + " " +
                                getString(R.string.verse) + " " +
                                Integer.parseInt(to.substring(3, 6)) + " " +
                                getString(R.string.surah) + " " +
                                dbManager.getDB().sureDao().getSureName(Integer.parseInt(to.substring(0, 3))) + " ، " +
                                getString(R.string.page) + " " +
                                dbManager.getDB().AyeDao().getPage(to) + " ، " +
                                getString(R.string.part) + " " +
                                dbManager.getDB().AyeDao().getJuzId(to);

                rangeList.add(mahdoudeAzmoon);
                }

                // Notifying the adapter after the full rebuild lets the list redraw the sorted and
                // merged rows at once.
                mAdapter.notifyDataSetChanged();

            } else {
                // The dialog shows the 1-based position of the first stored range that overlaps.
                conflictDialog(conflictedPart);
            }


        });

        btnStartAzmoon.setOnClickListener(view -> {

            // With no stored ranges, the activity shows a dialog and returns from the try block,
            // so no intent is sent.
            if (rangeList.size() == 0) {
                try {
                    dialog(getString(R.string.noMahdudeChoosenTitle), getString(R.string.noMahdudeChoosenMessage));
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Intent myIntent = new Intent(AzmoonRangesActivity.this, AzmoonActivity.class);
            // AzmoonActivity receives the parallel start and end lists under these keys, together
            // with type_id 5.
            myIntent.putStringArrayListExtra("fromSurAye", fromSurAye);
            myIntent.putStringArrayListExtra("toSurAye", toSurAye);
            myIntent.putExtra("type_id", 5);

            List<Integer> pages;

            pages = dbManager.getDB().pageDataDao().getMahfuzatPages();

            // Ranges built from the memorized pages are added only when such pages exist. Element
            // 0 of the result holds start codes and element 1 holds end codes.
            if (pages != null && pages.size() > 0) {
                ArrayList<String>[] mahfuzat = Util.calcMahfuzatRanges(dbManager, pages);
                myIntent.putStringArrayListExtra("fromMahfuzat", mahfuzat[0]);
                myIntent.putStringArrayListExtra("toMahfuzat", mahfuzat[1]);
            }


            startActivity(myIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes this screen, so going back from AzmoonActivity does not return
            // here.
            finish();
        });

        // The back icon is turned 180 degrees for any direction other than left-to-right, and the
        // toolbar takes the stored direction.
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == ViewCompat.LAYOUT_DIRECTION_LTR ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() != ViewCompat.LAYOUT_DIRECTION_LTR ? 180 : 0);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());


    }

    /**
     * Shows the short-range warning. Its button has no action and only dismisses the dialog.
     */
    public void mahdudeLessAyeDialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getString(R.string.mahdudeLessThan10Title));
        builder1.setMessage(getString(R.string.mahdudeLessThan10Message));
        builder1.setPositiveButton(
                getString(R.string.azmoon_I_understand),
                (dialog, id) -> {
                });
        builder1.show();

    }

    /**
     * Shows the overlap warning, filling the 1-based index of the conflicting range into the
     * message string.
     */
    public void conflictDialog(int conflictedPart) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getString(R.string.conflictMahdudeTitle));
        builder1.setMessage(getString(R.string.conflictMahdudeMessage, conflictedPart));
        builder1.setPositiveButton(
                getString(R.string.azmoon_I_understand),
                (dialog, id) -> {
                });
        builder1.show();

    }


    public void initUiAndListener() {
        Util.initToolbar(R.string.choose_azmoon_range, R.drawable.ic_icon_azmoon_range, this);
        // mMenu must already exist here, because setMenu attaches the remove button built in
        // initData.
        mListView = findViewById(R.id.slideAndDragListView);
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDragViewStart(int beginPosition) {
        // The text of the picked row is kept so that onDragViewDown can write it at the drop
        // position.
        mDraggedEntity = rangeList.get(beginPosition);
        toast("onDragViewStart   beginPosition--->" + beginPosition);
    }

    @Override
    public void onDragDropViewMoved(int fromPosition, int toPosition) {
        // The row text and both codes move together so index i stays aligned. The next added range
        // re-sorts all three lists, so a dragged order lasts only until then.
        String range = rangeList.remove(fromPosition);
        String from = fromSurAye.remove(fromPosition);
        String to = toSurAye.remove(fromPosition);

        rangeList.add(toPosition, range);
        fromSurAye.add(toPosition, from);
        toSurAye.add(toPosition, to);
        toast("onDragDropViewMoved   fromPosition--->" + fromPosition + "  toPosition-->" + toPosition);
    }

    @Override
    public void onDragViewDown(int finalPosition) {
        rangeList.set(finalPosition, mDraggedEntity);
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
        // The right-side remove button asks the list to animate the row away. The data itself is
        // removed in onItemDeleteAnimationFinished.
        if (direction == MenuItem.DIRECTION_RIGHT) {
            return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
        }
        return Menu.ITEM_NOTHING;
    }

    @Override
    public void onItemDeleteAnimationFinished(View view, int position) {
        // The adapter position includes header views, so their count is subtracted before removing
        // the same index from all three lists.
        rangeList.remove(position - mListView.getHeaderViewsCount());
        fromSurAye.remove(position - mListView.getHeaderViewsCount());
        toSurAye.remove(position - mListView.getHeaderViewsCount());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.range_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_drag:
                // Each toggle reads the current state from the item title: a title starting with
                // "Enable" means the feature is off, so it is switched on and the title flips.
                if (item.getTitle().toString().startsWith("Enable")) {
                    mListView.setOnDragDropListener(this);
                    item.setTitle("Disable Drag");
                } else {
                    mListView.setOnDragDropListener(null);
                    item.setTitle("Enable Drag");
                }
                break;
            case R.id.menu_item_slide_menu:
                // This slides open the row one below the first visible position, using the
                // right-side menu.
                mListView.slideItem(mListView.getFirstVisiblePosition() + 1, MenuItem.DIRECTION_RIGHT);
                break;
            case R.id.menu_item_close_menu:
                mListView.closeSlidedItem();
                break;
            case R.id.menu_item_delete_menu:
                mListView.deleteSlideItem();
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
            case R.id.menu_item_long_click:
                if (item.getTitle().toString().startsWith("Enable")) {
                    mListView.setOnItemLongClickListener(this);
                    item.setTitle("Disable Item Long Click");
                } else {
                    mListView.setOnItemLongClickListener(null);
                    item.setTitle("Enable Item Long Click");
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        toast("onItemLongClick   position--->" + position);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        toast("onScrollBackAnimationFinished   position--->" + position);
    }

    @Override
    public void onScrollBackAnimationFinished(View view, int position) {
        Log.d("SlideListDemo", "onScrollBackAnimationFinished");
    }

    /**
     * Shows a dialog with one accept button that only dismisses it. The caller must handle the
     * declared InterruptedException.
     */
    public void dialog(String title, String message) throws InterruptedException {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getString(R.string.accept),
                (arg0, arg1) -> {
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Debug messages are discarded.
     */
    private void toast(String text) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with Calligraphy before the activity uses it, so views
        // inflated from this context get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
