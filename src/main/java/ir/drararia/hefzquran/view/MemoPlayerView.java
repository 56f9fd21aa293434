/*
 * Drives the memorization player screen: it binds the circular seek bar, the aye label and the
 * control buttons, and turns clicks into calls on the presenter and on the static state shared
 * through MemoPlayerExecuter (data, dataIndex, mediaPlayer). Pressing play first checks that the
 * reciter's audio file for the selected ayes exists. If it is missing, the view sets up
 * DownloadManagerService, shows a progress dialog and registers a local receiver built with this
 * view. Playback runs in a new MemoPlayerExecuter, and the stopped, paused, increase and decrease
 * flags are exposed through getters and setters. Marks are stored per aye as two comma lists kept
 * in the same order: time positions, and x,y points on the seek bar. When the activity is opened
 * from an alarm, the view also vibrates and replays the alarm sound every second until its dialog
 * is confirmed.
 */
package ir.drararia.hefzquran.view;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

import ir.drararia.alarm.data.AlarmData;
import ir.drararia.alarm.data.SoundData;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MemoPlayerExecuter;
import ir.drararia.hefzquran.model.MemoPlayerModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter;
import ir.drararia.hefzquran.receiver.MyBroadCastDownloaderService;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.MemoPlayerMarkListActivity;
import ir.drararia.hefzquran.ui.activities.MemoPlayerSettingsActivity;
import ir.drararia.hefzquran.ui.customview.CircularSeekBar;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.downloadManager.models.Download;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MemoPlayerView implements IView.IViewActivity {
    /**
     * Download dialog, recreated by initProgress each time a download starts, so it stays null
     * until the first download.
     */
    public ProgressDialog progress;
    private CircularSeekBar circularSeekBar;
    private MemoPlayerPresenter presenter;
    private TextView ayeInfo_txtv;
    private ImageView playPause;
    private ImageView forward;
    private ImageView backward;
    private ImageView mark_imgv;
    private ImageView stop_imgv;
    private ImageView settings_imgv;
    private ImageView markList_imgv;
    @Inject
    Settings settings;
    private AppCompatActivity activity;
    /**
     * True until the first play or pause. The first play always starts an executer; later plays
     * start one only when no media player exists. backToFirstAndStop clears it as well.
     */
    private boolean isFirstTime = true;
    /**
     * Starts true. play and the start of a download set it false, and backToFirstAndStop only acts
     * while it is false.
     */
    private boolean stopped = true;
    public int downloadIndex = 0;
    /**
     * Volatile so that a write from one thread is visible to readers of isPaused() on any other
     * thread.
     */
    private volatile boolean isPaused = false;
    /**
     * Set by the backward and forward buttons after the label moves by one aye; it is cleared only
     * through setDecrease and setIncrease.
     */
    private boolean isDecrease = false;
    private boolean isIncrease = false;
    /**
     * Player position captured at the last mark press; it is inserted into the aye's segment list.
     */
    private int mCurrentPosition;
    private boolean isVibrate;
    private SoundData sound;
    private Handler handler;
    private Runnable runnable;
    private Vibrator vibrator;
    private TextView time_txt;
    private AlarmData alarm;
    private App alarmApp;
    public Download download;
    public int dl_progress = 0;
    private LocalBroadcastManager bManager;
    private MyBroadCastDownloaderService broadcastReceiver;

    /**
     * The receiver and broadcast manager exist before any download can register them, and
     * injection fills settings before applySettingChanges reads it.
     */
    public MemoPlayerView(AppCompatActivity activity, MemoPlayerPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
        broadcastReceiver = new MyBroadCastDownloaderService(this);
        bManager = LocalBroadcastManager.getInstance(activity);
        App.getSettingComponent().injectSetting(this);
        Util.initToolbar(R.string.audition, R.drawable.ic_icon_audition, this.activity);
    }

    public void setCircularSeekBarProgress(int progress) {
        circularSeekBar.setProgress(progress);
    }

    /**
     * The value is divided by 1000 and formatted with at most one decimal digit, so 12345 shows as
     * 12.3 and 5000 as 5. It touches the view directly, so it must run on the UI thread.
     */
    public void setTimeText(double seconds) {
        DecimalFormat decim = new DecimalFormat("###.#");
        time_txt.setText(decim.format(seconds / 1000));
    }

    /**
     * Posted to the UI thread, so callers on a worker thread can change the span.
     */
    public void setCircularSeekBarMaxProgress(int max) {
        activity.runOnUiThread(() -> circularSeekBar.setMax(max));
    }

    /**
     * Starts a new executer once the audio file has been fetched.
     */
    public void resumeMediaPlayerAfterDownload() {
        this.startExecuteMediaToPlay(MediaPlayerExecuter.dataIndex);
    }

    private void startExecuteMediaToPlay(int index) {
        // Uses the presenter's current range, aye and segment repeat counts, so settings must be
        // loaded into the presenter before this runs.
        new MemoPlayerExecuter(presenter, presenter.getRangeRepeat(), presenter.getAyeRepeat(), presenter.getSegmentRepeat()).execute();
    }

    /**
     * Reads the model at the shared index. Callers must make sure the data is non-empty, as the
     * mark-list button does with hasData.
     */
    private MemoPlayerModel getCurrentData() {
        return MemoPlayerExecuter.data.get(MemoPlayerExecuter.dataIndex);
    }
    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    /**
     * start reading (if the file has downloaded, it starts the view. otherwise it downloads the reciter and then start the view)
     */
    private void startReading() {
        // The first three characters of the first aye id select the audio file, and the reciter
        // folder comes from preferences (default "Minshawy"). If the file is missing and there is
        // a network, a download starts; with no network, only an error is shown. If the file
        // exists, playback toggles.
        if (!Util.AudioExist(App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy"), Util.toEnglish_nums(presenter.getA_ids().get(0).substring(0, 3))))
            if (Util.checkNetWork(activity)) {
                // playing starts with the download: once done, the player doesn't take it as stopped
                stopped = false;
                // The dialog and the receiver are set up before the service is started, so both
                // exist by the time the service runs.
                initProgress();
                registerReceiver();
                startDownload(Util.toEnglish_nums(presenter.getA_ids().get(0).substring(0, 3)) + ".mp3");
                notifyUser(activity.getResources().getString(R.string.downloadingAudioFile), NotifyMode.Notify.INFO);
            } else
                notifyUser(activity.getResources().getString(R.string.no_internet_connection), NotifyMode.Notify.ERROR);
        else startMemoPlayer();
    }

    /**
     * start downloader intent
     *
     * @param _fname the file name of audio file to download
     */
    public void startDownload(String _fname) {
        // The service takes its parameters through static fields, so these must be set before
        // startService.
        DownloadManagerService.mode = "AUDIO";
        DownloadManagerService.fname = _fname;
        // Only the last path segment of the reciter URL is kept: a URL ending in /abc gives abc.
        // The reciterId preference defaults to 1.
        String[] urlParts = presenter.getDataBase().getDB().reciterDao().fetchUrl(App.getApplicationSharedPreferences().getInt("reciterId", 1)).split("/");
        DownloadManagerService.reciterInServer = urlParts[urlParts.length - 1];
        DownloadManagerService.reciterFolderName = App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy");
        Intent intent = new Intent(activity, DownloadManagerService.class);
        activity.startService(intent);
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("download_audio");
        // Listens only for the local "download_audio" action. Each register call needs a matching
        // unRegisterReceiver; the cancel button makes that call.
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void unRegisterReceiver() {
        bManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * get the aye info : the number read from characters 3 to 6 of the id and the surah name
     *
     * @param text_view_f_id the aye id
     * @return array of (number from the id, surah name)
     */
    public String[] getAyeInfo(String text_view_f_id) {
        // Example: for an id beginning "002005", characters 3 to 5 are "005", and the first
        // element becomes "5" after conversion to int.
        return new String[]{String.valueOf(Util.toInt(Util.toEnglish_nums(text_view_f_id.substring(3, 6)))), presenter.getSureName(text_view_f_id)};
    }

    @Override
    public void init() {
        circularSeekBar = activity.findViewById(R.id.circular_seekbar);
        playPause = activity.findViewById(R.id.playPause);
        backward = activity.findViewById(R.id.backward);
        forward = activity.findViewById(R.id.forward);
        mark_imgv = activity.findViewById(R.id.mark);
        stop_imgv = activity.findViewById(R.id.stop);
        settings_imgv = activity.findViewById(R.id.settings_btn);
        markList_imgv = activity.findViewById(R.id.mark_list);
        ayeInfo_txtv = activity.findViewById(R.id.aye_info_txtv);
        time_txt = activity.findViewById(R.id.time_txt);
        // The bar only shows progress; seeking by touch is turned off.
        circularSeekBar.setIsTouchEnabled(false);

        // Publishes the presenter's list in the executer's static field, which getCurrentData and
        // the buttons read.
        MemoPlayerExecuter.data = presenter.getData();
        // With no selected aye, only a toast is shown. Each listener then guards itself, through
        // hasData, the list size or a null player.
        if (presenter.hasData()) {
            setUpMarks(MemoPlayerExecuter.data.get(MemoPlayerExecuter.dataIndex).getA_id());
            MemoPlayerModel frstModel = presenter.getData().get(MemoPlayerExecuter.dataIndex);
            // Here the bar's max is the end value itself, while stopping and changing the aye use
            // end minus start.
            circularSeekBar.setMax(Integer.parseInt(frstModel.getEnd()));
            String[] info = getAyeInfo(frstModel.getA_id());
            ayeInfo_txtv.setText(activity.getString(R.string.aye_info, info[0], info[1]));
        } else
            Toasty.error(activity, activity.getString(R.string.no_aye_selected),
                    Toast.LENGTH_SHORT).show();
        // Does nothing unless the activity was started with an alarm extra.
        initAlarm();
    }

    @Override
    public void setupListeners() {
        circularSeekBar.setOnSeekBarChangeListener(new CircularSeekBar.CircularSeekBarListener(presenter));

        markList_imgv.setOnClickListener(view -> {
            // With no aye there is nothing to list or play.
            if (!presenter.hasData()) return;
            String activeAyeId = getCurrentData().getA_id();
            String segments = presenter.getTSegments(activeAyeId);
            // The list opens only when the current aye has stored segments. Playback is paused
            // first, and the aye id and its start are passed along.
            if (segments != null && segments.length() > 0) {
                pause();
                Intent markListActivity = new Intent(getActivity().getApplicationContext(), MemoPlayerMarkListActivity.class);
                markListActivity.putExtra("activeAye", getCurrentData().getA_id());
                markListActivity.putExtra("activeAye_t_start", getCurrentData().getStart());
                getActivity().startActivity(markListActivity);
            } else {
                Toasty.info(getActivity().getApplicationContext(), R.string.noMarkOnCurrentAye, Toast.LENGTH_SHORT).show();
            }
        });
        settings_imgv.setOnClickListener(view -> {
            pause();
            Intent intent = new Intent(activity.getApplicationContext(),
                    MemoPlayerSettingsActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        playPause.setOnClickListener(view -> {
            if (!presenter.hasData()) return;
            /* checks if the is a new settings (repeat , interrupt , segment ) to get fetched
             */
            if (presenter.getPrefs().getBoolean("isSettingsUpdated", false)) {
                presenter.setAyeRepeat(presenter.getPrefs().getInt("ayeRepeat", 1));
                presenter.setRangeRepeat(presenter.getPrefs().getInt("rangeRepeat", 1));
                presenter.setSegmentRepeat(presenter.getPrefs().getInt("segmentRepeat", 1));
                presenter.setHasInterrupt(presenter.getPrefs().getBoolean("hasInterrupt", false));
                presenter.fetchData();
                // Clearing the flag means the settings are reloaded once per change, not on every
                // press.
                presenter.getPrefs().edit().putBoolean("isSettingsUpdated", false).apply();
                // go back to the first aye and stop
                stop_imgv.callOnClick();
            }
            // Either downloads the audio or toggles play and pause; see startReading.
            startReading();
        });
        forward.setOnClickListener(view -> {
            // The bound keeps dataIndex + 1 inside the list: with 3 ayes, forward works only at
            // index 0 and 1. Only the label, the bar and the flag change here; dataIndex is left
            // as it is.
            if (MemoPlayerExecuter.dataIndex < presenter.getData().size() - 1) {
                changeActiveAye(1);
                isIncrease = true;
            }
        });
        backward.setOnClickListener(view -> {
            // Mirrors forward: at index 0 there is no previous aye, so nothing happens.
            if (MemoPlayerExecuter.dataIndex > 0) {
                changeActiveAye(-1);
                isDecrease = true;
            }
        });
        mark_imgv.setOnClickListener((view) -> {
            // A mark needs a live player to read the position from.
            if (MemoPlayerExecuter.mediaPlayer != null) {
                mCurrentPosition = MemoPlayerExecuter.mediaPlayer.getCurrentPosition();
                circularSeekBar.addPoint();

                String a_id = presenter.getData().get(MemoPlayerExecuter.dataIndex).getA_id();
                String segments = presenter.getTSegments(a_id);
                String updatedSegments = "";
                int segmentLocation = 0;
                // Segments are a comma list of positions kept in ascending order, and
                // segmentLocation is the new mark's index in that list.
                if (segments == null)
                    updatedSegments = String.valueOf(mCurrentPosition);
                else {
                    if (segments.contains(",")) {
                        // Example: "900,1200" plus 1000 sorts to 900,1000,1200, which gives
                        // location 1.
                        List<String> Segments = new ArrayList<>(Arrays.asList(Util.splitMethod(",", segments)));
                        Segments.add(String.valueOf(mCurrentPosition));
                        // numeric order: shorter digit strings are smaller numbers
                        Collections.sort(Segments, (first, second) -> first.length() != second.length()
                                ? Integer.compare(first.length(), second.length())
                                : first.compareTo(second));
                        segmentLocation = Segments.indexOf(String.valueOf(mCurrentPosition));
                        updatedSegments = Util.concatStrings(Segments, ",");

                    } else {
                        // With one stored value, 1500 and a mark at 1000 gives "1000,1500" and
                        // location 0; a mark at 2000 gives location 1.
                        segmentLocation = (Integer.parseInt(segments) > mCurrentPosition) ? 0 : 1;
                        updatedSegments = (Integer.parseInt(segments) > mCurrentPosition) ? (mCurrentPosition + "," + segments) : (segments + "," + mCurrentPosition);
                    }
                }
                presenter.updateTSegments(a_id, updatedSegments);
                // add point to pointerList in sequential order
                float xPos = circularSeekBar.getmPointerPositionXY()[0];
                float yPos = circularSeekBar.getmPointerPositionXY()[1];

                String pos = xPos + "," + yPos;
                String markStr = presenter.getMarkPositions(a_id);
                // When no points are stored, the new pair becomes the whole list.
                if (markStr != null) {
                    ArrayList<String> points = Util.splitWithChar(',', markStr);
                    // Each mark takes two entries, x then y, so segment k sits at 2k and 2k+1.
                    // Location 1 in "10,20,30,40" gives 10,20,x,y,30,40, which keeps points
                    // aligned with segments.
                    points.add((2 * segmentLocation), String.valueOf(xPos));
                    points.add((2 * segmentLocation) + 1, String.valueOf(yPos));
                    pos = Util.concatStrings(points, ",");
                }
                presenter.updateMarkPositions(a_id, pos);
            }
        });

        stop_imgv.setOnClickListener(view -> {
            backToFirstAndStop();

        });
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    private void backToFirstAndStop() {

        // The guard makes a repeated stop press, or a press when nothing is playing, do nothing.
        if (!stopped) {
            stopped = true;
            // Cleared so the next play does not take the first-time path.
            isFirstTime = false;
            MemoPlayerModel firstModel = presenter.getData().get(0);
            // The span is the first aye's length: start 1200 and end 5200 give a max of 4000.
            circularSeekBar.setMax(Util.toInt(Util.toEnglish_nums(firstModel.getEnd())) - Util.toInt(Util.toEnglish_nums(firstModel.getStart())));
            setUpMarks(firstModel.getA_id());

            setCircularSeekBarProgress(0);
            setTimeText(0);
            String[] data = presenter.getView().getAyeInfo(presenter.getData().get(0).getA_id());
            ayeInfo_txtv.setText(presenter.getActivity().getString(R.string.aye_info, data[0], data[1]));

        }
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }


    @Override
    public void applySettingChanges() {

        settings.checkValues();

        // The back arrow is rotated 180 degrees for any layout direction other than 0.
        activity.findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), settings.getLayout_Direction());
    }

    private void changeActiveAye(int i) {
        // Reads the neighbour without changing dataIndex; callers bound i so the index stays
        // valid. Marks load before the post, while the label and bar updates run on the UI thread.
        MemoPlayerModel model = MemoPlayerExecuter.data.get(MemoPlayerExecuter.dataIndex + i);
        String[] data = getAyeInfo(model.getA_id());
        setUpMarks(model.getA_id());
        activity.runOnUiThread(() -> {
            ayeInfo_txtv.setText(activity.getString(R.string.aye_info, data[0], data[1]));
            circularSeekBar.setMax(Util.toInt(Util.toEnglish_nums(model.getEnd())) - Util.toInt(Util.toEnglish_nums(model.getStart())));
            setCircularSeekBarProgress(0);
            setTimeText(0);
        });

    }

    @Override
    public void notifyUser(String msg, int mode) {
        // Always shows a long Snackbar on the decor view. It is posted to the UI thread, so worker
        // threads may call it.
        activity.runOnUiThread(() -> Snackbar.make(activity.getWindow().getDecorView(), msg, Snackbar.LENGTH_LONG).show());
    }


    public AppCompatActivity getActivity() {
        return activity;
    }

    public ImageView getPlayPause() {
        return playPause;
    }

    public TextView getAyeInfo_txtv() {
        return ayeInfo_txtv;
    }

    public void initProgress() {
        progress = new ProgressDialog(presenter.getView().getActivity());
        progress.setMessage("درحال دانلود صوت...");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancel ends the download: it stops listening, deletes the audio file in the reciter's
        // folder, cancels the request, sets Constants.stop and closes the dialog.
        progress.setButton(activity.getResources().getString(R.string.cancel), (dialogInterface, i) -> {
            unRegisterReceiver();
            notifyUser(activity.getString(R.string.download_canceled), NotifyMode.Notify.INFO);
            String reciterName = App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy");
            Util.deleteAudio(DownloadManagerService.fname, reciterName);
            DownloadManagerService.request.cancel();
            Constants.stop = true;
            progress.dismiss();
        });
        progress.setIndeterminate(false);
        // Not cancelable, so a back press or outside touch does not close it; the cancel button or
        // outside code must.
        progress.setCancelable(false);
        progress.show();
    }

    private BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }


    public CircularSeekBar getCircularSeekBar() {
        return circularSeekBar;
    }

    private void startMemoPlayer() {
        // With a player present, a press toggles between pause and play; without one, it always
        // plays.
        if (MemoPlayerExecuter.mediaPlayer != null) {
            if (MemoPlayerExecuter.mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else {
            play();
        }
    }

    public void pause() {
        // Only flips flags; nothing is stopped directly here.
        isPaused = true;
        isFirstTime = false;
    }


    public boolean isPaused() {
        return isPaused;
    }

    public void play() {
        // Does nothing once dataIndex has moved past the end of the list.
        if (MemoPlayerExecuter.dataIndex < presenter.getData().size()) {
            isPaused = false;
            stopped = false;

            activity.runOnUiThread(() -> playPause.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_white)));

            // Marks edited elsewhere, signalled by isMarkUpdated, are reloaded once and then the
            // flag is cleared.
            if (presenter.getPrefs().getBoolean("isMarkUpdated", false)) {
                setUpMarks(presenter.getData().get(MemoPlayerExecuter.dataIndex).getA_id());
                presenter.getPrefs().edit().putBoolean("isMarkUpdated", false).apply();
            }
            if (!isFirstTime) {

                // After a pause with the player still alive, clearing isPaused above is all play
                // does. A new executer starts only when no player exists.
                if (MemoPlayerExecuter.mediaPlayer == null) {
                    setUpMarks(presenter.getData().get(MemoPlayerExecuter.dataIndex).getA_id());
                    startExecuteMediaToPlay(MemoPlayerExecuter.dataIndex);
                }
            } else {
                // Cleared before starting, so a later press does not take this branch again.
                isFirstTime = false;
                setUpMarks(presenter.getData().get(MemoPlayerExecuter.dataIndex).getA_id());
                startExecuteMediaToPlay(0);
            }

        }
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public void setUpMarks(String a_id) {
        // Existing points are cleared on the UI thread before the stored ones are added, and the
        // two posts run in that order.
        activity.runOnUiThread(() -> circularSeekBar.removeAllPoints());
        final String markStr = presenter.getMarkPositions(a_id);
        if (markStr != null) {
            ArrayList<String> points = Util.splitWithChar(',', markStr);
            ArrayList<Float> xPositions = new ArrayList<>();
            ArrayList<Float> yPositions = new ArrayList<>();

            // The stored list alternates x and y: "10,20,30,40" gives x [10,30] and y [20,40].
            for (int i = 0; i < points.size(); i++) {
                if (i % 2 == 0)
                    xPositions.add(Float.valueOf(points.get(i)));
                else
                    yPositions.add(Float.valueOf(points.get(i)));
            }
            activity.runOnUiThread(() -> circularSeekBar.addPoints(xPositions, yPositions));
        }
    }

    public boolean isDecrease() {
        return isDecrease;
    }

    public boolean isIncrease() {
        return isIncrease;
    }

    public void setDecrease(boolean decrease) {
        isDecrease = decrease;
    }

    public void setIncrease(boolean increase) {
        isIncrease = increase;
    }


    private void initAlarm() {
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmApp = (App) activity.getApplicationContext();

        // All of this runs only when the activity was launched with an alarm extra; otherwise
        // handler and sound stay null.
        if (activity.getIntent().hasExtra("ir.drararia.AlarmActivity.EXTRA_ALARM")) {
            alarm = activity.getIntent().getParcelableExtra("ir.drararia.AlarmActivity.EXTRA_ALARM");
            isVibrate = alarm.isVibrate;
            if (alarm.hasSound()) {
                sound = alarm.getSound();
            }
            // The alarm's time is reset to the current moment.
            alarm.time.setTime(Calendar.getInstance().getTime());
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            handler = new Handler();
            // Repeats every 1000 ms until stopAnnoyingness removes it. On each run it vibrates for
            // 500 ms when vibration is on, and restarts the sound if it has stopped.
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isVibrate) {
                        // VibrationEffect exists only from API 26; older devices use the plain
                        // millisecond overload.
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(500);
                        }
                    }
                    if (sound != null && !sound.isPlaying(alarmApp)) {
                        sound.play(alarmApp);
                    }
                    handler.postDelayed(this, 1000);
                }
            };
            handler.post(runnable);
            if (sound != null) {
                sound.play(alarmApp);
            }
            // Not cancelable, so the loop ends only through the button, which stops it and passes
            // true to alarm.setEnabled.
            AlertDialog.Builder dia = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(alarm.getName(activity))
                    .setMessage(alarm.getTag())
                    .setPositiveButton(activity.getString(R.string.azmoon_I_understand), (dialog, which) -> {
                        stopAnnoyingness();
                        alarm.setEnabled(activity, am, true);
                    });
            dia.show();
        }
    }

    public void stopAnnoyingness() {
        // The null check covers a screen opened without an alarm, where no handler was made.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (sound != null && sound.isPlaying(alarmApp)) {
            sound.stop(alarmApp);
        }
    }
}
