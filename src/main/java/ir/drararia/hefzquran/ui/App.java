/*
 * Sets up process-wide state when the app starts and serves it to the rest of the program through
 * static members. onCreate stores the application context first, because the shared-preferences
 * helpers and the lazily built Dagger components read it. SPBackup and SPRestore copy the "shp"
 * preferences into a database table and back, recording each value's type as text. The instance
 * side keeps a list of AlarmData whose ids equal their list positions, and one ExoPlayer for HLS
 * streams. It also holds a MediaPlayer for looping alarm sounds and a current Ringtone, and
 * notifies AlarmioListener objects when the alarm list changes.
 */
package ir.drararia.hefzquran.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.drararia.alarm.data.AlarmData;
import ir.drararia.alarm.data.PreferenceData;
import ir.drararia.alarm.data.SoundData;
import ir.drararia.downloader.DownloadConfiguration;
import ir.drararia.downloader.DownloadManager;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.di.component.DaggerDataBaseAssetComponent;
import ir.drararia.hefzquran.di.component.DaggerSettingComponent;
import ir.drararia.hefzquran.di.component.DataBaseAssetComponent;
import ir.drararia.hefzquran.di.component.SettingComponent;
import ir.drararia.hefzquran.di.module.AssetDataBaseModule;
import ir.drararia.hefzquran.di.module.SettingModule;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MemoPlayerExecuter;
import ir.drararia.hefzquran.model.BottomSheetData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication implements Player.EventListener {
    public static final String ACTIVE_KEY = "is_active";
    public static String AdditionalData;
    public static String Language = "FA";
    public static String DEFAULT_PATH = "/storage/sdcard0";
    public static String DeviceID;
    public static String IMSI;
    public static String Line1Number;
    public static boolean mIsPremium = false;
    public static int ProdID = 6000;
    public static int WSVer = 2;
    public static boolean refreshActivity = true;
    public static final String HEFZ_PATH = "/HefzQuran/";
    public static final String NOTIFICATION_CHANNEL_TIMERS = "timers";
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static String NetworkOperatorName;
    static DataBaseAssetComponent dataBaseAssetComponent;
    public static String SimSerialNumber;
    public static String SubscriberId;
    public static Boolean ALLOW_ACTIVE_MYKET = false;
    public static Boolean ALLOW_ACTIVE_BAZAAR = true;
    public static Boolean ALLOW_ACTIVE_PLAY = false;
    public static Boolean ALLOW_ACTIVE_IRANAPPS = false;
    public static Boolean ALLOW_ACTIVE_DIRECT = false;
    public static Boolean ALLOW_ACTIVE_AP = false;
    public static Boolean ALLOW_ACTIVE_DRARARIA = false;
    public static int SmartShortActionID = 1;
    public static boolean executeTask=false;
    public static boolean consuming=false;
    private static SettingComponent settingComponent;
    /**
     * These defaults hold only until onCreate replaces them with values read from preferences.
     */
    public static int TEN_LESSON_VALUE=10;
    public static int CONSOLIDATION_COUNT_VALUE=1;
    public static double SEPARATOR_LENGTH=3;
    public MediaPlayerExecuter mediaPlayerExecuter;
    public MemoPlayerExecuter memoPlayerExecuter;
    public  BottomSheetData bottomSheetData;
    public TextView activeTextView;
    public AppCompatActivity activity;

    /**
     * Every preference helper and the backup and restore methods use this one private file, "shp".
     * The static context must already be set, so these helpers fail if called before onCreate.
     */
    public static SharedPreferences getApplicationSharedPreferences(){ return context.getSharedPreferences("shp",MODE_PRIVATE); }
    public static Context getContext() { return context; }
    public static SharedPreferences.Editor getApplicationShpEditor(){ return getApplicationSharedPreferences().edit(); }
    private FirebaseAnalytics mFirebaseAnalytics;

    private List<AlarmData> alarms;
    /**
     * Receives onAlarmsChanged calls. Entries are added and removed through addListener and
     * removeListener.
     */
    private List<AlarmioListener> listeners;
    private SimpleExoPlayer player;
    private HlsMediaSource.Factory mediaSourceFactory;
    private Ringtone currentRingtone;
    private MediaPlayer mp;
    /**
     * The URL most recently passed to playStream. It is cleared when the stream stops, ends, goes
     * idle or fails, so isPlayingStream reports only a live stream.
     */
    private String currentStream;




/**
 * Builds the component once and returns the same instance after that; synchronized stops two
 * threads from both building it. If this runs before onCreate sets context, the module is built
 * with a null context.
 */
public static synchronized DataBaseAssetComponent getAssetDatabaseComponent(){

        if(dataBaseAssetComponent==null) {
            dataBaseAssetComponent= DaggerDataBaseAssetComponent.builder().assetDataBaseModule(new AssetDataBaseModule(context)).build();

        }
        return  dataBaseAssetComponent;
    }

    public static synchronized SettingComponent getSettingComponent(){

        if(settingComponent==null) {
            settingComponent= DaggerSettingComponent.builder().settingModule(new SettingModule(context)).build();

        }
        return  settingComponent;
    }

    /**
     * Clears the backup table, then writes one row per preference: key, type name and value as
     * text. For example, an int 5 under "x" becomes ("x", "Integer", "5").
     */
    public static void SPBackup(AssetDataBaseManager dataBaseManager) {
        Map<String, ?> keys = App.getContext().getSharedPreferences("shp",MODE_PRIVATE).getAll();
        dataBaseManager.getDB().sharedPreferencesDao().deleteAll();
        for(Map.Entry<String,?> entry : keys.entrySet()){
            StringBuilder buf = new StringBuilder(String.valueOf(entry.getValue()));
            String type = "";
            String name = entry.getKey();
            // The premium flag is left out of the backup, so restoring cannot change it.
            if(name.equals(ACTIVE_KEY)){
                continue;
            }
            if (entry.getValue() instanceof Integer){
                type = "Integer";
            }else if(entry.getValue() instanceof Float){
                type = "Float";
            }else if (entry.getValue() instanceof String){
                type = "String";
            }else if (entry.getValue() instanceof Boolean){
                type = "Boolean";
            }else if(entry.getValue() instanceof Long){
                type = "Long";
            }else if(entry.getValue() instanceof HashSet){
                buf = new StringBuilder();
                for (Iterator<String> it = new ArrayList<>((Set<String>)entry.getValue()).iterator(); it.hasNext(); ) {
                    final String v = it.next();
                    if(buf.length()>0) buf.append("\ua7b1");
                    buf.append(v);
                }
                type = "HashSet";
            }

            // A value of any type not listed above is stored with an empty type string and its
            // String.valueOf text. SPRestore then skips it in its default case.
            ir.drararia.hefzquran.database.local.entities.SharedPreferences sharedPreferences = new ir.drararia.hefzquran.database.local.entities.SharedPreferences(name,type,buf.toString());
            dataBaseManager.getDB().sharedPreferencesDao().add(sharedPreferences);
        }

    }


    /**
     * The rows arrive through a callback from LocalDataQuery, and this method returns without
     * waiting for them.
     */
    public static void SPRestore(AssetDataBaseManager dataBaseManager) {

        LocalDataQuery.getAllSharedPreferences(dataBaseManager, result -> {
                    List<ir.drararia.hefzquran.database.local.entities.SharedPreferences> SPList = (List<ir.drararia.hefzquran.database.local.entities.SharedPreferences>) result;
                    SharedPreferences.Editor shp = App.getApplicationSharedPreferences().edit();
                    // Clearing first means keys that are missing from the backup do not remain
                    // after the restore. Any key that was saved is put back with its recorded
                    // type.
                    shp.clear().apply();
                    for (ir.drararia.hefzquran.database.local.entities.SharedPreferences preferences:SPList) {
                        if (preferences.getSP_Key().equals(ACTIVE_KEY)) continue;
                        switch (preferences.getSP_Type()){
                            case "Integer":
                                // A value that does not parse throws NumberFormatException inside
                                // the callback. The same holds for the Float and Long cases below.
                                shp.putInt(preferences.getSP_Key(),Integer.parseInt(preferences.getSP_Value()));
                                break;
                            case "String":
                                shp.putString(preferences.getSP_Key(),preferences.getSP_Value());
                                break;
                            case "Boolean":
                                shp.putBoolean(preferences.getSP_Key(),Boolean.parseBoolean(preferences.getSP_Value()));
                                break;
                            case "Float":
                                shp.putFloat(preferences.getSP_Key(),Float.parseFloat(preferences.getSP_Value()));
                                break;
                            case "Long":
                                shp.putLong(preferences.getSP_Key(),Long.parseLong(preferences.getSP_Value()));
                                break;
                            case "HashSet":
                                String[] Set = preferences.getSP_Value().split("\ua7b1");
                                // The isEmpty check is needed because splitting "" yields [""],
                                // which would restore an empty set as a set holding one empty
                                // string.
                                Set<String> SharedPreferenceSet = preferences.getSP_Value().isEmpty() ? new HashSet<String>() : new HashSet<String>(Arrays.asList(Set));
                                shp.putStringSet(preferences.getSP_Key(),SharedPreferenceSet
                                );
                                break;
                            default:
                                break;
                        }
                    }
                    shp.apply();
                }
        );



    }


    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    @Override
    public void onCreate() {
        super.onCreate();
       // This must run first: the Dagger getters and preference helpers called below read context.
       context=getApplicationContext();
        ir.drararia.hefzquran.utils.Util.setupLanguageUtil(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "96");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "QURAN");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        initDownloader();




        listeners = new ArrayList<>();
        TrackSelector trackSelector = new DefaultTrackSelector();
        // A single player serves the whole app. Registering this class as its listener lets
        // onPlayerStateChanged and onPlayerError clear currentStream.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        player.addListener(this);

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "exoplayer2example"), null);
        mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
        initializeAlarms();
        Set<String> actives_set = App.getApplicationSharedPreferences().getStringSet("actives", null);
        // The set is copied before it is changed, because Android requires that the set returned
        // by getStringSet is not modified. Entry "0" is then added if absent, so "actives" always
        // holds at least "0" after startup.
        actives_set = actives_set == null ? new HashSet<>() : new HashSet<>(actives_set);
        if (!actives_set.contains(String.valueOf(0))) {
            actives_set.add(String.valueOf(0));
            App.getApplicationShpEditor().putStringSet("actives", actives_set).apply();
        }
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/samim.ttf")

                .build());

        // If the keys are missing, the defaults are 10 lessons, a consolidation count of 10 and a
        // separator length of 3, since review_ratio defaults to 2 and 1 is added.
        TEN_LESSON_VALUE = getApplicationSharedPreferences().getInt("ten_lesson_size",10);
        CONSOLIDATION_COUNT_VALUE = getApplicationSharedPreferences().getInt("consolidation_size",10);
        SEPARATOR_LENGTH = getApplicationSharedPreferences().getInt("review_ratio",2)+1;


        App.mIsPremium = App.getApplicationSharedPreferences().getBoolean(App.ACTIVE_KEY, false);

    }


    /**
     * Rebuilds the list from the stored count, giving alarm i the id i. Alarms in memory are
     * discarded.
     */
    public void initializeAlarms(){
        alarms = new ArrayList<>();
        int alarmsCount = (int) PreferenceData.ALARM_LENGTH.getValue(this);
        for (int i = 0; i < alarmsCount; i++){
            AlarmData alarm = new  AlarmData(i, this);
            alarms.add(alarm);
        }
    }

    private void initDownloader() {
                DownloadConfiguration configuration = new DownloadConfiguration();
                configuration.setMaxThreadNum(10);
                configuration.setThreadNum(3);
                DownloadManager.getInstance().init(getApplicationContext(), configuration);

    }

    public List<AlarmData> getAlarms(){ return alarms; }

    /**
     * The new alarm's id is the current size, so ids stay equal to list positions. It starts with
     * the default ringtone from preferences. The new count is saved, but listeners are not
     * notified.
     */
    public AlarmData newAlarm(){
        AlarmData alarm = new AlarmData(alarms.size(), Calendar.getInstance());
        alarm.sound = SoundData.fromString((String) PreferenceData.DEFAULT_ALARM_RINGTONE.getValue(this, ""));
        alarms.add(alarm);
        onAlarmCountChanged();
        return alarm;
    }

    /**
     * Removes the alarm and moves every later alarm's id down by one, so ids keep matching
     * positions. For example, removing id 1 from four alarms gives the old ids 2 and 3 the ids 1
     * and 2. If the alarm is not in the list, the last one is removed instead. On an empty list,
     * remove(-1) throws.
     */
    public void removeAlarm(AlarmData alarm){
        alarm.onRemoved(this);
        int i = alarms.indexOf(alarm);
        if (i == -1) i = alarms.size()-1;
        alarms.remove(i);

        for (; i < alarms.size(); i++){
            AlarmData a = alarms.get(i);
            a.onIdChanged(i, this);
        }
        onAlarmCountChanged();
        onAlarmsChanged();
    }

    public void onAlarmCountChanged(){
        PreferenceData.ALARM_LENGTH.setValue(this, alarms.size());
    }

    public void onAlarmsChanged(){
        for (AlarmioListener l : listeners) l.onAlarmsChanged();
    }

    public boolean isRingtonePlaying(){
        return currentRingtone != null && currentRingtone.isPlaying();
    }

    /**
     * A ringtone that is already playing is not restarted, but it still becomes the current one,
     * so stopCurrentSound can stop it later.
     */
    public void playRingtone(Ringtone ringtone){
        if (!ringtone.isPlaying()){
            stopCurrentSound();
            ringtone.play();
        }
        currentRingtone = ringtone;
    }

    public void playStream(String url){
        stopCurrentSound();
        // The URL is parsed and wrapped in an HLS media source, and playback begins once the
        // player is ready. Any ringtone or earlier stream has already been stopped.
        player.prepare(mediaSourceFactory.createMediaSource(Uri.parse(url)));
        player.setPlayWhenReady(true);
        currentStream = url;
    }

    public void playAlarmRingtone(Uri uri) {
        try {

            // Only one alarm MediaPlayer exists at a time: the previous one is released before a
            // new one is made. Each failure listed below is printed and swallowed, so the caller
            // hears nothing and gets no error.
            if (mp != null) mp.release();
            mp = new MediaPlayer();
            mp.setDataSource(context, uri);
            mp.prepare();
            mp.setLooping(true);
            mp.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: playAlarmRingtone has already run, otherwise mp is null and this throws. reset
     * returns the player to idle, and the next playAlarmRingtone releases it.
     */
    public void stopAlarmRingtone() {
        mp.stop();
        mp.reset();
    }

    public void stopStream(){
        player.stop();
        currentStream = null;
    }

    public boolean isPlayingStream(String url){
        return currentStream != null && currentStream.equals(url);
    }

    /**
     * The ringtone is stopped only if it is playing, but the stream is always stopped, even when
     * none was started.
     */
    public void stopCurrentSound(){
        if (isRingtonePlaying()) currentRingtone.stop();
        stopStream();
    }

    public void addListener(AlarmioListener l){
        listeners.add(l);
    }
    public void removeListener(AlarmioListener l){
        listeners.remove(l);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Idle and ended states clear currentStream. Buffering and ready keep it.
        if (playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_READY){
            currentStream = null;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        currentStream = null;
        Exception toToast = null;
        // Takes the nested exception that matches the error type. Any other type leaves toToast
        // null, so nothing is shown.
        switch (error.type){
            case ExoPlaybackException.TYPE_SOURCE:
                toToast = error.getSourceException();
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                toToast = error.getRendererException();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                toToast = error.getUnexpectedException();
                break;
        }
        if (toToast != null){
            toToast.printStackTrace();
            // Shows the exception's class name and message, for example "java.io.IOException:
            // <message>".
            Toast.makeText(this, toToast.getClass().getName() + ": " + toToast.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public interface AlarmioListener {
        void onAlarmsChanged();
    }

}
