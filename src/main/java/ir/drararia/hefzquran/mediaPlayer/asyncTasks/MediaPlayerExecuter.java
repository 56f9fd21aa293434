/*
 * Plays a run of recitation segments on one shared MediaPlayer, highlights the verse being played
 * on the Quran page, and keeps a media notification in step with it. The constructor loads the
 * segment list and puts the index, repeat counts and player in static fields. execute() then sets
 * the data source in onPreExecute (after an async fetch if the list is empty) and calls
 * prepareAsync in doInBackground. onPrepared then starts PlayProcess, which starts playback and
 * polls the position on a background thread, moving dataIndex at each segment end. When the player
 * reaches the end of a file, onCompletion either downloads the next file, starts a fresh executor
 * at the same static dataIndex, or reports the end of a hefz step.
 */
package ir.drararia.hefzquran.mediaPlayer.asyncTasks;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Reciter;
import ir.drararia.hefzquran.mediaPlayer.TrackSelector;
import ir.drararia.hefzquran.mediaPlayer.callback.OnStepFinished;
import ir.drararia.hefzquran.mediaPlayer.callback.Playable;
import ir.drararia.hefzquran.mediaPlayer.callback.StopMediaPlayerOnPageChange;
import ir.drararia.hefzquran.mediaPlayer.controller.HefzStepController;
import ir.drararia.hefzquran.mediaPlayer.controller.NotificationUtil;
import ir.drararia.hefzquran.mediaPlayer.service.OnClearMediaControlService;
import ir.drararia.hefzquran.model.BottomSheetData;
import ir.drararia.hefzquran.model.MediaPlayerModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.SpanPosModel;
import ir.drararia.hefzquran.presenter.BshPlayPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.MyClickableSpan;
import ir.drararia.hefzquran.ui.MySpannable;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static ir.drararia.hefzquran.mediaPlayer.controller.NotificationUtil.cancelNotifications;
import static ir.drararia.hefzquran.ui.App.getApplicationSharedPreferences;
import static ir.drararia.hefzquran.utils.Util.AudioExist;
import static ir.drararia.hefzquran.utils.Util.calculateAyeNumber;
import static ir.drararia.hefzquran.utils.Util.calculateSureNumber;
import static ir.drararia.hefzquran.utils.Util.checkNetWork;
import static ir.drararia.hefzquran.utils.Util.getAudioDirectory;
import static ir.drararia.hefzquran.utils.Util.getIntentValue;
import static ir.drararia.hefzquran.utils.Util.getPageOffset;
import static ir.drararia.hefzquran.utils.Util.isGreaterThanApi26;
import static ir.drararia.hefzquran.utils.Util.isLandScape;
import static ir.drararia.hefzquran.utils.Util.toEnglish_nums;
import static ir.drararia.hefzquran.utils.Util.toInt;

/**
 * Runs as an AsyncTask for the prepare step. It is also the player's prepared, error and
 * completion listener, and it receives the track controls coming from the notification.
 */
public class MediaPlayerExecuter extends AsyncTask<Void, Void, Void>
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, StopMediaPlayerOnPageChange, Playable {

    private BshPlayPresenter presenter;
    private MainActivityView mainActivityView;
    private List<MediaPlayerModel> data;
    /**
     * Index into data of the segment now playing. It is static, so the notification handlers, the
     * polling loop and the executor created in onCompletion all share one position. It equals
     * data.size() once the range is done.
     */
    public static int dataIndex;
    /**
     * Player taken from the view in the constructor. stopMediaPlayer reaches it statically.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Only stored here and passed on to the next executor in onCompletion, as singleRepeat is.
     */
    private static int rangeRepeat;
    private static int singleRepeat;
    private MediaPlayerModel currentModel;
    /**
     * File name loaded into the player. A segment with a different filename marks the point where
     * the file has to change.
     */
    private String currentSource;
    /**
     * When the hefzStep extra is set, this is subtracted from a segment's page number to get the
     * pager position.
     */
    private int fromPage;
    /**
     * Holds one entry per data element in the same order, so dataIndex picks the entry for the
     * notification.
     */
    private List<TrackSelector> trackSelectorList;
    private Settings setting;
    private OnStepFinished onStepFinished;
    private   MyClickableSpan span;
    /**
     * Last spannable built from the active text view. It is kept so the highlight span can be
     * removed from it later.
     */
    private SpannableString sp;
    /**
     * Written by the notification handlers and read by the polling loop on another thread, hence
     * volatile. Its value ("forward", "rev" or "regular") decides how the loop moves dataIndex at
     * the next segment end.
     */
    private volatile String trackForwardHandler = "regular";

    /**
     * With the hefzStep intent extra set, the segments are fetched by the view's ids; otherwise
     * the default fetch is used. The instance is also stored on the App object.
     */
    public MediaPlayerExecuter(BshPlayPresenter bshPlayPresenter, int dataIndex, int rangeRepeat, int singleRepeat, Settings Setting) {
        this.presenter = bshPlayPresenter;
        this.mainActivityView = ((Main) bshPlayPresenter.getView().getActivity()).getMainView();
        data = getIntentValue(mainActivityView.getActivity().getIntent(), "hefzStep") ?
                bshPlayPresenter.getView().fetchData(bshPlayPresenter.getView().getA_ids()) : bshPlayPresenter.getView().fetchData();
        MediaPlayerExecuter.rangeRepeat = rangeRepeat;
        MediaPlayerExecuter.dataIndex = dataIndex;
        MediaPlayerExecuter.singleRepeat = singleRepeat;
        MediaPlayerExecuter.mediaPlayer = bshPlayPresenter.getView().getMediaPlayer();
        setMediaListeners(mainActivityView);
        this.fromPage = bshPlayPresenter.getView().getFromPage();
        setting = Setting;
        calcSpanAsLevel();
        ((App)mainActivityView.getActivity().getApplication()).mediaPlayerExecuter = this;
    }

    /**
     * Step counts 3 and 5 get the span from getInstanceClickable_Hide. Every other step count gets
     * the span from getAudioSpanShowable.
     */
    private void calcSpanAsLevel(){
        if (mainActivityView.getStepCount() != 3 && mainActivityView.getStepCount() !=5)
            span =new MySpannable().getAudioSpanShowable();
        else
            span =new MySpannable().getInstanceClickable_Hide();
    }


    /**
     * Only the prepared and error listeners are set here. The completion listener is attached in
     * PlayProcess.onPreExecute, after playback has started.
     */
    private void setMediaListeners(MainActivityView mainActivityView) {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mainActivityView.setMediaplayerState(this);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            if (data == null || data.size() == 0) {
                if (getIntentValue(mainActivityView.getActivity().getIntent(), "hefzStep")) {
                    presenter.fetchMediaPlayerData(presenter.getView().getA_ids(), data -> {
                        this.data = (List<MediaPlayerModel>) data;
                        try {
                            initMediaplayer();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    presenter.fetchMediaPlayerData(presenter.getView()._from_aye, presenter.getView()._to_aye, data -> {
                        this.data = (List<MediaPlayerModel>) data;
                        try {
                            initMediaplayer();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                }
            } else
                initMediaplayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the source URI from the audio directory of the reciter named by the reciterFileName
     * preference (default "Minshawy") and the current segment's filename after toEnglish_nums.
     * Preparing is left to doInBackground.
     */
    private void initMediaplayer() throws IOException {
        // reset puts the shared player back into the idle state, which setDataSource requires
        // after an earlier playback.
        mediaPlayer.reset();
        currentSource = data.get(dataIndex).getFilename();
        String name = getApplicationSharedPreferences().getString("reciterFileName", "Minshawy");
        mediaPlayer.setDataSource(App.context, Uri.parse(getAudioDirectory(name) + toEnglish_nums(currentSource)));
        mainActivityView.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            presenter.getView().getActivity().runOnUiThread(() -> presenter.getView()
                    .notifyUser(presenter
                            .getView()
                            .getActivity()
                            .getResources()
                            .getString(R.string.error_occure), Toast.LENGTH_SHORT));
        }
        return null;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mainActivityView.getProgressBar().setIndeterminate(false);
        this.mainActivityView.getProgressBar().setMax(mediaPlayer.getDuration());
        new PlayProcess().execute();
    }

    /**
     * Second task. Its onPreExecute starts playback on the UI thread, and its doInBackground polls
     * the position until playback stops or the range ends.
     */
    private class PlayProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // One file holds several segments, so playback starts at this segment's t_start rather
            // than at 0.
            mediaPlayer.seekTo(toInt(data.get(dataIndex).getT_start()));
            mediaPlayer.start();
            createTrackSelectors();
            createNotificationChannel();
            // The speed comes from the tempo_amount preference (default 1). PlaybackParams needs
            // API 23, so below that the player keeps its normal speed.
            setPlaybackSpeed(getApplicationSharedPreferences().getFloat("tempo_amount", 1));
            mainActivityView.mediaPlayerStatus(true);
            mediaPlayer.setOnCompletionListener(MediaPlayerExecuter.this);
        }

        void setPlaybackSpeed(float speed) {
            if (Build.VERSION.SDK_INT >= 23) {
                PlaybackParams myPlayBackParams = new PlaybackParams();
                myPlayBackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(myPlayBackParams);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                currentModel = data.get(dataIndex);
                handleSpan();
                while (mediaPlayer.isPlaying() && dataIndex < data.size()) {
                    mainActivityView.getProgressBar().setProgress(mediaPlayer.getCurrentPosition());
                    if (mediaPlayer.getCurrentPosition() >= toInt(toEnglish_nums(data.get(dataIndex).getT_end())) &&
                            data.get(dataIndex).getFilename().equals(currentSource)) {
                        if (trackForwardHandler.equals("forward")) {
                            ++dataIndex;
                        } else if (trackForwardHandler.equals("rev")) {
                            // At index 0, "rev" leaves the index at 0, and the same file's t_start
                            // seek below replays segment 0.
                            if (dataIndex > 0)
                                --dataIndex;
                        } else {
                            ++dataIndex;
                        }
                        // Forward and rev count for one boundary only; then the index steps up by one again.
                        trackForwardHandler = "regular";

                        // The last segment has ended. The seek after the loop pushes the player to
                        // the file end, so onCompletion runs with dataIndex equal to data.size().
                        if (dataIndex == data.size())
                            break;

                        currentModel = data.get(dataIndex);
                        handleSpan();
                        if (data.get(dataIndex).getFilename().equals(currentSource))
                            mediaPlayer.seekTo(toInt(toEnglish_nums(data.get(dataIndex).getT_start())));
                        else
                            mediaPlayer.seekTo(mediaPlayer.getDuration());
                    } else if (!data.get(dataIndex).getFilename().equals(currentSource)) {
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                        break;
                    }
                }
                if (dataIndex == data.size()) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                Log.e("TAG", "doInBackground: ");
            }
            return null;
        }

        /**
         * Called once the background computation is finished.  The result of the
         * background computation is passed to this step as a parameter.
         *
         * @param aVoid The result of the operation computed by {@link #doInBackground}.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread. It removes the last highlight from the active text view once
            // polling ends.
            super.onPostExecute(aVoid);
            if (sp != null) {
                sp.removeSpan(span);
                getApplication().activeTextView.setText(sp);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onTrackPause();
        if (dataIndex < data.size()) {
            cancelNotifications(mainActivityView.getActivity());
            currentSource = data.get(dataIndex).getFilename();
            mp.reset();

            // With no network and no local file only a toast is shown and this path neither
            // downloads nor plays.
            if (!checkNetWork(mainActivityView.getActivity()) && !AudioExist(getApplicationSharedPreferences().
                    getString("reciterFileName", "Minshawy"),
                    toEnglish_nums(data.get(dataIndex).getA_id().substring(0, 3)))) {
                presenter.getView().getActivity().runOnUiThread(() -> Toasty.error(presenter.getView().getActivity(), presenter.getView().getActivity().getResources().getString(R.string.no_internet_connection)).show());
            } else if (!AudioExist(getApplicationSharedPreferences().
                    getString("reciterFileName", "Minshawy"),
                    toEnglish_nums(data.get(dataIndex).getA_id().substring(0, 3)))) {
                mainActivityView.getHefzStepFooter_lnl().setVisibility(View.GONE);
                presenter.getView().initProgress();
                presenter.getView().registerReceiver();
                presenter.getView().startDownload(toEnglish_nums(data.get(dataIndex).getA_id().substring(0, 3) + ".mp3"));
                presenter.getView().notifyUser(presenter.getView().getActivity().getResources().getString(R.string.downloadingAudioFile), Toast.LENGTH_LONG);
            } else {
                // The new executor shares the static player and index, and its constructor
                // registers listeners on the player again.
                presenter.getView().mediaPlayerExcecuter = new MediaPlayerExecuter(presenter, dataIndex, rangeRepeat, singleRepeat, setting);
                presenter.getView().mediaPlayerExcecuter.execute();
            }
        } else if (getIntentValue(mainActivityView.getActivity().getIntent(), "hefzStep")) {
            // In hefz step mode, onStepFinished must have been set through setOnStepFinished
            // before the range ends.
            HefzStepController.getInstance(presenter).setOnStepFinished();
            onStepFinished.onFinished();
        }
    }


    /**
     * stop followed by reset returns the player to idle. A null player is skipped.
     */
    public static void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * Runs wholly on the UI thread. It turns to the segment's page, writes the surah and aye
     * header, finds the verse line, sets the volume, highlights the range, scrolls to it and
     * refreshes the notification.
     */
    private void setSpanAndUpdateUi(MyClickableSpan finalSpan) {
              presenter.getView().getActivity().runOnUiThread(() -> {
                int extraNumber = getPageOffset(mainActivityView.getActivity().getIntent().getStringExtra("extra"));
                // Page 25 outside hefz step mode gives position 24. In hefz step mode with
                // fromPage 20, it gives 5.
                int position = toInt(toEnglish_nums(currentModel.getA_page())) - (getIntentValue(mainActivityView.getActivity().getIntent(), "hefzStep") ? fromPage : 1);
                // A positive extra offset moves back by extraNumber-1. In landscape two-page mode
                // an odd position moves to the even one before it. Example: position 25 gives 24,
                // and with extraNumber 3 it gives 22.
                mainActivityView.mViewPager.setCurrentItem(isLandScape() && !setting.isOnePaginMode() && position % 2 != 0 ? position - 1 - (extraNumber > 0 ? extraNumber - 1 : 0) : position - (extraNumber > 0 ? extraNumber - 1 : 0));
                mainActivityView.getTv_activeAye().setText(String.format("%s %s : %s %s",
                        presenter.getView().getActivity().getString(R.string.sure),
                        presenter.getDataBase().getDB().sureDao().getSureNameAsId(Util.calculateSureNumber(currentModel.getA_id())),
                        presenter.getView().getActivity().getString(R.string.aye),
                        Util.calculateAyeNumber(currentModel.getA_id())));
                // In practice mode the fragment is looked up with the positive extra offset
                // subtracted, as for the item set above.
                Page page = (Page) mainActivityView.viewPagerAdapter.getFragmentAt(getIntentValue(mainActivityView.getActivity().getIntent(), "practice") ? position - (extraNumber > 0 ? extraNumber - 1 : 0) : position);
                if (page != null) {
                    try {
                        ((App)mainActivityView.getActivity().getApplication()).activeTextView =
                                page.getPageView().getRootLinear().
                                        findViewWithTag("c" + currentModel.getAyepos());
                        // getSpan returns null when no span on the line has this aye id. The
                        // NullPointerException that follows is caught below and the span step is
                        // skipped.
                        SpanPosModel start_span_Model = (SpanPosModel) getSpan(currentModel.getA_id()).getTag();
                        if (start_span_Model != null) {
                            start_span_Model.page = toInt(currentModel.getA_page());
                            start_span_Model.setA_tag((String) getApplication().activeTextView.getTag());
                            initVolumeLevelRequirement(start_span_Model);
                            getApplication().bottomSheetData = new BottomSheetData(start_span_Model, getApplication().activeTextView);
                            page.getPageView().setArtAsMarkStatus(getApplication().bottomSheetData.getModel());
                            page.getPageView().loadHighLights();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                if (getApplication().activeTextView != null) {
                    sp = new SpannableString(getApplication().activeTextView.getText());
                    // h_start and h_end are made relative to the line's fpos, and f gets +1
                    // because the end of a span is exclusive. Example: fpos 100, h_start 120 and
                    // h_end 135 give the range 20 to 36, covering characters 20 to 35.
                    int s = (toInt(currentModel.getH_start())) - (toInt(currentModel.getFpos()));
                    int f = (toInt(currentModel.getH_end())) - (toInt(currentModel.getFpos())) + 1;
                    sp.setSpan(finalSpan, s, f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getApplication().activeTextView.setText(sp);
                }
                moveToActiveLine(page, getApplication().activeTextView);
                // The check keeps trackSelectorList.get within range once the index has passed the
                // last segment.
                if (dataIndex < data.size()) {
                    int icon;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                        icon = R.drawable.ic_pause_black;
                    else icon = android.R.drawable.ic_media_pause;
                    NotificationUtil.createNotification(mainActivityView.getActivity(), icon, trackSelectorList.get(dataIndex), trackSelectorList.size() - 1);
                }
            });
    }


    /**
     * The player is muted when both Status() and isToPlay() are false, and set to full volume
     * otherwise. Timing goes on while muted.
     */
    private void initVolumeLevelRequirement(SpanPosModel span_pos_model) {
        if (!span_pos_model.Status() && !span_pos_model.isToPlay()) {
            mediaPlayer.setVolume(0, 0);
        } else
            mediaPlayer.setVolume(1, 1);
    }

    private void moveToActiveLine(Page page, TextView textView) {
        //move the line that is currently playing the sound to the top of the screen in landscape mode
        if (Util.isLandScape() && setting.isOnePaginMode()) {
            page.getPageView().getPageScrollView().post(() -> {
                try {
                    Rect space1 = new Rect();
                    Rect space2 = new Rect();
                    textView.getLineBounds(currentModel.getMin_w_line(), space1);
                    textView.getLineBounds(currentModel.getMax_w_line(), space2);
                    Rect space3;
                    space3 = new Rect(space1.left, space1.top, space2.right, space2.bottom);
                    Rect scrollBounds = new Rect();
                    page.getPageView().getPageScrollView().getHitRect(scrollBounds);
                    if (!scrollBounds.contains(space3)) {
                        int scrollY = textView.getLayout().getLineTop(currentModel.getMin_w_line() - 1);
                        page.getPageView().getPageScrollView().smoothScrollTo(0, scrollY);
                    }
                } catch (IndexOutOfBoundsException e) {

                    e.printStackTrace();
                } catch (NullPointerException e) {

                    e.printStackTrace();
                }
            });

        }
    }

    /**
     * Does nothing at step count 5. Otherwise it removes the span from sp on the UI thread.
     */
    private void clearSpan() {
        if (mainActivityView.getStepCount() != 5) {
            presenter.getView().getActivity().runOnUiThread(() -> {
                if (sp != null) {
                    sp.removeSpan(span);
                    if (getApplication().activeTextView != null) {
                        getApplication().activeTextView.setText(sp);
                    }
                }
            });
        }
    }

    /**
     * Reassigns sp to the active view's current text, cast to SpannableString. It returns the
     * first MyClickableSpan whose tag has this A_id, or null when there is no view or no match.
     */
    private MyClickableSpan getSpan(String onAye) {
        if (getApplication().activeTextView != null) {
            sp = (SpannableString) getApplication().activeTextView.getText();
            int length = sp.length();
            SpanPosModel spanPosModel;
            for (MyClickableSpan clickableSpan : sp.getSpans(0, length, MyClickableSpan.class)) {
                spanPosModel = ((SpanPosModel) clickableSpan.getTag());
                if (spanPosModel.A_id().equals(onAye)) {
                    return clickableSpan;
                }
            }
        }
        return null;
    }

    @Override
    public void onPageChanged(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {

    }

    public void setOnStepFinished(OnStepFinished onStepFinished) {
        this.onStepFinished = onStepFinished;
    }


    /**
     * The old highlight is cleared only when the aye id changes. Consecutive segments of one aye,
     * for example indexes 4 and 5 with the same a_id, therefore keep it. The new highlight is then
     * set.
     */
    private void handleSpan() {
        if (dataIndex > 0) {
            if (!data.get(dataIndex).getA_id().equals(data.get(dataIndex - 1).getA_id()))
                clearSpan();
        }
        setSpanAndUpdateUi(span);
    }


    @Override
    public void onTrackNext() {
        if (dataIndex < data.size()) {
            mediaPlayer.seekTo(toInt(data.get(dataIndex).getT_end()));
            trackForwardHandler = "forward";
            int icon;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                icon = R.drawable.ic_pause_black;
            else icon = android.R.drawable.ic_media_pause;
            NotificationUtil.createNotification(mainActivityView.getActivity(), icon, trackSelectorList.get(dataIndex), trackSelectorList.size() - 1);
        }
    }

    @Override
    public void onTrackPrevious() {
        if (dataIndex < data.size()) {
            int icon;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                icon = R.drawable.ic_pause_black;
            else icon = android.R.drawable.ic_media_pause;
            // Same seek as next; "rev", set first, makes the loop step the index down by one instead of up.
            trackForwardHandler = "rev";
            mediaPlayer.seekTo(toInt(data.get(dataIndex).getT_end()));
            NotificationUtil.createNotification(mainActivityView.getActivity(), icon, trackSelectorList.get(dataIndex), trackSelectorList.size() - 1);
        }
    }

    @Override
    public void onTrackPlay() {
        if (data.size() > 0) {
            if (dataIndex < data.size()) {
                int icon;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    icon = R.drawable.ic_pause_black;
                else icon = android.R.drawable.ic_media_pause;
                mediaPlayer.seekTo(toInt(data.get(dataIndex).getT_start()));
                NotificationUtil.createNotification(mainActivityView.getActivity(), icon, trackSelectorList.get(dataIndex), trackSelectorList.size() - 1);
            }
        }
    }

    @Override
    public void onTrackPause() {
        stopMediaPlayer();
        presenter.getView().play.setText(mainActivityView.getActivity().getString(R.string.play));
        cancelNotifications(mainActivityView.getActivity());
        mainActivityView.getProgressBar().setVisibility(View.INVISIBLE);
        try {
            mainActivityView.getActivity().unregisterReceiver(notificationBroadCast);
            mainActivityView.getActivity().stopService(new Intent(mainActivityView.getActivity(), OnClearMediaControlService.class));
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        }


    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    private App getApplication(){
        return (App)mainActivityView.getActivity().getApplication();
    }


    /**
     * Builds one selector per segment, titled with the aye number and surah name. The reciter
     * comes from the reciterId preference (default 1) and the file path from that reciter's
     * folder. The position is data.indexOf, which gives the first element equal to the model.
     */
    private void createTrackSelectors() {
        trackSelectorList = new ArrayList<>();
        int reciterId = getApplicationSharedPreferences().getInt("reciterId",1);
        Reciter reciter =  presenter.getDataBase().getDB().reciterDao().fetchReciter(reciterId);
        for (MediaPlayerModel mediaPlayerModel : this.data) {
            trackSelectorList.add(new TrackSelector.Builder().setReciter(reciter.getR_nameFA()).
                    setTitle(String.format("%s %s %s %s", mainActivityView.getActivity().getString(R.string.aye),
                            calculateAyeNumber(mediaPlayerModel.getA_id()),
                            mainActivityView.getActivity().getString(R.string.fromSure),
                            presenter.getDataBase().getDB().sureDao().getSureName(calculateSureNumber(mediaPlayerModel.getA_id())))).
                    setPosition(data.indexOf(mediaPlayerModel)).
                    setFilePath(getAudioDirectory(reciter.getR_folder()) + toEnglish_nums(mediaPlayerModel.getFilename())).build());
        }
    }

    private void createNotificationChannel() {
        // The "channel1" channel with low importance is created only on API 26 and above. The
        // receiver and the control service are started on every call.
        if (isGreaterThanApi26()) {
            NotificationChannel channel = new NotificationChannel("channel1",
                    "player", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manger = (NotificationManager)
                    mainActivityView.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            manger.createNotificationChannel(channel);
        }
        initializeNotificationSessionControllerServices();
    }

    /**
     * A null activity skips both the broadcast registration for "action_controller" and the
     * service start.
     */
    private void initializeNotificationSessionControllerServices() {
        Activity activity = mainActivityView.getActivity();
        if (activity != null) {
            activity.registerReceiver(notificationBroadCast, new IntentFilter("action_controller"));
            activity.startService(new Intent(activity, OnClearMediaControlService.class));
        }
    }

    /**
     * Maps the action_name extra from notification broadcasts to the track methods. action_play
     * pauses while the player is playing and replays the segment otherwise.
     */
    private BroadcastReceiver notificationBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null && intent.hasExtra("action_name")) {
                String action = intent.getExtras().getString("action_name");
                // A present extra whose value is null is reported as an explicit
                // NullPointerException.
                if (action == null)
                    throw new NullPointerException("action is Null ");

                switch (action) {
                    case "action_previous":
                        onTrackPrevious();
                        break;
                    case "action_play":
                        if (mediaPlayer.isPlaying())
                            onTrackPause();
                        else
                            onTrackPlay();
                        break;

                    case "action_next":
                        onTrackNext();
                        break;

                    case "action_pause":
                        onTrackPause();
                        break;

                }
            }
        }
    };

}
