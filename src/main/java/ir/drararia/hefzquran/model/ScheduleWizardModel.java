/*
 * Builds the question tree for a schedule setup wizard and preselects earlier answers when
 * ScheduleView.reset_full is false. onNewRootPageList first injects the database manager. It then
 * reads saved answers from the private preferences file "shp", where each value is a "!"-separated
 * string, and turns them into selected flags on Option objects. Next it creates the pages,
 * including thirty joz pages of per-page ratings built from ScheduleUtil.getPageData. Finally it
 * hangs every page under a root age page, whose chosen option decides whether the time page
 * appears.
 */
package ir.drararia.hefzquran.model;

import android.content.Context;
import android.content.SharedPreferences;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleBranchPage;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixed2DChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.PageList;
import ir.drararia.hefzquran.moduls.wizard.model.SingleBranchPage;
import ir.drararia.hefzquran.moduls.wizard.model.SingleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.SuperOption;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.ScheduleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScheduleWizardModel extends AbstractWizardModel {

    /**
     * Filled by the injection at the start of onNewRootPageList, so it is null before that method
     * runs.
     */
    @Inject
    AssetDataBaseManager dbManager;

    public ScheduleWizardModel(Context context) {
        super(context);
    }

    @Override
    protected PageList onNewRootPageList() {
        // Both injections must run before ScheduleUtil.getPageData below, which receives
        // dbManager; the second call injects into the manager that the first call just set.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        // Preselect previously saved answers unless a full reset was requested
        boolean reset = !ScheduleView.reset_full;

        SharedPreferences shp = App.context.getSharedPreferences("shp", Context.MODE_PRIVATE);
        // Only the first "!"-separated token is parsed. A stored "3!" gives 3, and the default
        // "0!" gives 0, meaning no saved age; a first token that is not a number throws
        // NumberFormatException.
        int schedule_age = Integer.parseInt(shp.getString("schedule_age", "0!").split("!")[0]);
        // Time and mode default to -1 because a saved time of 0 is a real answer, the first time
        // option.
        int schedule_time = Integer.parseInt(shp.getString("schedule_time", "-1!").split("!")[0]);
        int schedule_mode = Integer.parseInt(shp.getString("schedule_mode", "-1!").split("!")[0]);
        String schedule_lastReservations = shp.getString("schedule_lastReservations", null);
        String schedule_self = shp.getString("schedule_self", null);
        // The default "!" splits into an empty array, so no day value can match when nothing is
        // saved; a saved "2!5" gives {"2","5"}.
        String[] schedule_holiday = shp.getString("schedule_holiday", "!").split("!");
        int schedule_start_joz = Integer.parseInt(shp.getString("schedule_start_joz", "0!").split("!")[0]);

        Option[] oary_age = new Option[4];
        oary_age[0] = new Option(Constants.age[0], "1");
        oary_age[1] = new Option(Constants.age[1], "2");
        oary_age[2] = new Option(Constants.age[2], "3");
        oary_age[3] = new Option(Constants.age[3], "4");
        // Saved ages run from 1 to 4 while the array runs from 0 to 3, so a saved age of 3 selects
        // oary_age[2]. A stored value outside 0 to 4 would index outside the array.
        if (reset && schedule_age != 0)
            oary_age[schedule_age - 1].setSelected(true);

        Option[] oary_time = new Option[6];
        oary_time[0] = new Option(Constants.time[0], "0");
        oary_time[1] = new Option(Constants.time[1], "1");
        oary_time[2] = new Option(Constants.time[2], "2");
        oary_time[3] = new Option(Constants.time[3], "3");
        oary_time[4] = new Option(Constants.time[4], "4");
        oary_time[5] = new Option(Constants.time[5], "5");
        if (reset && schedule_time != -1)
            oary_time[schedule_time].setSelected(true);

        // Ten options share seven values: indices 0 and 1 both carry "0", 2 and 3 carry "1", and 7
        // and 8 carry "5".
        Option[] oary_schedule_self = new Option[10];
        oary_schedule_self[0] = new Option(Constants.minLine[0], "0");
        oary_schedule_self[1] = new Option(Constants.minLine[1], "0");
        oary_schedule_self[2] = new Option(Constants.minLine[2], "1");
        oary_schedule_self[3] = new Option(Constants.minLine[3], "1");
        oary_schedule_self[4] = new Option(Constants.minLine[4], "2");
        oary_schedule_self[5] = new Option(Constants.minLine[5], "3");
        oary_schedule_self[6] = new Option(Constants.minLine[6], "4");
        oary_schedule_self[7] = new Option(Constants.minLine[7], "5");
        oary_schedule_self[8] = new Option(Constants.minLine[8], "5");
        oary_schedule_self[9] = new Option(Constants.minLine[9], "6");
        if (reset && schedule_self != null)
            switch (Integer.parseInt(schedule_self.replace("!", ""))) {
                case 0:
                    oary_schedule_self[0].setSelected(true);
                    break;
                case 1:
                    oary_schedule_self[2].setSelected(true);
                    break;
                case 2:
                    oary_schedule_self[4].setSelected(true);
                    break;
                case 3:
                    oary_schedule_self[5].setSelected(true);
                    break;
                case 4:
                    oary_schedule_self[6].setSelected(true);
                    break;
                case 5:
                    oary_schedule_self[7].setSelected(true);
                    break;
                case 6:
                    oary_schedule_self[9].setSelected(true);
                    break;
            }

        Option[] oary_schedule_holiday = new Option[7];
        // A day is preselected when its value, "1" to "7", is among the saved tokens; for example,
        // saved "2!5" marks the second and fifth days.
        oary_schedule_holiday[0] = new Option(Constants.daysWeek[0], "1", reset && Util.contains(schedule_holiday, "1"));
        oary_schedule_holiday[1] = new Option(Constants.daysWeek[1], "2", reset && Util.contains(schedule_holiday, "2"));
        oary_schedule_holiday[2] = new Option(Constants.daysWeek[2], "3", reset && Util.contains(schedule_holiday, "3"));
        oary_schedule_holiday[3] = new Option(Constants.daysWeek[3], "4", reset && Util.contains(schedule_holiday, "4"));
        oary_schedule_holiday[4] = new Option(Constants.daysWeek[4], "5", reset && Util.contains(schedule_holiday, "5"));
        oary_schedule_holiday[5] = new Option(Constants.daysWeek[5], "6", reset && Util.contains(schedule_holiday, "6"));
        oary_schedule_holiday[6] = new Option(Constants.daysWeek[6], "7", reset && Util.contains(schedule_holiday, "7"));

        Option[] oary_mode = new Option[3];
        oary_mode[0] = new Option(Constants.schedule_mode[0], "1");
        oary_mode[1] = new Option(Constants.schedule_mode[1], "2");
        oary_mode[2] = new Option(Constants.schedule_mode[2], "3");
        // Mode follows the age pattern: a saved value of 1 to 3 selects index 0 to 2, and -1 means
        // nothing was saved.
        if (reset && schedule_mode != -1)
            oary_mode[schedule_mode - 1].setSelected(true);

        SingleBranchPage age = new SingleBranchPage(this, "schedule_age",
                App.context.getString(R.string.w_sc_t_ages),
                App.context.getString(R.string.w_sc_d_ages))
                .setRequired(true);

        SingleFixedChoicePage time = (SingleFixedChoicePage) new SingleFixedChoicePage(this, "schedule_time",
                App.context.getString(R.string.w_sc_t_time),
                App.context.getString(R.string.w_sc_d_time))
                .setRequired(true)
                .setOptions(oary_time);

        MultipleBranchPage joz_reservation = (MultipleBranchPage) new MultipleBranchPage(this, "schedule_reservations",
                App.context.getString(R.string.w_sc_t_joz_reservations),
                App.context.getString(R.string.w_sc_d_joz_reservations)).setRequired(true);

        SingleFixedChoicePage start_joz_reservation = (SingleFixedChoicePage) new SingleFixedChoicePage(this, "schedule_start_joz",
                App.context.getResources().getString(R.string.w_sc_t_start),
                App.context.getResources().getString(R.string.w_sc_d_start)).setRequired(true);


        // Element 0 of the returned list holds the saved joz numbers and element j holds the page
        // ratings for joz j, so the list needs at least 31 entries for the loop below.
        List<String> allPageSchedule_str = ScheduleUtil.getPageData(dbManager);
        String[] schedule_joz = allPageSchedule_str.get(0).split("!");
        for (int j = 1; j <= 30; j++) {
            Option joz_option = new Option(App.context.getString(R.string.w_sc_joz) + " " + j, String.valueOf(j),
                    reset && Util.contains(schedule_joz, String.valueOf(j)));
            // Constants.joz_s[j - 1] holds the first and last page of joz j, inclusive; with pages
            // 22 to 41 the array gets 20 slots, and page 22 goes into slot 0.
            SuperOption[] superOptions = new SuperOption[Constants.joz_s[j - 1][1] - Constants.joz_s[j - 1][0] + 1];
            for (int p = Constants.joz_s[j - 1][0]; p <= Constants.joz_s[j - 1][1]; p++) {
                String[] schedule_page = allPageSchedule_str.get(j).split("!");
                // Each page gets three options valued "p:3", "p:2" and "p:1", added in good,
                // middle, poor order; a saved token "25:2" in that joz's string preselects the
                // middle option of page 25.
                Option p3_option = new Option(App.context.getString(R.string.w_sc_good), p + ":3",
                        reset && Util.contains(schedule_page, p + ":3"));
                Option p2_option = new Option(App.context.getString(R.string.w_sc_middle), p + ":2",
                        reset && Util.contains(schedule_page, p + ":2"));
                Option p1_option = new Option(App.context.getString(R.string.w_sc_poor), p + ":1",
                        reset && Util.contains(schedule_page, p + ":1"));
                p3_option.setTitle(App.context.getString(R.string.w_sc_page) + " " + p + ": ");
                p2_option.setTitle(App.context.getString(R.string.w_sc_page) + " " + p + ": ");
                p1_option.setTitle(App.context.getString(R.string.w_sc_page) + " " + p + ": ");
                List<Option> optionList = new ArrayList<>();
                optionList.add(p3_option);
                optionList.add(p2_option);
                optionList.add(p1_option);
                superOptions[p - Constants.joz_s[j - 1][0]] = new SuperOption("page" + p, App.context.getString(R.string.w_sc_page) + " " + p, optionList);
            }
            // Pairs joz option j with a required rating page keyed "schedule_joz_" + j, which
            // carries the page options built above.
            joz_reservation.addBranch(joz_option, new MultipleFixed2DChoicePage(this, "schedule_joz_" + j,
                    App.context.getString(R.string.w_sc_joz) + " " + j,
                    App.context.getString(R.string.w_sc_joz_dec, j))
                    .setSuperOptions(superOptions)
                    .setRequired(true));
            // Options are added in joz order, so the option at index k has value k + 1; that is
            // why the restore below uses schedule_start_joz - 1 and must run after the loop.
            start_joz_reservation.addOption(new Option(App.context.getString(R.string.w_sc_joz) + " " + j, String.valueOf(j)));
        }
        if (reset && schedule_start_joz>0)
            start_joz_reservation.getOptionAt(schedule_start_joz-1).setSelected(true);


        SingleBranchPage lastReservations = new SingleBranchPage(this, "schedule_lastReservations",
                App.context.getString(R.string.w_sc_t_last_reservations),
                App.context.getString(R.string.w_sc_d_last_reservations)).setRequired(true);
        Option lastReservations_Y = new Option(App.context.getString(R.string.w_sc_last_reservations_y), "true");
        Option lastReservations_N = new Option(App.context.getString(R.string.w_sc_last_reservations_n), "false");
        // Only the first saved token decides: "true!" selects yes, and any other text parses as
        // false and selects no.
        if (reset && schedule_lastReservations != null)
            if (Boolean.parseBoolean(schedule_lastReservations.split("!")[0]))
                lastReservations_Y.setSelected(true);
            else
                lastReservations_N.setSelected(true);
        // The yes option leads to the joz rating pages and then the schedule_self choice, while
        // the no option is added with no pages of its own.
        lastReservations.addBranch(lastReservations_Y, joz_reservation,
                new SingleFixedChoicePage(this, "schedule_self",
                        App.context.getResources().getString(R.string.w_sc_t_self),
                        App.context.getResources().getString(R.string.w_sc_d_self)).setOptions(oary_schedule_self).setRequired(true))
                .addBranch(lastReservations_N);

        // Holidays are the only question built here that is not marked required.
        MultipleFixedChoicePage holiday = (MultipleFixedChoicePage) new MultipleFixedChoicePage(this, "schedule_holiday",
                App.context.getResources().getString(R.string.w_sc_holiday_title),
                App.context.getResources().getString(R.string.w_sc_holiday_description)).setOptions(oary_schedule_holiday);

        SingleFixedChoicePage mode = (SingleFixedChoicePage) new SingleFixedChoicePage(this, "schedule_mode",
                App.context.getResources().getString(R.string.w_sc_t_type),
                App.context.getResources().getString(R.string.w_sc_d_type)).setOptions(oary_mode).setRequired(true);

        // Ages 1 and 4 skip the time page, while ages 2 and 3 ask it first; the rest of every
        // branch reuses the same page objects in the same order.
        age.addBranch(oary_age[0], lastReservations, start_joz_reservation, mode, holiday);
        age.addBranch(oary_age[1], time, lastReservations, start_joz_reservation, mode, holiday);
        age.addBranch(oary_age[2], time, lastReservations, start_joz_reservation, mode, holiday);
        age.addBranch(oary_age[3], lastReservations, start_joz_reservation, mode, holiday);
        return new PageList(age);
    }

}
