/*
 * Drives the home screen of an AppCompat activity: it binds the feature buttons and the navigation
 * drawer, slides the buttons in, and routes each tap to another screen. Several routes first check
 * storage permissions or schedule flags kept in shared preferences. The "hefz step" route reads
 * today's lesson from the database reached through the presenter. Opening the inventory or
 * settings screen also copies a bundled translation archive into the database folder and unzips
 * it. Call init before setupListeners and applySettingChanges, because both use views that init
 * looks up, and the drawer opens on the configured side only after applySettingChanges has run.
 */
package ir.drararia.hefzquran.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.FileDataBaseManager;
import ir.drararia.hefzquran.interfaces.OnProcessCompleted;
import ir.drararia.hefzquran.model.DayActivity;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.BasicPresenter;
import ir.drararia.hefzquran.purchase.MahsulatActivity;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.AzmoonMenuActivity;
import ir.drararia.hefzquran.ui.activities.HefzStepRangeTestActivity;
import ir.drararia.hefzquran.ui.activities.HomeworkActivity;
import ir.drararia.hefzquran.ui.activities.Inventory;
import ir.drararia.hefzquran.ui.activities.LastScheduleViewActivity;
import ir.drararia.hefzquran.ui.activities.Practice;
import ir.drararia.hefzquran.ui.activities.Profile;
import ir.drararia.hefzquran.ui.activities.Register;
import ir.drararia.hefzquran.ui.activities.ReportMenuActivity;
import ir.drararia.hefzquran.ui.activities.ScheduleActivity;
import ir.drararia.hefzquran.ui.activities.Setting;
import ir.drararia.hefzquran.ui.customview.CustomTypefaceSpan;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.Permissions;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * One instance serves one activity; the stored activity is the context for the view lookups,
 * intents and dialogs created here.
 */
public class BasicView implements IView.IViewActivity , View.OnClickListener , NavigationView.OnNavigationItemSelectedListener {
    private AppBarLayout appBarLayout;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private LinearLayout fab , btnAzmoonMenu , btnPractice , btnAlarm, btnHomework ,btnConsulting, btnSchedule, btnHefzStep;
    private ImageView dots ;
    private TextView toolbarTitle ;
    /**
     * Side the drawer opens from; it stays 0 until applySettingChanges maps layout direction 1 to
     * RIGHT or 0 to LEFT.
     */
    private int Drawer_Gravity ;
    private BasicPresenter presenter;
    private AppCompatActivity appCompatActivity;

    /**
     * Filled during the constructor by the settings component; it is null before that call.
     */
    @Inject Settings setting;

    public BasicView(AppCompatActivity appCompatActivity,BasicPresenter presenter){
        this.presenter=presenter;
        this.appCompatActivity = appCompatActivity;
        // Injection must come before checkValues, because setting is still null until the
        // component assigns it.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();

    }

    @Override
    public void init()
    {
        toolbarTitle = appCompatActivity.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(R.string.app_fullname);
        ImageView back=appCompatActivity.findViewById(R.id.toolbarBack);
        back.setVisibility(View.GONE);

        fab = appCompatActivity.findViewById(R.id.fab);
        // The inventory needs both storage permissions; without them the system request is shown
        // instead, and request code 3 lets the activity's permission callback tell this request
        // apart from codes 4, 5 and 7 used elsewhere here.
        fab.setOnClickListener(view -> {
            if (Permissions.readExternalStorageGranted() && Permissions.writeExternalStorageGranted()) {
                gotoInventory();
            } else {
                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            }
        });

        btnAzmoonMenu = appCompatActivity.findViewById(R.id.btnAzmoon);
        btnAzmoonMenu.setOnClickListener(view -> {
            gotoAzmoonMenuActivity();
        });
        btnPractice = appCompatActivity.findViewById(R.id.btnPractice);
        btnPractice.setOnClickListener(view -> {
            if (Permissions.readExternalStorageGranted() && Permissions.writeExternalStorageGranted()) {
                gotoPracticeActivity();
            } else {
                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            }
        });
        btnAlarm = appCompatActivity.findViewById(R.id.btnAlarm);
        btnAlarm.setOnClickListener(view -> gotoAzmoonRecordActivity());
        btnSchedule = appCompatActivity.findViewById(R.id.btnSchedule);
        btnSchedule.setOnClickListener(view -> gotoScheduleActivity());

        btnHomework = appCompatActivity.findViewById(R.id.btnHomework);
        btnHomework.setOnClickListener(view -> gotoHomework());
        btnHefzStep = appCompatActivity.findViewById(R.id.btnHefzStep);
        btnHefzStep.setOnClickListener(view -> {
            //Check storage read/write permissions
            if (Permissions.readExternalStorageGranted() && Permissions.writeExternalStorageGranted()) {
                gotoHefzStep();
            } else {
                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        });
        btnConsulting = appCompatActivity.findViewById(R.id.btnConsulting);
        btnConsulting.setOnClickListener(view -> appCompatActivity.startActivity(new Intent(appCompatActivity, ir.drararia.hefzquran.ui.activities.Consulting.class)));

        dots = appCompatActivity.findViewById(R.id.dots);
        appBarLayout = appCompatActivity.findViewById(R.id.toolbar);
        drawerLayout = appCompatActivity.findViewById(R.id.drawer_layout);
        navigationView = appCompatActivity.findViewById(R.id.nav_view);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        appCompatActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The drawer takes 60% of the screen width, so a 1080 px wide screen gives 648 px, and its
        // gravity comes from the setting rather than from the XML layout.
        double navWidth = (displaymetrics.widthPixels * 0.6);
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams ((int)navWidth, ViewGroup.LayoutParams.MATCH_PARENT , setting.getLayout_Gravity());
        navigationView.setLayoutParams(params);
        // The drawer must be looked up first, since checkActivation reads menu item index 2 from
        // it.
        checkActivation();
        runAnimations();

    }
    /**
     * Slides the eight buttons in from alternating sides, each animation lasting 100 ms longer
     * than the one before it.
     */
    public void runAnimations(View ...v) {
        List<View> shapesList = new ArrayList<>();
        shapesList.add(fab);
        shapesList.add(btnSchedule);
        shapesList.add(btnHomework);
        shapesList.add(btnHefzStep);
        shapesList.add(btnPractice);
        shapesList.add(btnAzmoonMenu);
        shapesList.add(btnAlarm);
        shapesList.add(btnConsulting);

        int durationTime = 300;
        int direction = 0;
        for (View shape : shapesList) {
            // Even indexes get direction 1 (start 1000 px to the right) and odd ones direction 0
            // (start 1000 px to the left): fab at index 0 enters from the right in 300 ms,
            // btnSchedule at index 1 from the left in 400 ms, and btnConsulting at index 7 from
            // the left in 1000 ms; indexOf works because each view appears once.
            direction = shapesList.indexOf(shape) % 2 != 0 ? 0 : 1;
            moveAsDirection(shape, direction, durationTime);
            durationTime += 100;
        }
    }

    /**
     * Copies the bundled tr_makarem.zip asset into the database folder and reports the outcome
     * through the callback; when the tr_makarem database already exists it returns at once without
     * calling the callback, so no unzip follows.
     */
    private void copyDefaultTranslation(OnProcessCompleted onProcessCompleted) {

        if(Util.checkExistDb("tr_makarem")) return;

        try {
            // The folder is derived from the main database path by stripping its file name, so
            // .../databases/SmartQuran.db3 becomes .../databases/ and the archive name is
            // appended.
            String path = App.context.getDatabasePath("SmartQuran.db3").getAbsolutePath()
                    .replace("SmartQuran.db3", "") + "tr_makarem.zip";
            File f = new File(path);
            try (InputStream is = appCompatActivity.getAssets().open("tr_makarem.zip");
                 OutputStream outstream = new FileOutputStream(f)) {

            byte buf[] = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports end of stream; the try-with-resources block
            // closes both streams even when a read or write fails.
            while ((len = is.read(buf, 0, buf.length)) > 0) {
                outstream.write(buf, 0, len);
            }
            outstream.flush();
            outstream.close();
            is.close();
            }
            // Reached only when the whole copy succeeded; an IOException from opening the asset,
            // creating the file or writing reports false instead.
            onProcessCompleted.onComplete(true);
        } catch (IOException e) {
            Log.d("TAG", "Failed to open file", e);
            e.printStackTrace();
            onProcessCompleted.onComplete(false);
        }
    }

    /**
     * Starts the translation install, then opens the inventory screen whether or not the install
     * succeeded.
     */
    public void gotoInventory() {
        copyDefaultTranslation((status) -> {
            String dbPath = App.context.getDatabasePath("SmartQuran.db3").getAbsolutePath()
                    .replace("SmartQuran.db3", "");
            if (status)
                Util.unZip(dbPath, "tr_makarem.zip", zipStatus -> {
                    if (zipStatus) {
                        Util.deleteZipFile(dbPath, "tr_makarem.zip");
                        FileDataBaseManager value = new FileDataBaseManager(appCompatActivity, "tr_makarem.db3");
                        value.getmTranslationDataBase().translationDao().getSize();
                    }
                });
        });
        Intent Inventory = new Intent(appCompatActivity.getApplicationContext(), Inventory.class);
        appCompatActivity.startActivity(Inventory);
        appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Plays today's new lesson in the Quran player, provided a schedule exists, no lesson has been
     * completed today and the lesson is allowed for the user's plan.
     */
    public void gotoHefzStep() {

        final SharedPreferences shfs = appCompatActivity.getSharedPreferences("shp", Context.MODE_PRIVATE);
        // schedule_generated comes from the "shp" preferences while schedule_test_generated comes
        // from the application-wide preferences; either one being true lets the user in.
        boolean scheduleGenerated = shfs.getBoolean("schedule_generated", false);
        boolean scheduleTestGenerated = App.getApplicationSharedPreferences().getBoolean("schedule_test_generated", false);
        if (!scheduleGenerated && !scheduleTestGenerated) {
            Toasty.info(App.context, R.string.not_yet_scheduled, Toast.LENGTH_SHORT).show();
        } else {
            long today=DateUtil.getNowTimeStamp();
            // Number of lessons completed today for type 1; any nonzero count means today's lesson
            // was already handled, so only a message is shown.
            int count = presenter.getDbManager().getDB().scheduleDao().getCompletedLessonsCount(today,1);
            Integer[] newLessonInfo=ScheduleUtil.dayOfSchedule(today,false);
            // Index 1 of the day info gates free users: a value of 11 without premium shows the
            // inactive message and stops, while 10 or a null entry carries on.
            if(newLessonInfo[1]!=null&&newLessonInfo[1]>10&& !App.mIsPremium){
                Toasty.info(App.context,R.string.hw_inActive,Toast.LENGTH_SHORT).show();
                return;
            }
            if (count == 0) {
                // True only when the regular schedule flag is unset, that is, only the test
                // schedule exists; it is passed on as getDayNewLesson's generate flag.
                boolean generateTodaySchedule=!shfs.getBoolean("schedule_generated", false);
                DayActivity day=ScheduleUtil.getDayNewLesson(appCompatActivity,today,newLessonInfo, generateTodaySchedule,presenter.getDbManager());
                List<String> scenario = null;
                if(day!=null){
                    // Maps the day's lesson ids to the A_ID strings that are handed to the player.
                    scenario = presenter.getDbManager().getDB().lessonDataDao().getLessonsA_IDs(day.getLIDs());
                }
                if (scenario != null && scenario.size() > 0) {
                    try {
                        // The page range runs from the page of the first id to the page of the
                        // last, so the list order decides which pages are loaded.
                        int startPage = presenter.getDbManager().getDB().AyeDao().getPage(scenario.get(0));
                        int endPage = presenter.getDbManager().getDB().AyeDao().getPage(scenario.get(scenario.size() - 1));
                        Util.gotoQuranActivityForPlay(appCompatActivity, (ArrayList<String>) scenario, startPage, endPage, "hefzStep");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached when no day entry was found or the entry yielded no ids.
                    Toast.makeText(App.context, R.string.no_newLesson_today, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(App.context, R.string.lesson_checked_in_homework, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Opens the range test screen with the memoPlayer extra set.
     */
    public void goToMemoPlayer(){
        Intent stepTest = new Intent(appCompatActivity.getApplicationContext(),HefzStepRangeTestActivity.class);
        stepTest.putExtra("memoPlayer","memoPlayer");
        appCompatActivity.startActivity(stepTest);
        appCompatActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
    private void gotoAzmoonMenuActivity() {
        Intent AzmoonMenu = new Intent(appCompatActivity.getApplicationContext(),AzmoonMenuActivity.class);
        appCompatActivity.startActivity(AzmoonMenu);
        appCompatActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    public void gotoPracticeActivity() {
        Intent practice = new Intent(appCompatActivity.getApplicationContext(),Practice.class);
        appCompatActivity.startActivity(practice);
        appCompatActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    private void gotoAzmoonRecordActivity() {
        Intent intent = new Intent(appCompatActivity, ReportMenuActivity.class);
        appCompatActivity.startActivity(intent);
        appCompatActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    private void gotoScheduleActivity() {
        // Both flags come from the "shp" file; with either one set the saved schedule is shown,
        // otherwise the schedule builder opens.
        boolean schedule_generated = appCompatActivity.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_generated", false);
        boolean schedule_test_generated = appCompatActivity.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_test_generated", false);
        Intent Schedule;
        if (schedule_generated || schedule_test_generated) {
            Schedule = new Intent(appCompatActivity.getApplicationContext(), LastScheduleViewActivity.class);
        } else {
            Schedule = new Intent(appCompatActivity.getApplicationContext(), ScheduleActivity.class);
        }
        appCompatActivity.startActivity(Schedule);
        appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Homework opens only once a schedule exists; otherwise the user sees the not-yet-scheduled
     * notice.
     */
    private void gotoHomework() {
        boolean schedule_generated = this.appCompatActivity.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_generated", false);
        boolean schedule_test_generated = this.appCompatActivity.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_test_generated", false);
        if (!schedule_generated && !schedule_test_generated) {
            AppCompatActivity appCompatActivity = this.appCompatActivity;
            Toasty.info(appCompatActivity, appCompatActivity.getString(R.string.not_yet_scheduled), Toast.LENGTH_SHORT).show();
        } else {
            Intent homework = new Intent(this.appCompatActivity.getApplicationContext(), HomeworkActivity.class);
            this.appCompatActivity.startActivity(homework);
            this.appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
    @Override
    public void setupListeners() {
        dots.setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void applySettingChanges() {
        // Values other than 0 and 1 leave Drawer_Gravity unchanged, so the drawer keeps whatever
        // side it had before.
        if (setting.getLayout_Direction() == 1) Drawer_Gravity = Gravity.RIGHT;
        else if (setting.getLayout_Direction() == 0) Drawer_Gravity = Gravity.LEFT;
        ViewCompat.setLayoutDirection(navigationView, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(appBarLayout, setting.getLayout_Direction());
        toolbarTitle.setGravity(Gravity.CENTER | setting.getLayout_Gravity());
    }
    @Override
    public void notifyUser(String message, int time) {
        switch (time) {
            case 0:
                Toasty.error(appCompatActivity, message).show();
                break;
            case 1:
                Toasty.info(appCompatActivity, message).show();
                break;
            case 2:
                Toasty.success(appCompatActivity, message).show();
                break;
        }
    }
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Constants.samim;
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
    /**
     * Relabels the third drawer item: stored profile data that is present and does not begin with
     * -1 counts as activated and gets the share label with an open lock; otherwise the item shows
     * the activation label with a closed lock.
     */
    public void checkActivation() {
        MenuItem mi = navigationView.getMenu().getItem(2);
        String profileData = App.getApplicationSharedPreferences().getString("ProfileData", "");
        if (!profileData.equals("") && !profileData.startsWith("-1")) {
            mi.setTitle(R.string.share_to_friends);
            mi.setIcon(VectorDrawableCompat.create(appCompatActivity.getResources(), R.drawable.ic_lock_open, appCompatActivity.getTheme()));
        }else {
            mi.setTitle(appCompatActivity.getResources().getString(R.string.activation));
            mi.setIcon(VectorDrawableCompat.create(appCompatActivity.getResources(), R.drawable.ic_baseline_lock, appCompatActivity.getTheme()));
        }
    }
    @Override
    public void onClick(View v) {
        // Only the dots icon opens the drawer, on the side chosen in applySettingChanges.
        if(v==dots){
            drawerLayout.openDrawer(Drawer_Gravity);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.home:
                drawerLayout.closeDrawer(Drawer_Gravity);
                break;
            case R.id.profile:
                // Registered users go to their profile; users who skipped registration go straight
                // to Register, and anyone else sees a not-logged-in error before Register opens.
                if (App.getApplicationSharedPreferences().getBoolean("user_registered", false)) {
                    appCompatActivity.startActivity(new Intent(appCompatActivity. getApplicationContext(), Profile.class));
                    appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    if (App.getApplicationSharedPreferences().getBoolean("user_skipped", false)) {
                        appCompatActivity.startActivity(new Intent(appCompatActivity.getApplicationContext(), Register.class));
                        appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        notifyUser(appCompatActivity.getString(R.string.not_login_yet), 0);
                        appCompatActivity.startActivity(new Intent(appCompatActivity.getApplicationContext(), Register.class));
                        appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
                break;
            case R.id.activation:
                appCompatActivity.startActivity(new Intent(appCompatActivity.getApplicationContext(), MahsulatActivity.class));
                appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.shareApp:
                notifyUser(appCompatActivity.getString(R.string.sharing), 1);
                shareApplication();
                drawerLayout.closeDrawer(Drawer_Gravity);
                break;
            case R.id.contact_us:
                showBlurDialog(this.appCompatActivity.getString(R.string.contact_us), this.appCompatActivity.getString(R.string.contact_us_desc));
                break;
            case R.id.about_us:
                showBlurDialog(this.appCompatActivity.getString(R.string.about_us), this.appCompatActivity.getString(R.string.about_us_desc));
                break;
            case R.id.setting:
                //Check storage read/write permissions
                if (Permissions.readExternalStorageGranted() && Permissions.writeExternalStorageGranted()) {
                    copyDefaultTranslation((status) -> {
                        String dbPath = App.context.getDatabasePath("SmartQuran.db3").getAbsolutePath()
                                .replace("SmartQuran.db3", "");
                        if (status)
                            Util.unZip(dbPath, "tr_makarem.zip", zipStatus -> {
                                if (zipStatus) {
                                    Util.deleteZipFile(dbPath, "tr_makarem.zip");
                                    FileDataBaseManager value = new FileDataBaseManager(appCompatActivity, "tr_makarem.db3");
                                    value.getmTranslationDataBase().translationDao().getSize();
                                }
                            });
                    });
                    // Posting defers the close to a later pass of the drawer's message queue,
                    // after the current item handling has returned.
                    drawerLayout.post(() -> drawerLayout.closeDrawer(Drawer_Gravity));
                    appCompatActivity.startActivity(new Intent(appCompatActivity.getApplicationContext(), Setting.class));
                    appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
                }
                break;
        }
        return false;
    }
    private void shareApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The APK copy runs off the main thread so that copying a large file does not block the
        // UI.
        new Thread(() -> {
            ApplicationInfo app = this.appCompatActivity.getApplicationContext().getApplicationInfo();
            String filePath = app.sourceDir;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            File originalApk = new File(filePath);
            try {
                // Output goes to an ExtractedApk folder in the external cache; if that folder
                // cannot be created, the share stops without any message.
                File tempFile = new File(this.appCompatActivity.getExternalCacheDir() + "/ExtractedApk");
                if (!tempFile.isDirectory())
                    if (!tempFile.mkdirs())
                        return;
                // The file name is the app label lowercased with spaces removed, so a label "My
                // App" gives myapp.apk; an existing file is overwritten by the copy below.
                tempFile = new File(tempFile.getPath() + "/" + this.appCompatActivity.getString(app.labelRes).replace(" ", "").toLowerCase() + ".apk");
                if (!tempFile.exists()) {
                    if (!tempFile.createNewFile()) {
                        return;
                    }
                }
                try (InputStream in = new FileInputStream(originalApk);
                     OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                }
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
                this.appCompatActivity.startActivity(Intent.createChooser(intent, this.appCompatActivity.getResources().getString(R.string.shareVia)));
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
        }).start();
    }
    /**
     * Shows a title and text in the shared dialog layout over a transparent window, with the
     * screen behind dimmed to 80%.
     */
    private void showBlurDialog(String title, String desc) {
        final Dialog dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.basic_dialog_interface);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.8f);
        LinearLayout dialogRoot = dialog.findViewById(R.id.dialog_linear_root);
        // The layout must keep the title as child 0 and the description as child 2 of the root, or
        // these casts pick the wrong view.
        TextView about_title = (TextView) dialogRoot.getChildAt(0);
        about_title.setText(title);
        TextView about_desc = (TextView) dialogRoot.getChildAt(2);
        about_desc.setText(desc);
        dialog.setCancelable(false);
        // A tap outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.show();
    }
    /**
     * Slides the view horizontally into place from 1000 px to the left (direction 0) or to the
     * right (direction 1); fill-after keeps it at the end position once the animation finishes.
     */
    private void moveAsDirection(View view, int direction, int durationTime) {
        Animation animation = null;
        if (direction == 0) {
            animation = new TranslateAnimation(-1000f, 0f, 0f, 0f);
        } else if (direction == 1) {
            animation = new TranslateAnimation(1000f, 0f, 0f, 0f);
        }
        animation.setDuration(durationTime);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
