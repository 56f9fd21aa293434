/*
 * Runs a memorization sequence in which instruction clips from the app's assets play one after
 * another, and each clip, when it ends, hands the current verse to the BshPlay view to be read.
 * The single instance is kept in a public static field and is set as the step listener on the
 * app's shared MediaPlayerExecuter. When the executer reports a finished step, onFinished either
 * starts the next clip or lays show-mode spans over the highlighted text on each page. The two
 * toggle entry points stop whichever player is sounding, or else start playback. They share the
 * own player, the executer's static player and the main view's counters.
 */
package ir.drararia.hefzquran.mediaPlayer.controller;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.callback.OnStepFinished;
import ir.drararia.hefzquran.model.MediaPlayerModel;
import ir.drararia.hefzquran.presenter.BshPlayPresenter;
import ir.drararia.hefzquran.presenter.MainPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.MyClickableSpan;
import ir.drararia.hefzquran.ui.MySpannable;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

public class HefzStepController implements OnStepFinished {

    /**
     * Assigned by the constructor, so getInstance returns the first instance built and ignores the
     * presenter passed on later calls.
     */
    public static HefzStepController hefzStepController;

    public MediaPlayer player;
    private AssetFileDescriptor afd;
    private BshPlayPresenter presenter;
    private MainActivityView mainActivityView;
    private BshPlay bshPlay;
    App app;
    /**
     * Page of the first verse id, used as an offset so a page number minus fromPage gives the
     * pager index. For example, fromPage 50 and page 52 give index 2.
     */
    private int fromPage;

    /**
     * HIDE and SHOW are the SPAN_MODE values that setSpans recognizes.
     */
    public final int HIDE = 0;
    public final int SHOW = 1;
    private MyClickableSpan[] spans;
    private List<MediaPlayerModel> data;
    private ArrayList<SpannableString> spList = new ArrayList<>();
    /**
     * Number of spans set on each entry of spList, by the same index.
     */
    private ArrayList<Integer> spansCount = new ArrayList<>();
    private TextView activeTextView;

    private HefzStepController(BshPlayPresenter presenter) {
        this.presenter = presenter;
        mainActivityView = ((Main) presenter.getView().getActivity()).getMainView();
        app = (App) mainActivityView.getActivity().getApplication();
        // Registers this controller so the executer's step-finished events reach onFinished.
        app.mediaPlayerExecuter.setOnStepFinished(this);
        bshPlay = (BshPlay) mainActivityView.getBshViewPagerAdapter().getFragmentAt(0);
        fromPage = LocalDataQuery.getAyePage(presenter.getDataBase(), mainActivityView.a_ids.get(0));
        hefzStepController = this;
    }

    @Singleton
    public static HefzStepController getInstance(BshPlayPresenter presenter) {
        if (hefzStepController == null) {
            return new HefzStepController(presenter);
        } else {
            return hefzStepController;
        }
    }

    /**
     * Registers this controller again as the executer's listener. getInstance does not repeat this
     * for an instance that already exists.
     */
    public void setOnStepFinished() {
        app.mediaPlayerExecuter.setOnStepFinished(this);
    }

    @Override
    public void onFinished() {
        // Reacts only when the activity was opened with a truthy "hefzStep" intent value. Step
        // count 2 advances to the next clip, step count 5 reveals the spans, and any other count
        // only resets the icon.
        if (Util.getIntentValue(mainActivityView.getActivity().getIntent(), "hefzStep")) {
            mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_play_to_pause);
            switch (mainActivityView.getStepCount()) {
                case 2:
                    // The count is lowered before playAye, so play5Steps chooses its clip from the
                    // updated state.
                    mainActivityView.decreaseHefzStepCount();
                    playAye(mainActivityView.presenter);
                    break;
                case 5:
                    setSpans(SHOW);
                    break;
            }
        }
    }

    /**
     * Runs on the UI thread because it changes the pager and TextViews. It needs at least one data
     * item, because data.get(0) is read without a check.
     */
    public void setSpans(int SPAN_MODE) {
        presenter.getView().getActivity().runOnUiThread(() -> {
            data = presenter.getView().getData();
            spans = new MyClickableSpan[data.size()];

            if (SPAN_MODE == HIDE) {
                // Each item gets its own fresh span instance, so one span object is never attached
                // to two ranges.
                for (int i = 0; i < spans.length; i++) {
                    spans[i] = new MySpannable().getInstanceClickable_Hide();
                }
            } else if (SPAN_MODE == SHOW) {
                for (int i = 0; i < spans.length; i++) {
                    spans[i] = new MySpannable().getInstanceClickable_Show();
                }
            }

            MediaPlayerModel model = data.get(0);
            String page = model.getA_page();
            // The page string is turned into an int, and fromPage is subtracted to get the pager
            // index. The current fragment is then the page holding this verse.
            mainActivityView.getmViewPager().setCurrentItem(Util.toInt(Util.toEnglish_nums(page)) - fromPage);
            // The verse's TextView is found by the tag "c" followed by its position. The current
            // fragment must already be the page set on the previous line.
            activeTextView = ((Page) mainActivityView.viewPagerAdapter.getCurrentFragment()).getPageView().getRootLinear().findViewWithTag("c" + model.getAyepos());

            // one SpannableString per page the spans fall on
            spList.clear();
            spansCount.clear();
            spList.add(new SpannableString(activeTextView.getText()));
            spansCount.add(0);

            // Stored offsets are absolute, so fpos is subtracted to make them relative to the
            // TextView's text. One is added to h_end to make the span end exclusive. For example,
            // fpos 100, h_start 105 and h_end 109 give the span 5 to 10.
            int start = Util.toInt(model.getH_start()) - Util.toInt(model.getFpos());
            int end = (Util.toInt(model.getH_end()) - Util.toInt(model.getFpos())) + 1;

            spList.get(0).setSpan(spans[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spansCount.set(0, spansCount.get(0) + 1);
            int j = 0;
            for (int i = 1; i < data.size(); i++) {
                MediaPlayerModel model1 = data.get(i);
                // On a new page, the finished SpannableString is written back to the old TextView
                // before the view is switched. Its spans would be lost otherwise.
                if (!model1.getA_page().equals(page)) {
                    page = model1.getA_page();
                    mainActivityView.getmViewPager().setCurrentItem(Util.toInt(Util.toEnglish_nums(page)) - fromPage);
                    activeTextView.setText(spList.get(spList.size() - 1));
                    activeTextView = ((Page) mainActivityView.viewPagerAdapter.getCurrentFragment()).getPageView().getRootLinear().findViewWithTag("c" + model1.getAyepos());
                    spList.add(new SpannableString(activeTextView.getText()));
                    spansCount.add(0);
                    // j tracks the spList entry for the current page and advances once per page
                    // change.
                    j++;
                    start = Util.toInt(model1.getH_start()) - Util.toInt(model1.getFpos());
                    end = (Util.toInt(model1.getH_end()) - Util.toInt(model1.getFpos())) + 1;
                    spList.get(j).setSpan(spans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spansCount.set(j, spansCount.get(j) + 1);
                } else {
                    start = Util.toInt(model1.getH_start()) - Util.toInt(model1.getFpos());
                    end = (Util.toInt(model1.getH_end()) - Util.toInt(model1.getFpos())) + 1;
                    spList.get(j).setSpan(spans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spansCount.set(j, spansCount.get(j) + 1);
                }
            }
            // The last page's string is applied here, because the loop only writes back on a page
            // change.
            activeTextView.setText(spList.get(j));
        });
    }

    /**
     * Works as a toggle. When no player exists, the steps start. When the own player is playing,
     * both it and the executer are stopped. When only the executer is playing, it is stopped.
     * Otherwise the steps start again.
     */
    public void playAye(MainPresenter presenter) {
        mainActivityView = presenter.getView();
        if (this.player == null && bshPlay.getBshPlayView().mediaPlayer == null) {
            play5Steps();
        } else if (player != null && player.isPlaying()) {
            player.stop();
            mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_play_to_pause);
            MediaPlayerExecuter.stopMediaPlayer();
        } else {
            if (MediaPlayerExecuter.mediaPlayer.isPlaying()) {
                MediaPlayerExecuter.stopMediaPlayer();
                mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_play_to_pause);
            } else
                play5Steps();
        }
    }

    private void play5Steps() {
        int HefzStepCount = mainActivityView.getHefzStepCount();
        // A count of zero or less ends the sequence by restoring the default count instead of
        // playing.
        if (HefzStepCount > 0) {
            try {
                // The clip number is 5 minus the count, so a count of 3 plays "2.mp3" and a count
                // of 1 plays "4.mp3".
                afd = App.context.getAssets().openFd("hefz_step_voice/" + String.valueOf(5 - HefzStepCount) + ".mp3");
                if (player != null) {
                    // The previous player is released before it is replaced, so its native
                    // resources are not held twice.
                    player.release();
                }
                player = new MediaPlayer();
                try {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    // The descriptor can be closed once setDataSource returns. The finally block
                    // also closes it when setDataSource throws.
                    afd.close();
                }
                // Prepares synchronously, so start can follow at once.
                player.prepare();
                player.start();
                // Counts 3, 2 and 1 set their own step label. Other counts leave the label
                // unchanged.
                switch (HefzStepCount) {
                    case 3:
                        mainActivityView.getCurrentStep_txt().setText(mainActivityView.getActivity().getString(R.string.step_2_1));
                        break;
                    case 2:
                        mainActivityView.getCurrentStep_txt().setText(mainActivityView.getActivity().getString(R.string.step_2_2));
                        break;
                    case 1:
                        mainActivityView.getCurrentStep_txt().setText(mainActivityView.getActivity().getString(R.string.step_2_3));
                        break;
                }
                mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_pause_to_play);

                // When the clip ends, the BshPlay view reads only the verse at currentAyeIndex.
                // Its reading then drives the executer, which calls onFinished.
                player.setOnCompletionListener(player -> {
                    player.reset();
                    bshPlay.getBshPlayView().setA_ids(Collections.singletonList(mainActivityView.a_ids.get(mainActivityView.currentAyeIndex)));
                    bshPlay.getBshPlayView().startReading();

                });
            } catch (IOException e) {
                // An asset or prepare failure is only logged, and the icon and label stay as they
                // were.
                e.printStackTrace();
            }
        } else {
            mainActivityView.setHefzStepCountToDefault();
        }
    }

    /**
     * The same toggle as playAye, but it uses playAyeInHefz, and IOException reaches the caller.
     */
    public void playAyeThreeTimesInHefz() throws IOException {
        if (this.player == null && bshPlay.getBshPlayView().mediaPlayer == null) {
            playAyeInHefz();
        } else if (player != null && player.isPlaying()) {
            player.stop();
            mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_play_to_pause);
            MediaPlayerExecuter.stopMediaPlayer();
        } else {
            if (MediaPlayerExecuter.mediaPlayer.isPlaying()) {
                MediaPlayerExecuter.stopMediaPlayer();
                mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_play_to_pause);
            } else
                playAyeInHefz();
        }
    }

    private void playAyeInHefz() throws IOException {
        // Always plays clip 5, then has the current verse read with a repeat count of 3.
        afd = App.context.getAssets().openFd("hefz_step_voice/5.mp3");
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
        player.prepare();
        player.start();

        mainActivityView.getPlayPause_imgv().setImageResource(R.drawable.ic_pause_to_play);

        player.setOnCompletionListener(player -> {
            player.reset();
            // The repeat count is set before setA_ids and startReading, so it applies to this
            // reading.
            bshPlay.getBshPlayView().setSingleRepeatCount(3);
            bshPlay.getBshPlayView().setA_ids(
                    Collections.singletonList(mainActivityView.a_ids.get(mainActivityView.currentAyeIndex)));
            bshPlay.getBshPlayView().startReading();
        });
    }
}
