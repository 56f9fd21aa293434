/*
 * Drives the settings screen: it binds the activity's widgets, fills them from shared preferences
 * and records what the user picks. Night mode, font size, tempo, page color and the reciter's
 * folder, index and art are written to preferences at once. Paging mode, keep-screen and language
 * are held in fields and stored only by saveChanges, which restarts the app when the language
 * changed. init must run before setupListeners and the other methods, since it injects the
 * Settings object and looks up every widget they use. Backup and restore run on a worker thread
 * behind a non-cancelable progress dialog and report back on the UI thread.
 */
package ir.drararia.hefzquran.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.pes.androidmaterialcolorpickerdialog.ColorPicker;
import com.squareup.picasso.Picasso;
import com.xw.repo.BubbleSeekBar;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Reciter;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.SettingPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;
import ir.drararia.hefzquran.ui.activities.FolderPicker;
import ir.drararia.hefzquran.ui.customview.CircleImageView;
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Permissions;
import ir.drararia.hefzquran.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

public class SettingView implements IView.IViewActivity.IViewSetting, View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, BubbleSeekBar.OnProgressChangedListener {
    /**
     * Each code is used both for the storage permission request and for the picker launched for
     * result, which tells backup and restore apart.
     */
    private static final int BACKUP_REQUEST_CODE = 14;
    private static final int RESTORE_REQUEST_CODE = 15;
    private RadioGroup langRadio;
    /**
     * Pending paging choice, changed by the radio listener and written to preferences only in
     * saveChanges.
     */
    private boolean isOnePaging;
    /**
     * Language code picked in the radio group, one of "fa", "en" or "ar"; saveChanges compares it
     * with the current language to decide whether to restart.
     */
    private String checkedLang;
    private RadioGroup radioGroup;
    private RadioButton onePaging;
    private RadioButton multiPaging;
    private CheckBox nightMode;
    private CheckBox keepScreenOn;
    /**
     * Pending keep-screen-on flag, stored only by saveChanges.
     */
    private boolean keepScreen;
    private Button btn_chooseColor;
    /**
     * A new picker is built on each open in chooseBgColotr, and its callback reads the chosen
     * channels back from it.
     */
    private ColorPicker cp;
    private BubbleSeekBar _seek_font_size;
    private BubbleSeekBar _seek_tempo_amount;
    private Button btn_backup_data;
    private Button btn_restore_data;
    private ProgressDialog progress;
    private Button btn_downloader;
    private SettingPresenter presenter;
    private MySpinner reciterSelection;
    private CircleImageView circleImageView;
    private ImageView reciterDownloadPage;
    /**
     * Reciter currently shown: loaded in init from the saved reciterId, replaced on each spinner
     * selection, and read when the download page is opened.
     */
    private Reciter reciter;

    /**
     * Set by the settings component at the start of init; it is null before that call.
     */
    @Inject
    Settings setting;
    private AppCompatActivity activity;

    public SettingView(SettingPresenter presenter, AppCompatActivity activity) {
        this.activity = activity;
        this.presenter = presenter;
    }

    private void initToolbar() {
        ((TextView) activity.findViewById(R.id.toolbarTitle)).setText(activity.getResources().getString(R.string.settings));
        activity.findViewById(R.id.toolbarBack).setOnClickListener(this);
        Picasso.get().load(R.drawable.ic_icon_settings).into(((ImageView) activity.findViewById(R.id.toolbarIcon)));
    }


    @Override
    public void init() {
        // Must come first, because later lines here read setting.
        App.getSettingComponent().injectSetting(this);
        radioGroup = activity.findViewById(R.id.settingRG);
        onePaging = activity.findViewById(R.id.onePaging);
        multiPaging = activity.findViewById(R.id.multiPagingPaging);
        nightMode = activity.findViewById(R.id.checkbox_nightMode);
        keepScreenOn = activity.findViewById(R.id.checkbox_keepScreenOn);
        langRadio = activity.findViewById(R.id.settingRG_lang);
        reciterSelection = activity.findViewById(R.id.spinner_reciter);
        reciterSelection.setSelection(App.getApplicationSharedPreferences().getInt("reciterIndex", 0));
        reciterDownloadPage = activity.findViewById(R.id.iv_reciter_download_page);
        RadioButton persian = activity.findViewById(R.id.persian);
        RadioButton english = activity.findViewById(R.id.english);
        RadioButton arabic = activity.findViewById(R.id.arabic);

        btn_chooseColor = activity.findViewById(R.id.chooseColor);
        btn_chooseColor.setBackgroundColor(setting.getLayout_colorBackground());
        _seek_font_size = activity.findViewById(R.id.seek_font_size);
        _seek_tempo_amount = activity.findViewById(R.id.sb_title_tempo);
        circleImageView = activity.findViewById(R.id.civ_reciter);
        setting.checkValues();
        btn_backup_data = activity.findViewById(R.id.btn_back_up_data);
        btn_restore_data = activity.findViewById(R.id.btn_restore_data);
        btn_downloader = activity.findViewById(R.id.downloadManager);

        nightMode.setTypeface(Constants.samim);
        keepScreenOn.setTypeface(Constants.samim);

        keepScreenOn.setOnCheckedChangeListener(this);
        keepScreen = App.getApplicationSharedPreferences().getBoolean("keepScreen", false);
        if (keepScreen) {
            keepScreenOn.setChecked(true);
        } else {
            keepScreenOn.setChecked(false);
        }

        boolean night = App.getApplicationSharedPreferences().getBoolean("nMode", false);
        if (night) {
            nightMode.setChecked(true);
        } else {
            nightMode.setChecked(false);
        }


        // With nothing stored, single-page mode is the default.
        isOnePaging = App.getApplicationSharedPreferences().getBoolean("isOnePaging", true);
        if (isOnePaging) {
            onePaging.setChecked(true);
        } else {
            multiPaging.setChecked(true);
        }



        // At most one of these checks can match; if the current language is none of the three, no
        // button is checked and checkedLang stays null.
        if (Util.getCurrentLanguage().equals("fa")) {
            checkedLang = "fa";
            persian.setChecked(true);
        }
        if (Util.getCurrentLanguage().equals("en")) {
            checkedLang = "en";
            english.setChecked(true);
        }
        if (Util.getCurrentLanguage().equals("ar")) {
            checkedLang = "ar";
            arabic.setChecked(true);
        }

        initToolbar();

        // With nothing stored, font size starts at 14 and tempo at 1.
        _seek_font_size.setProgress(App.getApplicationSharedPreferences().getInt("tr_font_size", 14));
        _seek_tempo_amount.setProgress(App.getApplicationSharedPreferences().getFloat("tempo_amount", 1));
        // The tempo row is shown only when the API level is 24 or higher.
        activity.findViewById(R.id.tempo_option).setVisibility(Build.VERSION.SDK_INT > 23 ? View.VISIBLE : View.GONE);

        // Reciter ids start at 1 and default to 1; they run one above the spinner position.
        int r_id = (App.getApplicationSharedPreferences().getInt("reciterId", 1));
        reciter = presenter.getDataBaseManager().getDB().reciterDao().fetchReciter(r_id);
        loadReciterArt(reciter);

    }

    private void loadReciterArt(Reciter reciter) {
        String reciterArtPath = "file:///android_asset/arts/reciter/" + reciter.getR_img() + ".jpg";
        try {
            URLEncoder.encode(reciterArtPath, "UTF-8");
            Picasso.get().load(reciterArtPath).placeholder(R.drawable.add_avatar).into(circleImageView);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers this object for every widget; it relies on init having set all the fields.
     */
    @Override
    public void setupListeners() {


        nightMode.setOnCheckedChangeListener(this);
        keepScreenOn.setOnCheckedChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        langRadio.setOnCheckedChangeListener(this);
        btn_chooseColor.setOnClickListener(this);
        _seek_font_size.setOnProgressChangedListener(this);
        _seek_tempo_amount.setOnProgressChangedListener(this);
        btn_backup_data.setOnClickListener(this);
        btn_downloader.setOnClickListener(this);
        btn_restore_data.setOnClickListener(this);
        reciterSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position p maps to reciter id p + 1, so position 0 loads reciter 1; the
                // same id is used to look up the folder name.
                reciter = (presenter.getDataBaseManager().getDB().reciterDao().fetchReciter(position + 1));
                loadReciterArt(reciter);
                String f_name = presenter.getDataBaseManager().getDB().reciterDao().fetchFolder(position + 1);
                // Folder, index and art name are saved right away, unlike reciterId, which waits
                // for saveChanges.
                App.getApplicationShpEditor().putString("reciterFileName", f_name).apply();
                App.getApplicationShpEditor().putInt("reciterIndex", position).apply();
                App.getApplicationShpEditor().putString("reciterArt", reciter.getR_img()).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        reciterDownloadPage.setOnClickListener(this);
    }


    /**
     * Sets the layout direction of the root and the toolbar from the settings; the back arrow is
     * turned 180 degrees when the direction is not 0 (left to right).
     */
    @Override
    public void applySettingChanges() {
        setting.checkValues();
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.linear_setting_root), setting.getLayout_Direction());
        activity.findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), setting.getLayout_Direction());

    }

    /**
     * id picks the toast style: 0 is error, 1 is info and 2 is success; any other id shows
     * nothing.
     */
    @Override
    public void notifyUser(String message, int id) {
        switch (id) {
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

    /**
     * Dispatches on widget identity; the toolbar back button has no field, so it is matched by its
     * id instead.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_chooseColor) {
            chooseBgColotr();
        } else if (v == btn_downloader) {
            activity.startActivity(new Intent(activity.getApplicationContext(), DownloaderActivity.class));

        } else if (v.getId() == R.id.toolbarBack) {
            activity.onBackPressed();
        } else if (v == btn_backup_data) {

            // Without storage permission this call only asks for it and opens no picker; the
            // request code records which action was wanted.
            if (!Permissions.check_read_write_storage()) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, BACKUP_REQUEST_CODE);
            } else {
                pickFolder(BACKUP_REQUEST_CODE);
            }
        } else if (v == btn_restore_data) {
            if (!Permissions.check_read_write_storage()) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, RESTORE_REQUEST_CODE);
            } else {
                pickFile(RESTORE_REQUEST_CODE);
            }

        } else if (v == reciterDownloadPage) {
            Intent i = new Intent(activity.getApplicationContext(), DownloaderActivity.class);
            i.putExtra("art", reciter.getR_img());
            i.putExtra("title", reciter.getR_nameFA());
            i.putExtra("reciterFileName", reciter.getR_folder());
            // The server file name is the last path segment of the reciter URL, so a/b/c.zip gives
            // c.zip.
            String[] url = reciter.getR_url().split("/");
            String fileName = url[url.length - 1];
            i.putExtra("reciterInServer", fileName);
            i.putExtra("vp_pos", 1);
            i.putExtra("redirect", true);
            activity.startActivity(i);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Calls App.SPBackup with the database manager before opening the folder picker; the chosen
     * folder comes back as an activity result under requestCode.
     */
    public void pickFolder(int requestCode) {
        App.SPBackup(presenter.getDataBaseManager());
        Intent i = new Intent(activity, FolderPicker.class);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Opens the same picker in file mode, starting in the public Pictures directory.
     */
    public void pickFile(int requestCode) {
        Intent i = new Intent(activity, FolderPicker.class);
        i.putExtra("title", "Select file to Restore");
        i.putExtra("location", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        i.putExtra("pickFiles", true);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Shows a blocking dialog and runs presenter.backUpUserData(folder) on a new thread, posting
     * all UI work back through runOnUiThread. When that succeeds, the database file and its WAL
     * and SHM files are zipped, and if the zip callback reports success, Util.deleteFiles is
     * called on those three names in folder.
     */
    public void backUp(String folder) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.sc_gen_progress));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(() -> {
            if (presenter.backUpUserData(folder)) {
                activity.runOnUiThread(() -> {
                    notifyUser(activity.getString(R.string.bakingUp_done), 2);
                    progressDialog.dismiss();
                });

                // The success toast and the dialog dismissal are posted before Util.zip is called,
                // so the user sees completion while the zip step continues.
                Util.zip(new String[]{Constants.DATABASE_NAME, Constants.DATABASE_SHM, Constants.DATABASE_WAL}, success -> {
                    if (success) {
                        Util.deleteFiles(new String[]{Constants.DATABASE_NAME, Constants.DATABASE_WAL, Constants.DATABASE_SHM}, folder);
                    }
                }, folder);
            } else {
                activity.runOnUiThread(() -> {
                    notifyUser(activity.getString(R.string.backingup_failed), 0);
                    progressDialog.dismiss();
                });
            }
        }).start();
    }

    /**
     * Uses the same threading as backUp. After a successful restore, a short success toast shows,
     * then 2000 ms later a restart notice appears and the app restarts.
     */
    public void restore(String file) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.sc_gen_progress));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(() -> {

            if (presenter.restoreUserData(file)) {
                activity.runOnUiThread(() -> {
                    Toasty.success(activity, activity.getString(R.string.restore_done), 500).show();
                    progressDialog.dismiss();
                    // This Handler is created inside runOnUiThread, so it binds to the main looper
                    // and the delayed restart also runs on the UI thread.
                    new Handler().postDelayed(() -> {
                        notifyUser(activity.getString(R.string.restart_needed_to_apply_restore), 1);
                        Util.doRestart(activity);
                    }, 2000);

                });
            } else {
                activity.runOnUiThread(() -> {
                    notifyUser(activity.getString(R.string.restore_failed), 0);
                    progressDialog.dismiss();
                });
            }

        }).start();
    }

    /**
     * Persists the pending fields: keepScreen, reciterId (spinner position + 1) and isOnePaging.
     * If the picked language differs from the current one, it stores the new language and restarts
     * the app; otherwise it just finishes the activity.
     */
    public void saveChanges() {
        App.getApplicationShpEditor().putBoolean("keepScreen", keepScreen).apply();
        App.getApplicationShpEditor().putInt("reciterId", reciterSelection.getSelectedItemPosition() + 1).apply();
        if (isOnePaging) {
            App.getApplicationShpEditor().putBoolean("isOnePaging", true).apply();

        } else {
            App.getApplicationShpEditor().putBoolean("isOnePaging", false).apply();
        }
        if (!Util.getCurrentLanguage().equals(checkedLang)) {
            Util.setLanguageShpEditor(checkedLang);
            Util.doRestart(activity);
        } else {
            activity.finish();
        }


    }


    /**
     * Opens a color picker seeded with the stored background color. On a pick, the button takes
     * that color and shows its hex code, with digits passed through Util.toEnglish_nums; for
     * example, red 255, green 0 and blue 128 give #ff0080. The color int is then saved as
     * pageBgColor.
     */
    private void chooseBgColotr() {
        setting.checkValues();
        cp = new ColorPicker(activity);
        cp.setColor(setting.getLayout_colorBackground());
        cp.setCallback(color -> {

            cp.enableAutoClose();
            btn_chooseColor.setBackgroundColor(color);
            btn_chooseColor.setText(String.format("%s%s", "#", Util.toEnglish_nums(String.format("%02x%02x%02x", cp.getRed(), cp.getGreen(), cp.getBlue()))));
            Toasty.success(activity, String.valueOf(cp.getColor())).show();
            App.getApplicationShpEditor().putInt("pageBgColor", cp.getColor()).apply();

        });
        cp.show();
    }

    @Override
    public void showMessage(String message) {

    }


    /**
     * Night mode goes through the presenter and is stored at once, while keep-screen is only held
     * in the field until saveChanges.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_nightMode:

                if (nightMode.isChecked()) {
                    presenter.setNightModeON(true);
                    App.getApplicationShpEditor().putBoolean("nMode", true).apply();
                } else {
                    presenter.setNightModeON(false);
                    App.getApplicationShpEditor().putBoolean("nMode", false).apply();
                }
                break;
            case R.id.checkbox_keepScreenOn:
                keepScreen = isChecked;
                break;
        }

    }


    /**
     * Serves both radio groups, since their button ids differ: paging ids set isOnePaging and
     * language ids set checkedLang; nothing is stored here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.onePaging:

                isOnePaging = true;


                break;
            case R.id.multiPagingPaging:
                isOnePaging = false;

                break;
            case R.id.persian:
                checkedLang = "fa";
                break;
            case R.id.english:
                checkedLang = "en";
                break;
            case R.id.arabic:
                checkedLang = "ar";
                break;
        }
    }

    /**
     * Stores the font size as the integer progress and the tempo as the float progress on every
     * change, so the last value reached is what remains.
     */
    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
        if (bubbleSeekBar == _seek_font_size) {
            App.getApplicationShpEditor().putInt("tr_font_size", i).apply();
        } else if (bubbleSeekBar == _seek_tempo_amount) {
            App.getApplicationShpEditor().putFloat("tempo_amount", v).apply();

        }
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }
}
