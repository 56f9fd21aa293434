/*
 * Runs the practice setup screen. It binds the layout's views, keeps one of four radio rows
 * selected, checks the entered page range, and on the show button encodes the chosen practice mode
 * as JSON and Intent extras before starting Main. init must run before setupListeners, because
 * init looks up the views and creates the radio listener that setupListeners attaches. The radio
 * listener and DisableAnotherViews share previousCheckedCompoundButton to track which row is
 * active and enabled. The spinner position picks the string format written in gotoQuranActivity,
 * and the checked row picks the branch inside that format.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.PracticePresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the practice view for its presenter, the click listener for the show and back buttons,
 * and the checked-change listener for the recorder and player switches.
 */
public class PracticeView implements IView.IViewActivity.IViewPractice, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @Inject
    Settings setting;
    private AppCompatActivity activity;
    private EditText fromRange, toRange, et_rb2, et_rb3_1, et_rb3_2, et_rb4;
    private Button show;
    private SwitchCompat ch_recorder, ch_player;
    /**
     * These hold the last switch states accepted by onCheckedChanged and are copied into the
     * Intent extras. A rejected switch-on never reaches them as true.
     */
    private boolean ch_recorder_status, ch_player_status;
    private PracticePresenter presenter;
    /**
     * Holds the four row radio buttons in the order rb1 to rb4. Both getCheckedCompo overloads
     * scan this list.
     */
    private List<CompoundButton> compoundButtons = new ArrayList<>();
    private TextView pr_scndTv, pr_thrdTv_1, pr_thrdTv_2;
    private MySpinner sp;
    /**
     * Holds the radio button treated as selected. DisableAnotherViews sets it to rb1 while it is
     * null, and the radio listener replaces it on each new check.
     */
    private CompoundButton previousCheckedCompoundButton;
    private RadioGroup radioGroup;
    private RadioButton rb1, rb2, rb3, rb4;
    /**
     * True only while rb1 is still checked by init and the user has picked no row. The radio
     * listener clears it.
     */
    private boolean defaultChecked = false;
    private CompoundButton.OnCheckedChangeListener onRadioButtonCheckedListener;
    private ImageView toolBarBack;

    /**
     * Only stores its arguments and touches no views. init has to be called before any other
     * method.
     */
    public PracticeView(final AppCompatActivity activity, final PracticePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }


    @Override
    public void init() {
        // Injection must come before checkValues and every later use of setting, which is null
        // until this call.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();

        radioGroup = activity.findViewById(R.id.radioGroup);
        // The radio group, the range row and the toolbar all take the direction stored in the
        // settings.
        ViewCompat.setLayoutDirection(radioGroup, setting.getLayout_Direction());

        LinearLayout ll_range = activity.findViewById(R.id.linear_range_show);
        ViewCompat.setLayoutDirection(ll_range, setting.getLayout_Direction());

        ch_recorder = activity.findViewById(R.id.ch_recorder);
        ch_player = activity.findViewById(R.id.ch_play);

        fromRange = activity.findViewById(R.id.fromRange);
        fromRange.requestFocus();
        toRange = activity.findViewById(R.id.toRange);


        sp = activity.findViewById(R.id.sp);

        show = activity.findViewById(R.id.showBtn);

        et_rb2 = activity.findViewById(R.id.et_rb2);
        et_rb3_1 = activity.findViewById(R.id.et_rb3_1);
        et_rb3_2 = activity.findViewById(R.id.et_rb3_2);
        et_rb4 = activity.findViewById(R.id.et_rb4);

        rb1 = activity.findViewById(R.id.rb_showAllAyat_Pages);
        rb1.setTag("rb1");
        // rb1 is checked here, before setupListeners attaches the radio listener, so the listener
        // does not run for this default. defaultChecked records that state instead.
        rb1.setChecked(true);
        defaultChecked = true;
        rb2 = activity.findViewById(R.id.rb_showRandom_aye_page);
        rb2.setTag("rb2");
        rb3 = activity.findViewById(R.id.rb_three);
        rb3.setTag("rb3");
        rb4 = activity.findViewById(R.id.rb_showJust_aye_page);
        rb4.setTag("rb4");

        compoundButtons.add(rb1);
        compoundButtons.add(rb2);
        compoundButtons.add(rb3);
        compoundButtons.add(rb4);

        pr_scndTv = activity.findViewById(R.id.pr_scndTv);
        pr_thrdTv_1 = activity.findViewById(R.id.pr_thrdTv_1);
        pr_thrdTv_2 = activity.findViewById(R.id.pr_thrdTv_2);

        // The radio buttons are spread over separate rows, so this listener enforces a single
        // selection by hand. Uncheck events return at once, including the ones caused by the
        // setChecked(false) calls below, so those calls do not recurse.
        onRadioButtonCheckedListener = (buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }

            // Clears the default rb1 the first time the user checks a different row.
            if (defaultChecked && rb1.isChecked())
                rb1.setChecked(false);

            // Unchecks the row that was active before. Its listener call arrives with isChecked
            // false and returns early.
            if (previousCheckedCompoundButton != null) {
                previousCheckedCompoundButton.setChecked(false);
            }

            previousCheckedCompoundButton = buttonView;

            // DisableAnotherViews grays and disables every row except the new one's. The new
            // button is then forced black, and the inputs of the other rows are cleared.
            DisableAnotherViews();
            previousCheckedCompoundButton.setTextColor(activity.getResources().getColor(R.color.black));
            showCheckedRadioBtn(previousCheckedCompoundButton);

            defaultChecked = false;
        };
        sp.setItems(activity.getResources().getStringArray(R.array.arrs));
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions 0 to 3 get the showAll_ayes, showAye and onlyAye label set.
                // Position 4 and above get the showAll_pages, showPage and onlyPage set.
                // gotoQuranActivity branches on the same index.
                if (i < 4) {
                    rb1.setText(R.string.showAll_ayes);
                    pr_scndTv.setText(R.string.show_randaom_ayes);
                    pr_thrdTv_1.setText(R.string.showAye);
                    // The two parts are joined with no space here, while the page branch below
                    // joins them with one space.
                    pr_thrdTv_2.setText(String.format("%s%s", activity.getString(R.string.hideAye), activity.getString(R.string.perPage)));
                    rb4.setText(R.string.onlyAye);
                } else {
                    rb1.setText(R.string.showAll_pages);
                    pr_scndTv.setText(R.string.show_randaom_page);
                    pr_thrdTv_1.setText(R.string.showPage);
                    pr_thrdTv_2.setText(String.format("%s %s", activity.getString(R.string.hidePage), activity.getString(R.string.perRange)));
                    rb4.setText(R.string.onlyPage);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        toolBarBack = activity.findViewById(R.id.toolbarBack);
        TextView title = activity.findViewById(R.id.toolbarTitle);
        title.setText(activity.getResources().getString(R.string.enterToPractice));
        // previousCheckedCompoundButton is still null at this point, so it becomes rb1 and only
        // rb1's row starts active.
        DisableAnotherViews();

        // Turns the back arrow 180 degrees for right-to-left layouts so it points the other way.
        if (setting.getLayout_Direction() == View.LAYOUT_DIRECTION_LTR) {
            toolBarBack.setRotation(0);
        } else {
            toolBarBack.setRotation(180);
        }

        View toolBar = activity.findViewById(R.id.toolbar);
        ViewCompat.setLayoutDirection(toolBar, setting.getLayout_Direction());
    }

    /**
     * Each child of radioGroup is cast to LinearLayout, so any other child type would throw a
     * ClassCastException. The row that holds previousCheckedCompoundButton gets black text and
     * enabled inputs, and every other row is grayed and disabled.
     */
    private void DisableAnotherViews() {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            LinearLayout view = (LinearLayout) radioGroup.getChildAt(i);
            if (previousCheckedCompoundButton == null)
                previousCheckedCompoundButton = rb1;

            if (previousCheckedCompoundButton.getParent() != view) {
                setViewTextColor(view, R.color.gray);

            } else {
                setViewTextColor(view, R.color.black);
            }
        }
    }

    /**
     * color is a resource id. R.color.gray disables the row's EditText children, and any other id
     * enables them. EditText and RadioButton both extend TextView, so they take the text color as
     * well.
     */
    private void setViewTextColor(LinearLayout view, int color) {
        for (int i = 0; i < view.getChildCount(); i++) {

            if (view.getChildAt(i) instanceof TextView)
                ((TextView) view.getChildAt(i)).setTextColor(activity.getResources().getColor(color));

            if (color == R.color.gray) {
                if (view.getChildAt(i) instanceof EditText)
                    view.getChildAt(i).setEnabled(false);
            } else {
                if (view.getChildAt(i) instanceof EditText)
                    view.getChildAt(i).setEnabled(true);
            }
        }
    }


    @Override
    public void setupListeners() {
        show.setOnClickListener(this);

        rb1.setOnCheckedChangeListener(onRadioButtonCheckedListener);
        rb2.setOnCheckedChangeListener(onRadioButtonCheckedListener);
        rb3.setOnCheckedChangeListener(onRadioButtonCheckedListener);
        rb4.setOnCheckedChangeListener(onRadioButtonCheckedListener);

        toolBarBack.setOnClickListener(this);

        ch_recorder.setOnCheckedChangeListener(this);
        ch_player.setOnCheckedChangeListener(this);

    }

    /**
     * Clears the text and error marks of the inputs that belong to other rows and keeps the
     * selected row's own fields. For example, checking rb3 empties et_rb2 and et_rb4 but leaves
     * et_rb3_1 and et_rb3_2. The switch relies on the tags set in init.
     */
    private void showCheckedRadioBtn(CompoundButton button) {
        if (button.isChecked()) {
            switch (button.getTag().toString()) {
                case "rb1":
                    et_rb2.setText("");
                    et_rb3_1.setText("");
                    et_rb3_2.setText("");
                    et_rb4.setText("");



                    et_rb2.setError(null);
                    et_rb3_1.setError(null);
                    et_rb3_2.setError(null);
                    et_rb4.setError(null);
                    break;
                case "rb2":
                    et_rb3_1.setText("");
                    et_rb3_2.setText("");
                    et_rb4.setText("");


                    et_rb3_1.setError(null);
                    et_rb3_2.setError(null);
                    et_rb4.setError(null);
                    break;
                case "rb3":
                    et_rb2.setText("");
                    et_rb4.setText("");

                    et_rb2.setError(null);
                    et_rb4.setError(null);
                    break;
                case "rb4":
                    et_rb2.setText("");
                    et_rb3_1.setText("");
                    et_rb3_2.setText("");

                    et_rb2.setError(null);
                    et_rb3_1.setError(null);
                    et_rb3_2.setError(null);
                    break;
                default:
                    break;

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Validation runs in a fixed order. Empty range fields are flagged first. Next comes
        // checkNullField, which is the first operand and marks the selected row's empty inputs.
        // After that the range must have from not above to and both within 1 to 604. For example,
        // from 10 and to 5 shows the invalid-input toast and starts nothing.
        if (v.getId() == R.id.showBtn) {
            if (Util.isNull(fromRange) || Util.isNull(toRange)) {
                if (Util.isNull(fromRange) && Util.isNull(toRange)) {
                    fromRange.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                    toRange.setError(activity.getString(R.string.thisFeildCantbeNull));
                } else if (Util.isNull(fromRange)) {
                    fromRange.setError(activity.getString(R.string.thisFeildCantbeNull));
                } else {
                    toRange.setError(activity.getString(R.string.thisFeildCantbeNull));
                }
            } else if (checkNullField(getCheckedCompo()) || Util.toInt(fromRange) > Util.toInt(toRange) || Util.toInt(fromRange) < 1 || Util.toInt(toRange) > 604) {
                notifyUser(activity.getString(R.string.invalid_input_pages), 0);

            } else {
                try {
                    gotoQuranActivity(fromRange, toRange, getSpinnerIndexValue(sp));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        } else if (v == toolBarBack) {
            activity.onBackPressed();
        }
    }

    /** Shows a toast: 0 = error, 1 = info, 2 = success. */
    public void notifyUser(String message, int params) {
        // Any params value other than 0, 1 or 2 shows no toast.
        switch (params) {
            case 0:
                Toasty.error(activity, message).show();
                break;
            case 1:
                Toasty.info(activity, message).show();
                break;
            case 2:
                Toasty.success(activity, message).show();
                break;
        }
    }

    private int getSpinnerIndexValue(MySpinner view) {
        return view.getSelectedItemPosition();
    }

    /**
     * First it reads the boundary values for the range's first and last pages from the presenter's
     * database, taking element 0 of each page query. It then builds the Range string and fills the
     * JSON according to the spinner index and the checked row. Finally it adds the common extras
     * and starts Main with a fade transition.
     */
    private void gotoQuranActivity(EditText fromRange, EditText toRange, int spinner_Index) throws JSONException {

        int from_sp_Sure = presenter.getDbManager().getDB().sureDao().getSureNoAsPage(Util.toInt(fromRange));
        int to_sp_Sure = presenter.getDbManager().getDB().sureDao().getLastSureNoAsPage(Util.toInt(toRange));
        int from_sp_ayes = Util.calculateAyeNumber(presenter.getDbManager().getDB().AyeDao().getPageFirstAyes(Util.toInt(fromRange), 1).get(0));
        int to_sp_ayes = Util.calculateAyeNumber(presenter.getDbManager().getDB().AyeDao().getpageLastAyes(Util.toInt(toRange), 1).get(0));

        // Uses the raw field text, not the parsed number. For example, from 3 and to 7 give Range
        // "P3-P7", the prefix of most of the values below.
        String fromPage = "P" + fromRange.getText().toString();
        String toPage = "P" + toRange.getText().toString();
        String Range = fromPage + "-" + toPage;


        // Each key gets at most one value. A key that is never set is simply absent from the JSON.
        JSONObject json = new JSONObject();
        json.put("Range", Range);

        Intent intent = new Intent(activity.getApplicationContext(), Main.class);

        // The spinner index selects the marker strings, and the checked row selects the branch
        // inside each case. The final else is the rb4 branch, and it is also reached when none of
        // rb1 to rb3 is checked.
        switch (spinner_Index) {
            case 0:
                if (getCheckedCompo("rb1")) {
                    // With Range "P3-P7" this stores "P3-P7/true", the only branch here that ends
                    // ShowPage with true.
                    json.put("ShowPage", Range + "/true");
                } else if (getCheckedCompo("rb2")) {
                    // Repeats checkNullField's emptiness test, so an empty field adds no ShowPage
                    // or ShowAye entry at all.
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        json.put("ShowPage", Range + "/false");

                        int randomCount = Util.toInt(et_rb2.getText().toString().trim());
                        // The presenter's random picks for this page range travel as a string-list
                        // extra beside the JSON.
                        intent.putStringArrayListExtra("randoms",
                                presenter.fetchRandomSurAyes(fromRange.getText().toString(),
                                        toRange.getText().toString(), randomCount));
                        // Unlike the other ShowAye values in this case, this one has no Range
                        // prefix. A count of 5 stores "5/true".
                        json.put("ShowAye", randomCount + "/" + "true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        int from = Util.toInt(et_rb3_1.getText().toString().trim());
                        int to = Util.toInt(et_rb3_2.getText().toString().trim());
                        json.put("ShowPage", Range + "/false");
                        // Inputs 2 and 4 give "D2/D4", so ShowAye becomes "P3-P7/D2/D4/true".
                        String range = "D" + from + "/D" + to;
                        json.put("ShowAye", Range + "/" + range + "/" + "true");
                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        int aye_id = Util.toInt(et_rb4.getText().toString().trim());
                        json.put("ShowPage", Range + "/false");
                        // An input of 12 stores "P3-P7/12/true".
                        json.put("ShowAye", Range + "/" + aye_id + "/" + "true");
                    }
                }


                break;

            // Same branch layout as case 0, but rb1 adds a ShowWord value carrying F2. The other
            // rows use the prefixes "ff", "fdf" and "sf".
            case 1:
                if (getCheckedCompo("rb1")) {
                    json.put("ShowPage", Range + "/false");
                    json.put("ShowWord", Range + "/F2/true");
                } else if (getCheckedCompo("rb2")) {
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        json.put("ShowPage", Range + "/false");
                        int randsurai_ayeCount = Util.toInt(et_rb2.getText().toString().trim());
                        intent.putStringArrayListExtra("randoms",
                                presenter.fetchRandomSurAyes(fromRange.getText().toString(),
                                        toRange.getText().toString(),
                                        randsurai_ayeCount));
                        // A count of 5 gives "P3-P7/ff5/true".
                        json.put("ShowAye", Range + "/ff" + randsurai_ayeCount + "/true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        int from = Util.toInt(et_rb3_1.getText().toString().trim());
                        int to = Util.toInt(et_rb3_2.getText().toString().trim());

                        json.put("ShowPage", Range + "/false");
                        // Inputs 2 and 4 give "fdf2/fdf4", so ShowAye becomes
                        // "P3-P7/fdf2/fdf4/true".
                        String range = "fdf" + from + "/fdf" + to;
                        json.put("ShowAye", Range + "/" + range + "/" + "true");
                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        int aye_id = Util.toInt(et_rb4.getText().toString().trim());
                        json.put("ShowPage", Range + "/false");
                        json.put("ShowAye", Range + "/sf" + aye_id + "/" + "true");
                    }
                }

                break;
            // Mirrors case 1 with L2 in ShowWord and the prefixes "ll", "ldl" and "sl".
            case 2:
                if (getCheckedCompo("rb1")) {
                    json.put("ShowPage", Range + "/false");
                    json.put("ShowWord", Range + "/L2/true");
                } else if (getCheckedCompo("rb2")) {
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        json.put("ShowPage", Range + "/false");
                        int randsurai_ayeCount = Util.toInt(et_rb2.getText().toString().trim());
                        intent.putStringArrayListExtra("randoms",
                                presenter.fetchRandomSurAyes(fromRange.getText().toString(),
                                        toRange.getText().toString(),
                                        randsurai_ayeCount));
                        json.put("ShowAye", Range + "/ll" + randsurai_ayeCount + "/true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        int from = Util.toInt(et_rb3_1.getText().toString().trim());
                        int to = Util.toInt(et_rb3_2.getText().toString().trim());

                        json.put("ShowPage", Range + "/false");
                        // Inputs 2 and 4 give "P3-P7/ldl2/ldl4/true".
                        String range = "ldl" + from + "/ldl" + to;
                        json.put("ShowAye", Range + "/" + range + "/" + "true");

                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        int aye_id = Util.toInt(et_rb4.getText().toString().trim());
                        json.put("ShowPage", Range + "/false");
                        json.put("ShowAye", Range + "/sl" + aye_id + "/" + "true");
                    }
                }
                break;
            // Writes ShowAyeNo instead of ShowAye. Only the rb2 branch here sets the wsn extra.
            case 3:
                if (getCheckedCompo("rb1")) {
                    json.put("ShowPage", Range + "/false");
                } else if (getCheckedCompo("rb2")) {
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        int randsurai_ayeCount = Util.toInt(et_rb2.getText().toString().trim());
                        intent.putStringArrayListExtra("randoms",
                                presenter.fetchRandomSurAyes(fromRange.getText().toString(),
                                        toRange.getText().toString(), randsurai_ayeCount));
                        json.put("ShowPage", Range + "/false");
                        intent.putExtra("wsn", true);
                        // A count of 5 gives "P3-P7/R5/true".
                        json.put("ShowAyeNo", Range + "/R" + randsurai_ayeCount + "/true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        int from = Util.toInt(et_rb3_1.getText().toString().trim());
                        int to = Util.toInt(et_rb3_2.getText().toString().trim());
                        json.put("ShowPage", Range + "/false");

                        String range = "D" + from + "/D" + to;
                        // Unlike the rb2 branch, this value ends in "/false". Inputs 2 and 4 give
                        // "P3-P7/D2/D4/false".
                        json.put("ShowAyeNo", Range + "/" + range + "/false");
                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        int aye_id = Util.toInt(et_rb4.getText().toString().trim());
                        json.put("ShowPage", Range + "/false");
                        // An input of 12 gives "P3-P7/s12/false".
                        json.put("ShowAyeNo", Range + "/s" + aye_id + "/false");
                    }
                }

                break;
            // Page-based cases put two comma-separated entries into ShowPage: the whole range
            // marked false, then the part to show.
            case 4:
                if (getCheckedCompo("rb1")) {
                    // Gives "P3-P7/false,P3-P7/F2/true".
                    json.put("ShowPage", Range + "/false" + "," + Range + "/F2/true");
                } else if (getCheckedCompo("rb2")) {
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        int randomPageCount = Util.toInt(et_rb2.getText().toString().trim());
                        // The count is compared with to minus from, not with the page count. For
                        // pages 3 to 7 at most 4 is accepted, and 5 shows the error toast.
                        if (randomPageCount > (Util.toInt(toRange) - Util.toInt(fromRange))) {
                            notifyUser(activity.getString(R.string.bigger_random_count), 0);
                            // Returns before any extras are added, so no activity is started.
                            return;
                        }

                        // A count of 4 gives "P3-P7/false,P3-P7/rpf4/true".
                        json.put("ShowPage", Range + "/false," + Range + "/" +
                                "rpf" + randomPageCount + "/true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        int from = Util.toInt(et_rb3_1.getText().toString().trim());
                        int to = Util.toInt(et_rb3_2.getText().toString().trim());
                        String range = "DFD" + from + "/DFD" + to;
                        String showPage_range = Range + "/" + range + "/" + "true";
                        // The separator here is " , " with spaces, unlike the "," used in the
                        // other branches. Inputs 2 and 4 give "P3-P7/false ,
                        // P3-P7/DFD2/DFD4/true".
                        json.put("ShowPage", Range + "/false" + " , " + showPage_range);
                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        int page_no = Util.toInt(et_rb4.getText().toString().trim());
                        // The second entry is a one-page range. An input of 9 gives
                        // "P3-P7/false,P9-P9/F2/true".
                        json.put("ShowPage", Range + "/false" + "," + "P" + page_no + "-P" + page_no + "/F2/true");
                    }
                }

                break;
            // Mirrors case 4 with L2, "rpl" and "DLD" in place of F2, "rpf" and "DFD", and with
            // the same count limit.
            case 5:
                if (getCheckedCompo("rb1")) {
                    json.put("ShowPage", Range + "/false" + "," + Range + "/L2/true");
                } else if (getCheckedCompo("rb2")) {
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        int randPageLivan = Util.toInt(et_rb2.getText().toString().trim());
                        // Same limit as case 4: the count may not exceed to minus from, or the
                        // toast is shown and nothing starts.
                        if (randPageLivan > (Util.toInt(toRange) - Util.toInt(fromRange))) {
                            notifyUser(activity.getString(R.string.bigger_random_count), 0);
                            return;
                        }

                        json.put("ShowPage", Range + "/false" +
                                "," + Range + "/rpl" + randPageLivan + "/true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        int from = Util.toInt(et_rb3_1.getText().toString().trim());
                        int to = Util.toInt(et_rb3_2.getText().toString().trim());
                        String range = "DLD" + from + "/DLD" + to;
                        String showPage_range = Range + "/" + range + "/" + "true";
                        json.put("ShowPage", Range + "/false" + " , " + showPage_range);
                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        int page_no = Util.toInt(et_rb4.getText().toString().trim());
                        // An input of 9 gives "P3-P7/false,P9-P9/L2/true".
                        json.put("ShowPage", Range + "/false" + ",P" + page_no + "-P" + page_no + "/L2/true");
                    }
                }


                break;


             // Writes ShowPageNo and sets the wsn extra in each branch that adds data. The inputs
             // are copied as raw text instead of being parsed.
             case 6:
                if (getCheckedCompo("rb1")) {
                    json.put("ShowPage", Range + "/false");
                    intent.putExtra("wsn", true);
                } else if (getCheckedCompo("rb2")) {
                    if (!Util.isNull(et_rb2.getText().toString())) {
                        json.put("ShowPage", Range + "/false");
                        intent.putExtra("wsn", true);
                        // An input of 5 gives "P3-P7/random5/true".
                        json.put("ShowPageNo", Range + "/" +
                                "random" + et_rb2.getText().toString() + "/true");
                    }
                } else if (getCheckedCompo("rb3")) {
                    if (!Util.isNull(et_rb3_1.getText().toString()) && !Util.isNull(et_rb3_2.getText().toString())) {
                        json.put("ShowPage", Range + "/false");
                        intent.putExtra("wsn", true);
                        // Inputs 2 and 4 give "sRhR[2&4]". This ShowPageNo value has no trailing
                        // true or false part.
                        String range = "sRhR[" + et_rb3_1.getText().toString() + "&" + et_rb3_2.getText().toString()+"]";
                        json.put("ShowPageNo", Range + "/" + range );

                    }
                } else {
                    if (!Util.isNull(et_rb4.getText().toString())) {
                        intent.putExtra("wsn", true);
                        json.put("ShowPage", Range + "/false");
                        // An input of 9 gives "P3-P7/just9/true".
                        json.put("ShowPageNo", Range + "/just" + et_rb4.getText().toString() + "/true");
                    }
                }
                break;


            // Spinner indices above 6 send only the Range key.
            default:
                break;
        }


        // These extras are added in every case. The recorder and player flags come from the states
        // accepted in onCheckedChanged, not from reading the switches directly.
        intent.putExtra("extra", json.toString());
        intent.putExtra("name", "practice");
        intent.putExtra("recorder", ch_recorder_status);
        intent.putExtra("pr_player", ch_player_status);
        intent.putExtra("bsh_sp_fromS", from_sp_Sure);
        intent.putExtra("bsh_sp_toS", to_sp_Sure);
        intent.putExtra("bsh_sp_fromA", from_sp_ayes);
        intent.putExtra("bsh_sp_toA", to_sp_ayes);

        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        MainActivityView.quranPage = true;
    }

    /**
     * Scans all four buttons and returns true only if a checked one carries the given tag.
     */
    private boolean getCheckedCompo(String tag) {

        boolean b = false;
        for (CompoundButton compoundButton : compoundButtons) {
            if (compoundButton.isChecked() && compoundButton.getTag().equals(tag)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Returns the tag of the last checked button in list order. When none is checked, the result
     * matches no tag, so checkNullField falls to its default branch and checks et_rb4.
     */
    private String getCheckedCompo() {
        String checked = "";
        for (CompoundButton compoundButton : compoundButtons) {
            if (compoundButton.isChecked()) {
                checked = compoundButton.getTag().toString();
            }
        }

        return checked;
    }

    /**
     * Returns true when the selected row's required inputs are empty and marks each empty field
     * with an error. rb1 needs no input, and every other string is treated as rb4.
     */
    private boolean checkNullField(String checked) {
        boolean b = false;
        switch (checked) {

            case "rb1":
                b = false;
                break;
            case "rb2":
                if (Util.isNull(et_rb2.getText().toString())) {
                    b = true;
                    et_rb2.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                }
                break;

            case "rb3":
                // Both-empty is flagged here, and the two checks below flag the same fields again,
                // so a single empty field is caught as well.
                if (Util.isNull(et_rb3_1.getText().toString()) && Util.isNull(et_rb3_2.getText().toString())) {
                    et_rb3_1.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                    et_rb3_2.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                    b = true;
                }
                if (Util.isNull(et_rb3_1.getText().toString())) {
                    et_rb3_1.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                    b = true;
                }
                if (Util.isNull(et_rb3_2.getText().toString())) {
                    et_rb3_2.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                    b = true;

                }
                break;

            default:
                if (Util.isNull(et_rb4.getText().toString())) {
                    b = true;
                    et_rb4.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
                }
                break;
        }

        return b;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (compoundButton.getId() == R.id.ch_recorder) {
            if (b && ch_player.isChecked()) {
                notifyUser(activity.getString(R.string.conflictUse), 0);
                ch_recorder.setChecked(false);
            } else {
                ch_recorder_status = b;
            }
        } else if (compoundButton.getId() == R.id.ch_play) {

            if (b && ch_recorder.isChecked()) {
                ch_player.setChecked(false);
                notifyUser(activity.getString(R.string.conflictUse), 0);
            } else {
                ch_player_status = b;
            }

        }


    }
}
