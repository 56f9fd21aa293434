/*
 * Drives the range-playback panel. It binds six spinners (start and end sura, start and end aye,
 * single-aye repeat and range repeat) and a play button, checks the chosen range, and starts
 * recitation. On play, startReading finds the aye ids and pages for the range, or takes them from
 * the "PlayList" intent extra in hefz-step mode. It then either downloads the sura audio through
 * DownloadManagerService, with a progress dialog and a local "download_audio" receiver, or plays
 * at once. Playback fetches MediaPlayerModel rows from the presenter, expands them in setPlayList,
 * moves the ViewPager to the first page, and hands off to MediaPlayerExecuter or CheckFontPage.
 * init must run before setupListeners and prepareSures, because they use the spinners it finds.
 */
package ir.drararia.hefzquran.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.Adapters.SpinnerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.asyncTasks.CheckFontPage;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.model.MediaPlayerModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.BshPlayPresenter;
import ir.drararia.hefzquran.receiver.MyBroadCastDownloaderService;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.downloadManager.models.Download;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

public class BshPlayView implements IView.IViewFragment.IBshPlay, AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Static, so every instance shares it; when false, onItemSelected skips refiltering the aye
     * spinners and only the practice-mode restore can run.
     */
    public static boolean SpinnerHandler = true; // enables the sure spinners' selection handling
    /**
     * Holds Util.FontExist for the first page to be played; startExecuteMediaToPlay reads it to
     * choose MediaPlayerExecuter when true or CheckFontPage when false.
     */
    public static boolean pageFontStatus = false;
    /**
     * Created fresh in init; startPlaying toggles on this player, while onClick tests the static
     * MediaPlayerExecuter.mediaPlayer instead.
     */
    @Singleton
    public MediaPlayer mediaPlayer;
    public ProgressDialog progress;
    public int dl_progress = 0;
    public int downloadIndex = 0;
    /**
     * Six-digit keys built by makeSurAye, a three-digit sura followed by a three-digit aye, so
     * sura 2 aye 255 gives 002255; set in onClick and sent to fetchMediaPlayerData outside
     * hefz-step mode.
     */
    public String _from_aye, _to_aye;
    public MediaPlayerExecuter mediaPlayerExcecuter;
    public Button play;
    public Download download;
    SpinnerAdapter tsAdapter, taAdapter, fsAdapter, faAdapter;
    @Inject
    Settings setting;
    private AppCompatActivity activity;
    private View viewGroup;
    private Spinner fromsure, toSure, fromAye, toAye, singleRepeatSpn, rangeRepeatSpn;
    private int fromPage, toPage;
    /**
     * Aye ids to play: read from the "PlayList" intent extra in init, then replaced in
     * startReading by a database search over the chosen range unless the intent is in hefz-step
     * mode.
     */
    private List<String> a_ids;
    /**
     * Play list after setPlayList has applied both repeat counts; onClick clears it when it stops
     * playback.
     */
    private List<MediaPlayerModel> data;
    private MyBroadCastDownloaderService broadcastReceiver;
    private LocalBroadcastManager bManager;
    private BshPlayPresenter presenter;
    /**
     * Range from the practice-mode intent extras as 1-based numbers; spinner positions use these
     * minus 1.
     */
    private int _fromsure, _toSure, _fromAye, _toAye;
    /**
     * Set by init and by each end-sura selection; while true, practice mode makes onItemSelected
     * reapply the intent range once and then clears it.
     */
    private boolean firstEnter = false;

    /**
     * setting stays null until injectSetting assigns it, so injection must come before
     * checkValues; the receiver is built here but is only registered when a download starts.
     */
    public BshPlayView(AppCompatActivity activity, BshPlayPresenter presenter, View viewGroup) {
        this.presenter = presenter;
        this.activity = activity;
        this.viewGroup = viewGroup;
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
        broadcastReceiver = new MyBroadCastDownloaderService(this);
        bManager = LocalBroadcastManager.getInstance(activity);
    }

    public int getFromPage() {
        return fromPage;
    }

    public int getToPage() {
        return toPage;
    }

    /**
     * Takes a 1-based count, so a count of 3 selects position 2; setPlayList and
     * startExecuteMediaToPlay add 1 back to the position.
     */
    public void setSingleRepeatCount(int i) {
        singleRepeatSpn.setSelection(i - 1);
    }

    @Override
    public void init(View view) {
        firstEnter = true;
        fromsure = (Spinner) view.findViewById(R.id.sp_bashPlay_fromS);
        toSure = (Spinner) view.findViewById(R.id.sp_bshPlay_toS);
        fromAye = (Spinner) view.findViewById(R.id.sp_bshPlay_fromA);
        toAye = (Spinner) view.findViewById(R.id.sp_bshPlay_toA);
        mediaPlayer = new MediaPlayer();
        singleRepeatSpn = (Spinner) view.findViewById(R.id.sp_single_repeat);
        rangeRepeatSpn = (Spinner) view.findViewById(R.id.sp_range_repeat);
        Util.setSpinnerHandleColor(fromsure);
        Util.setSpinnerHandleColor(toSure);
        Util.setSpinnerHandleColor(fromAye);
        Util.setSpinnerHandleColor(toAye);
        Util.setSpinnerHandleColor(singleRepeatSpn);
        Util.setSpinnerHandleColor(rangeRepeatSpn);
        play = (Button) view.findViewById(R.id.btn_bshPlay_play);
        // Both repeat spinners share one adapter over the loop string array; only the selected
        // positions are used, each read as position + 1.
        String[] loopStings = activity.getResources().getStringArray(R.array.loop);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                (activity, R.layout.mark_bshplay_spinner_row, loopStings);
        arrayAdapter.setDropDownViewResource(R.layout.mark_bshplay_spinner_drop_down);
        singleRepeatSpn.setAdapter(arrayAdapter);
        rangeRepeatSpn.setAdapter(arrayAdapter);
        a_ids = activity.getIntent().getStringArrayListExtra("PlayList");
    }

    @Override
    public void applySettingChanges() {
        TextView tv_startRange = viewGroup.findViewById(R.id.tv_start_range);
        // The configured layout gravity is OR-ed with CENTER, so both labels stay centred while
        // taking the configured side.
        tv_startRange.setGravity(setting.getLayout_Gravity() | Gravity.CENTER);
        TextView tv_endRange = viewGroup.findViewById(R.id.tv_end_range);
        tv_endRange.setGravity(setting.getLayout_Gravity() | Gravity.CENTER);
        ViewCompat.setLayoutDirection(viewGroup.findViewById(R.id.linear_bshPlay_root), setting.getLayout_Direction());

    }

    @Override
    public void setupListeners() {
        fromsure.setOnItemSelectedListener(this);
        toSure.setOnItemSelectedListener(this);
        play.setOnClickListener(this);
    }


    /**
     * All four range spinners get a SpinnerAdapter over the same sureNumbers list; onItemSelected
     * later narrows the two aye adapters with filter.
     */
    @Override
    public void prepareSures(List<String> sureNumbers) {
        // set data of spinner start sure and end sure
        fsAdapter = new SpinnerAdapter(activity, android.R.layout.simple_spinner_item,
                "SURE", sureNumbers);
        fromsure.setAdapter(fsAdapter);
        tsAdapter = new SpinnerAdapter(activity, android.R.layout.simple_spinner_item,
                "SURE", sureNumbers);
        toSure.setAdapter(tsAdapter);
        // bsh_sp_pos is a 1-based sura number, so sura 5 selects position 4 on both sura spinners.
        if (activity.getIntent().hasExtra("bsh_sp_pos")) {
            int selectSure = activity.getIntent().getExtras().getInt("bsh_sp_pos") - 1;
            fromsure.setSelection(selectSure);
            toSure.setSelection(selectSure);
        }

        // set first ayes into the spinner items
        faAdapter = new SpinnerAdapter(activity, android.R.layout.simple_spinner_item,
                "AYE", sureNumbers);
        fromAye.setAdapter(faAdapter);
        taAdapter = new SpinnerAdapter(activity, android.R.layout.simple_spinner_item,
                "AYE", sureNumbers);
        toAye.setAdapter(taAdapter);
        fsAdapter.setDropDownViewResource(R.layout.mark_bshplay_spinner_drop_down);
        tsAdapter.setDropDownViewResource(R.layout.mark_bshplay_spinner_drop_down);
        faAdapter.setDropDownViewResource(R.layout.mark_bshplay_spinner_drop_down);
        taAdapter.setDropDownViewResource(R.layout.mark_bshplay_spinner_drop_down);
        // Practice mode reads the range from four intent extras and disables all four range
        // spinners; the aye selections are applied later in onItemSelected while firstEnter is
        // true.
        if (Util.getIntentValue(activity.getIntent(), "practice")) {
            // With no extras, nothing is read and the spinners stay enabled.
            if (activity.getIntent().getExtras() == null) {
                return;
            }
            _fromsure = activity.getIntent().getExtras().getInt("bsh_sp_fromS");
            _toSure = activity.getIntent().getExtras().getInt("bsh_sp_toS");
            _fromAye = activity.getIntent().getExtras().getInt("bsh_sp_fromA");
            _toAye = activity.getIntent().getExtras().getInt("bsh_sp_toA");
            fromsure.setSelection(_fromsure - 1);
            toSure.setSelection(_toSure - 1);
            this.fromsure.setEnabled(false);
            this.toSure.setEnabled(false);
            this.fromAye.setEnabled(false);
            this.toAye.setEnabled(false);
        }

    }

    @Override
    public void notifyUser(String message, int typeWarning) {
        switch (typeWarning) {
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int number = presenter.getSureLastAyeNumber(i + 1);
        if (SpinnerHandler) {
            // this is fromSure spinner handler
            if (adapterView == fromsure) {
                // The start-aye list is cut to that sura's ayes, and its selection comes from
                // setSelectionSpinnerFromAye: aye 1, or the first aye of the current page.
                faAdapter.filter(number);
                setSelectionSpinnerFromAye(value -> {
                    int ayeNumber = (int) value;
                    fromAye.setSelection(ayeNumber - 1);
                });

            } else if (adapterView == toSure) {
                // The end-aye list is cut the same way and defaults to the sura's last aye; a sura
                // of 7 ayes selects position 6.
                taAdapter.filter(number);
                toAye.setSelection(number - 1);
                firstEnter = true;
            }
        }
        // Practice restore reapplies the intent's suras and ayes over the defaults chosen above,
        // then clears firstEnter so it runs only once per setting.
        if (Util.getIntentValue(activity.getIntent(), "practice") && firstEnter) {
            fromsure.setSelection(_fromsure - 1);
            toSure.setSelection(_toSure - 1);
            fsAdapter.filter(_fromAye);
            tsAdapter.filter(_toAye);
            fromAye.setSelection(_fromAye - 1);
            toAye.setSelection(_toAye - 1);
            firstEnter = false;
        }
    }

    /**
     * When the comeFromSN extra is true it reports aye 1; otherwise it takes the ViewPager's
     * current item + 1 as a page number, fetches that page's first ayes and converts the first
     * with Util.calculateAyeNumber. It reads getExtras() directly, so the intent must carry
     * extras.
     */
    private void setSelectionSpinnerFromAye(OnFetchComplete onFetchComplete) {
        if (activity.getIntent().getExtras().getBoolean("comeFromSN"))
            onFetchComplete.onCompleted(1);
        else
            onFetchComplete.onCompleted(Util.calculateAyeNumber(presenter.getDataBase().getDB().AyeDao().getPageFirstAyes(
                    ((Main) activity).getMainView().mViewPager.getCurrentItem() + 1, 1).get(0)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Each part is zero-padded to three digits, so sura 2 aye 7 gives 002007; callers pass the
     * result through Util.toEnglish_nums.
     */
    private String makeSurAye(int sur, int aye) {
        return String.format("%03d", sur) + String.format("%03d", aye);
    }

    @Override
    public void onClick(View view) {
        if (view == play) {
            if (MediaPlayerExecuter.mediaPlayer != null && MediaPlayerExecuter.mediaPlayer.isPlaying()) {
                MediaPlayerExecuter.mediaPlayer.stop();
                data.clear();
                ((Main) activity).getMainView().mediaPlayerStatus(false);
                ((Page) ((Main) activity).getMainView().viewPagerAdapter.getCurrentFragment()).getPageView().loadHighLights();
                return;
            }
            _from_aye = Util.toEnglish_nums(makeSurAye(getTag(fromsure), getTag(fromAye)));
            _to_aye = Util.toEnglish_nums(makeSurAye(getTag(toSure), getTag(toAye)));
            MainActivityView.handleTouch = false;
            // A start sura after the end sura is rejected, and within one sura an end aye before
            // the start aye is rejected; sura 3 aye 10 to sura 3 aye 5 shows invalidAyeRange, and
            // any valid range goes to startReading.
            if (fromsure.getSelectedItemPosition() > toSure.getSelectedItemPosition()) {
                notifyUser(activity.getResources().getString(R.string.invalidAyeRange), 0);
            } else if (fromsure.getSelectedItemPosition() == toSure.getSelectedItemPosition()) {
                if (toAye.getSelectedItemPosition() < fromAye.getSelectedItemPosition()) {
                    notifyUser(activity.getResources().getString(R.string.invalidAyeRange), 0);
                } else startReading();
            } else startReading();
        }
    }

    /**
     * Returns the number stored as the tag of the selected row's text1 view, not the spinner
     * position.
     */
    private int getTag(Spinner spinner) {
        return ((int) spinner.getSelectedView().findViewById(android.R.id.text1).getTag());
    }

    /**
     * Works out the ids and pages to play, then either downloads the sura audio or starts
     * playback.
     */
    public void startReading() {
        int pageOffset;
        MainActivityView mainActivityView = ((Main) presenter.getView().getActivity()).getMainView();
        // Outside hefz-step mode the ids and the first and last pages are recomputed from the four
        // spinners.
        if (!Util.getIntentValue(activity.getIntent(), "hefzStep")) {
            String fAye = Util.toEnglish_nums(makeSurAye(getTag(fromsure), getTag(fromAye)));
            String tAye = Util.toEnglish_nums(makeSurAye(getTag(toSure), getTag(toAye)));
            a_ids = presenter.getDataBase().getDB().searchDao().getSurAyes(fAye, tAye);
            fromPage = presenter.fetchPageOfAye(fAye);
            toPage = presenter.fetchPageOfAye(tAye);
            // In portrait the first condition holds and a is 1, so page is fromPage - 1 as a
            // 0-based pager index; with an offset above 0 the item drops by offset - 1, so
            // fromPage 50 and offset 3 give item 47.
            if (!Util.isLandScape()) {
                pageOffset = Util.getPageOffset(mainActivityView.getActivity().getIntent().getStringExtra("extra"));
                int a = !Util.getIntentValue(mainActivityView.getActivity().getIntent(), "hefzStep") ? 1 : fromPage;
                int page = fromPage - a;
                ViewPager viewPager = mainActivityView.mViewPager;
                if (!Util.isLandScape() || setting.isOnePaginMode() || page % 2 == 0)
                    viewPager.setCurrentItem(pageOffset > 0 ? page - (pageOffset -1) : page);
                else
                    viewPager.setCurrentItem(pageOffset > 0 ? (page - 1) - (pageOffset -1) : page - 1);
            }
        }
        else if (mainActivityView.getStepCount() == 0) {
            a_ids = activity.getIntent().getStringArrayListExtra("PlayList");
            fromPage = presenter.fetchPageOfAye(a_ids.get(0));
            toPage = presenter.fetchPageOfAye(a_ids.get(a_ids.size() - 1));
            mainActivityView.getmViewPager().setCurrentItem(0);
        }
        // The audio check uses the reciter file name (default Minshawy) and the three-digit sura
        // prefix of the first aye, so 002255 checks sura 002.
        if (!Util.AudioExist(App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy"), Util.getIntentValue(activity.getIntent(), "hefzStep") ? Util.toEnglish_nums((a_ids.get(0)).substring(0, 3)) : Util.toEnglish_nums(_from_aye.substring(0, 3)))) {
            // The footer is hidden and the receiver registered before the service starts, so the
            // download_audio broadcasts from DownloadManagerService are received.
            if (Util.checkNetWork(activity)) {
                mainActivityView.getHefzStepFooter_lnl().setVisibility(View.GONE);
                initProgress();
                ((Main) activity).getMainView().minimizeFooter(null);
                registerReceiver();
                // The range plays from its first entry once its sura is downloaded.
                MediaPlayerExecuter.dataIndex = 0;
                startDownload(Util.getIntentValue(activity.getIntent(), "hefzStep") ? Util.toEnglish_nums((a_ids.get(0)).substring(0, 3)) + ".mp3" : Util.toEnglish_nums(_from_aye.substring(0, 3)) + ".mp3");
                notifyUser(activity.getResources().getString(R.string.downloadingAudioFile), 1);
            } else {
                // The toast is posted through runOnUiThread, so it shows on the UI thread.
                activity.runOnUiThread(() -> Toasty.error(activity, activity.getResources().getString(R.string.no_internet_connection)).show());
            }
        } else {
            startMediaPlayer();
        }
    }

    /**
     * setCancelable(false) blocks dismissal by back or by touching outside. The cancel button
     * deletes the file named DownloadManagerService.fname, disables the receiver component, drops
     * the local registration, cancels the request, sets Constants.stop and clears progress.
     */
    public void initProgress() {
        progress = new ProgressDialog(presenter.getView().getActivity());
        progress.setMessage("درحال دانلود صوت...");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> {
            String reciterFileName = App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy");
            Util.deleteAudio(DownloadManagerService.fname, reciterFileName);
            stopBroadCasting();
            unRegisterReceiver();
            notifyUser(activity.getString(R.string.download_canceled), 1);
            DownloadManagerService.request.cancel();
            Constants.stop = true;
            progress.dismiss();
            progress = null;
        });
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.show();

    }

    /**
     * Disables the MyBroadCastDownloaderService component in the package manager without killing
     * the app; this is separate from unRegisterReceiver, which removes the LocalBroadcastManager
     * registration.
     */
    private void stopBroadCasting() {
        activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, MyBroadCastDownloaderService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Outside hefz-step mode the footer is minimized first, and play starts only when its callback
     * reports true.
     */
    private void startMediaPlayer() {
        if (!Util.getIntentValue(activity.getIntent(), "hefzStep"))
            ((Main) activity).getMainView().minimizeFooter(value -> {
                boolean b = (boolean) value;
                if (b) startPlaying();
            });
        else {
            startPlaying();
        }
    }

    /**
     * A playing player is paused; an idle or null player leads to play().
     */
    private void startPlaying() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else {
            play();
        }
    }

    /**
     * Rebuilds data through fetchData, shows the hefz-step footer again in that mode, moves the
     * pager to the page of data[dataIndex], and resumes from that index.
     */
    public void resumeMediaPlayerAfterDownload() {
        boolean statusExist;
        int pageOffset = Util.getPageOffset(activity.getIntent().getStringExtra("extra"));
        List<MediaPlayerModel> data;
        if (Util.getIntentValue(activity.getIntent(), "hefzStep"))
            data = fetchData(a_ids);
        else data = fetchData();
        this.data = data;
        // The hefz-step footer, hidden for the download, shows again.
        if (Util.getIntentValue(activity.getIntent(), "hefzStep"))
            ((Main) activity).getMainView().getHefzStepFooter_lnl().setVisibility(View.VISIBLE);
        // The pager index is the page number minus 1 outside hefz-step mode, or minus fromPage
        // inside it. In landscape two-page mode an odd index steps back one so the pair starts on
        // an even item, e.g. 7 becomes 6.
        int page = Util.toInt(data.get(MediaPlayerExecuter.dataIndex).getA_page())
                - (!Util.getIntentValue(activity.getIntent(), "hefzStep") ? 1 : fromPage);
        statusExist = Util.FontExist(this.data.get(MediaPlayerExecuter.dataIndex).getA_page());
        pageFontStatus = statusExist;
        ViewPager viewPager = ((Main) activity).getMainView().mViewPager;
        if (!Util.isLandScape() || setting.isOnePaginMode() || page % 2 == 0)
            viewPager.setCurrentItem(pageOffset > 0 ? page - (pageOffset - 1) : page);
        else
            viewPager.setCurrentItem(pageOffset > 0 ? (page - 1) - (pageOffset - 1) : page - 1);
        startExecuteMediaToPlay(MediaPlayerExecuter.dataIndex);
    }

    // do a pause task for media player
    private void pause() {
        ((Main) activity).getMainView().mediaPlayerStatus(false);
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * Single repeat inserts singleRepeat - 1 copies of each entry before it, stepping j by
     * singleRepeat so each original is handled once: [A,B] with 3 becomes [A,A,A,B,B,B]. Range
     * repeat then concatenates the whole list, so 2 range repeats give 12 entries.
     */
    private void setPlayList() {
        int singleRepeat = singleRepeatSpn.getSelectedItemPosition() + 1;
        int rangeRepeat = rangeRepeatSpn.getSelectedItemPosition() + 1;

        if (singleRepeat > 1) {
            int j;
            for (j = 0; j < data.size(); j += singleRepeat) {
                MediaPlayerModel value = data.get(j);
                for (int i = 0; i < singleRepeat - 1; i++) {
                    data.add(j, value);
                }
            }
        }
        if (rangeRepeat > 1) {
            List<MediaPlayerModel> list = new ArrayList<MediaPlayerModel>();
            for (int i = 0; i < rangeRepeat; i++) {
                list.addAll(data);
            }
            data = new ArrayList<>(list);
        }
    }

    /**
     * Both branches fetch data through a presenter callback, expand it, point the pager at the
     * first page and start at index 0; the hefz-step branch sets the pager without pageOffset.
     */
    private void play() {
        int pageOffset = Util.getPageOffset(activity.getIntent().getStringExtra("extra"));
        if (Util.getIntentValue(activity.getIntent(), "hefzStep"))
            presenter.fetchMediaPlayerData(a_ids, value -> {
                data = (List<MediaPlayerModel>) value;
                setPlayList();
                int page = Util.toInt(data.get(0).getA_page())
                        - (!Util.getIntentValue(activity.getIntent(), "hefzStep") ? 1 : fromPage);
                pageFontStatus = Util.FontExist(data.get(0).getA_page());
                ViewPager viewPager = ((Main) activity).getMainView().mViewPager;
                if (!Util.isLandScape() || setting.isOnePaginMode() || page % 2 == 0)
                    viewPager.setCurrentItem(page);
                else
                    viewPager.setCurrentItem(page - 1);
                startExecuteMediaToPlay(0);
            });
        else
            presenter.fetchMediaPlayerData(_from_aye, _to_aye, value -> {
                data = (List<MediaPlayerModel>) value;
                setPlayList();
                int page = Util.toInt(data.get(0).getA_page())
                        - (!Util.getIntentValue(activity.getIntent(), "hefzStep") ? 1 : fromPage);
                pageFontStatus = Util.FontExist(data.get(0).getA_page());
                ViewPager viewPager = ((Main) activity).getMainView().mViewPager;
                if (!Util.isLandScape() || setting.isOnePaginMode() || page % 2 == 0)
                    viewPager.setCurrentItem(pageOffset > 0 ? page - (pageOffset - 1) : page);
                else
                    viewPager.setCurrentItem(pageOffset > 0 ? (page - 1) - (pageOffset - 1) : page - 1);
                startExecuteMediaToPlay(0);
            });
    }

    /**
     * Repeat counts are passed as spinner position + 1; with no font for the page, CheckFontPage
     * takes data and the start index instead.
     */
    public void startExecuteMediaToPlay(int dataIndex) {
        if (pageFontStatus) {
            mediaPlayerExcecuter = new MediaPlayerExecuter(presenter, dataIndex, rangeRepeatSpn.getSelectedItemPosition() + 1,
                    singleRepeatSpn.getSelectedItemPosition() + 1, setting);
            mediaPlayerExcecuter.execute();
        } else {
            new CheckFontPage(this, data, dataIndex).execute();
        }
    }

    /**
     * DownloadManagerService is set up through static fields before it starts: mode AUDIO, the
     * file name, the last '/'-separated segment of the reciter's URL as the server folder, and the
     * local folder name.
     */
    public void startDownload(String fname) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        DownloadManagerService.mode = "AUDIO";
        DownloadManagerService.fname = fname;
        String[] urlParts = presenter.getDataBase().getDB().reciterDao().fetchUrl(reciterId).split("/");
        DownloadManagerService.reciterInServer = urlParts[urlParts.length - 1];
        DownloadManagerService.reciterFolderName = presenter.getDataBase().getDB().reciterDao().fetchFolder(reciterId);
        Intent intent = new Intent(activity, DownloadManagerService.class);
        activity.startService(intent);
    }

    /**
     * Local registration for the download_audio action; unRegisterReceiver removes it, and the
     * cancel button calls that.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("download_audio");
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void unRegisterReceiver() {
        bManager.unregisterReceiver(broadcastReceiver);
    }


    public Spinner getFromAyeSp() {
        return fromAye;
    }

    public Spinner getToAyeSp() {
        return toAye;
    }

    public Spinner getFromsure() {
        return fromsure;
    }

    public Spinner getToSure() {
        return toSure;
    }

    public List<String> getA_ids() {
        return a_ids;
    }

    public void setA_ids(List<String> a_ids) {
        this.a_ids = a_ids;
    }

    public void setData(List<MediaPlayerModel> data) {
        this.data = data;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    MediaPlayerExecuter getMediaPlayerExcecuter() {
        return mediaPlayerExcecuter;
    }

    public List<MediaPlayerModel> getData() {
        return data;
    }

    /**
     * Returns this.data right after asking the presenter, so the new list comes back only if the
     * callback has already run; otherwise the earlier value is returned.
     */
    public List<MediaPlayerModel> fetchData() {
        presenter.fetchMediaPlayerData(_from_aye, _to_aye, value -> {
            data = (List<MediaPlayerModel>) value;
            setPlayList();
        });
        return data;
    }

    /**
     * Same as fetchData() but for an explicit id list, as hefz-step mode uses.
     */
    public List<MediaPlayerModel> fetchData(List<String> a_ids) {
        presenter.fetchMediaPlayerData(a_ids, value -> {
            data = (List<MediaPlayerModel>) value;
            setPlayList();
        });
        return data;
    }

    public BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }

    public Download getDownload() {
        return download;
    }

}
