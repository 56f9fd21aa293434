/*
 * Plays a memorisation range of aye models from one shared MediaPlayer, one audio file at a time.
 * Each executer loads the file of the model at the shared dataIndex and prepares it
 * asynchronously. onPrepared then starts a PlayProcess, which positions and starts the player and
 * polls it every 10 ms on a background thread, acting on the view's stop, pause, step and
 * interrupt flags and advancing dataIndex. When the next model lives in another file, the poller
 * seeks to the end of the current file. onCompletion then builds a new executer for that file, or
 * starts a download when it is not stored. The static player, data list and index carry state from
 * each executer to the next.
 */
package ir.drararia.hefzquran.mediaPlayer.asyncTasks;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.asyncTasks.InternetCheck;
import ir.drararia.hefzquran.mediaPlayer.callback.StopMediaPlayerOnPageChange;
import ir.drararia.hefzquran.model.MemoPlayerModel;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.MemoPlayerView;

import java.io.IOException;
import java.util.List;

import static ir.drararia.hefzquran.utils.Util.AudioExist;
import static ir.drararia.hefzquran.utils.Util.checkNetWork;
import static ir.drararia.hefzquran.utils.Util.getAudioDirectory;
import static ir.drararia.hefzquran.utils.Util.toEnglish_nums;
import static ir.drararia.hefzquran.utils.Util.toInt;

/**
 * Plays one source file per instance. Preparation starts in doInBackground and ends in onPrepared,
 * playback control lives in the inner PlayProcess, and moving to another file goes through
 * onCompletion, which creates the next instance.
 */
public class MemoPlayerExecuter extends AsyncTask<Void, Void, Void> implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, StopMediaPlayerOnPageChange {
    /**
     * Shared by every instance so that successive executers keep driving the same player. It is
     * recreated only once the whole range has finished.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Ordered models of the range, each with a file name, start and end times, an aye id and
     * optional segment boundaries. The constructor loads it, and onPreExecute loads it again.
     */
    public static List<MemoPlayerModel> data;
    /**
     * Position in data shared across instances. A new executer created in onCompletion loads the
     * file of whatever model this index points at.
     */
    public static int dataIndex;
    /**
     * Static so that onCompletion can hand the same values to the next executer. PlayProcess reads
     * segmentRepeat to decide how many extra times the segments are replayed.
     */
    private static int rangeRepeat, ayeRepeat, segmentRepeat;
    /**
     * File name of the model whose audio is loaded. Models whose file differs from it cannot be
     * played by seeking within the current player.
     */
    private String currentSource;
    /**
     * Segment boundaries of the current model, in milliseconds, after digit normalisation. It is
     * null when the model has none, and every segment branch checks for null first.
     */
    private String[] t_segments;
    /**
     * Counts segment boundaries crossed and segment replays made in the current model. It is reset
     * to 0 whenever dataIndex changes or playback stops.
     */
    private int segmentIndex;
    private MemoPlayerPresenter presenter;
    private MemoPlayerView memoPlayerView;

    /**
     * The constructor overwrites the static repeat values and data list on every call. It creates
     * a player only when none exists, so the listeners are attached again to the shared one.
     */
    public MemoPlayerExecuter(MemoPlayerPresenter presenter, int rangeRepeat, int ayeRepeat, int segmentRepeat) {
        this.presenter = presenter;
        this.memoPlayerView = presenter.getView();
        data = this.presenter.getData();
        MemoPlayerExecuter.rangeRepeat = rangeRepeat;
        MemoPlayerExecuter.ayeRepeat = ayeRepeat;
        MemoPlayerExecuter.segmentRepeat = segmentRepeat;

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        setMediaListeners();
    }

    public MemoPlayerModel getCurrentModel() {
        return data.get(dataIndex);
    }

    /**
     * Only the prepared and error listeners are set here. The completion listener is attached in
     * PlayProcess.onPreExecute, after playback has started.
     */
    private void setMediaListeners() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the stream type and data source are set
        // before prepareAsync is called.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        data = this.presenter.getData();

        try {
            initMemoplayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the shared player and points it at the current model's file in the chosen reciter's
     * audio directory. The file name's digits are normalised first by toEnglish_nums. When
     * dataIndex is already past the end of data, the player is left reset with no source.
     */
    public void initMemoplayer() throws IOException {
        mediaPlayer.reset();
        if (dataIndex < data.size()) {
            currentSource = data.get(dataIndex).getFilename();
            // The reciter comes from the shared preferences key reciterFileName, falling back to
            // Minshawy. onCompletion uses the same key to check whether a file is present.
            String reciterName = App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy");
            mediaPlayer.setDataSource(App.context, Uri.parse(
                    getAudioDirectory(reciterName) + toEnglish_nums(currentSource)));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }


    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);

    }

    private App getApplication() {
        return (App) presenter.getView().getActivity().getApplication();
    }

    /**
     * prepareAsync returns at once, and the real start happens in onPrepared. Any exception, for
     * example from calling it with no data source set, is reported to the user on the UI thread
     * with the generic error string.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            presenter.getView().getActivity().runOnUiThread(() -> {
                presenter.getView().notifyUser(presenter.getView().getActivity().getResources().getString(R.string.error_occure), 0);
            });

        }
        return null;
    }

    @Override
    public void onPageChanged(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    }


    /**
     * The player is now prepared, so a fresh PlayProcess seeks to the right position, starts
     * playback and runs the polling loop.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        new PlayProcess().execute();
    }


    /**
     * Returning false means the error is not reported as handled, so Android's MediaPlayer goes on
     * to call the completion listener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }


    /**
     * Reached when the current file plays to its end. The poller causes this by seeking to the
     * duration whenever dataIndex moves to a model in another file. The next step depends on
     * whether that model's audio is stored locally.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (dataIndex < data.size()) {
            currentSource = data.get(dataIndex).getFilename();
            // The player is reset before any branch runs. Whether a new executer loads the file or
            // a download starts, nothing keeps playing from the old source.
            mediaPlayer.reset();
            // the next file is missing locally: download it when online, otherwise play it
            if (!AudioExist(App.getApplicationSharedPreferences().getString("reciterFileName",
                    "Minshawy"), toEnglish_nums(data.get(dataIndex).getA_id().substring(0, 3)))) {
                // checkNetWork is a quick local check. InternetCheck then confirms connectivity
                // asynchronously, and its callback starts the download only when the result is
                // true.
                if (checkNetWork(presenter.getActivity())) {
                    new InternetCheck(isConnected -> {
                        if (isConnected) {
                            presenter.getView().initProgress();
                            presenter.getView().registerReceiver();
                            presenter.getView().startDownload(toEnglish_nums(data.get(dataIndex).getA_id().substring(0, 3) + ".mp3"));
                            presenter.getView().notifyUser(presenter.getView().getActivity().getResources().getString(R.string.downloadingAudioFile), 1);
                        }
                    }).execute();

                } else {
                    presenter.getView().getActivity().runOnUiThread(() -> {
                        Toasty.error(presenter.getView().getActivity(), presenter.getView().getActivity().getResources().getString(R.string.no_internet_connection)).show();
                    });

                }
            } else {
                // The audio is present, so a new executer loads data[dataIndex]'s file with the
                // same repeat settings and starts preparing it.
                new MemoPlayerExecuter(presenter, rangeRepeat, ayeRepeat, segmentRepeat).execute();
            }
        }
    }

    /**
     * PlayProcess calls this from its background thread, so both widget updates are posted to the
     * UI thread. The progress value is milliseconds relative to the model's start.
     */
    private void setSeekBarAndTimeText(int progress) {
        presenter.getActivity().runOnUiThread(() -> {
            memoPlayerView.setCircularSeekBarProgress(progress);
            memoPlayerView.setTimeText(progress);
        });
    }

    private void handleInterrupt() {
        if (presenter.isHasInterrupt()) {
            memoPlayerView.setmCurrentPosition(mediaPlayer.getCurrentPosition());
            mediaPlayer.pause();
            if (t_segments[segmentIndex].equals(t_segments[0])) {
                try {
                    Thread.sleep(toInt(toEnglish_nums(t_segments[segmentIndex])) -
                            toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(toInt(toEnglish_nums(t_segments[segmentIndex])) -
                            toInt(toEnglish_nums(t_segments[segmentIndex - 1])));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mediaPlayer.start();
        }
    }

    /**
     * Runs on a separate AsyncTask after each prepare. onPreExecute positions and starts the
     * player on the UI thread, and doInBackground polls it until the file stops playing or the
     * range ends.
     */
    private class PlayProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (mediaPlayer == null) {
                try {
                    initMemoplayer();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MemoPlayerModel model = data.get(dataIndex);
            // The maximum is the model's length in milliseconds plus one. For a start of 12000 and
            // an end of 15000 it is 3001.
            memoPlayerView.setCircularSeekBarMaxProgress((toInt(toEnglish_nums(model.getEnd()))) - toInt(toEnglish_nums(model.getStart())) + 1);
            // A position the view has saved, such as the one stored when an interrupt pause began,
            // resumes playback only if it lies after the model's start. With a start of 12000 and
            // a saved 13500, the player seeks to 13500 and the bar shows 1500. Otherwise playback
            // begins at the start with the bar at 0.
            if (memoPlayerView.getmCurrentPosition() > toInt(toEnglish_nums(model.getStart()))) {
                mediaPlayer.seekTo(memoPlayerView.getmCurrentPosition());
                setSeekBarAndTimeText(memoPlayerView.getmCurrentPosition() - toInt(toEnglish_nums(model.getStart())));
            } else {
                mediaPlayer.seekTo(toInt(toEnglish_nums(model.getStart())));
                setSeekBarAndTimeText(0);
            }
            mediaPlayer.start();
            // The completion listener is attached only after start, so a file reaching its end
            // hands control to onCompletion.
            mediaPlayer.setOnCompletionListener(MemoPlayerExecuter.this);
        }

        /**
         * Must be called after every change to dataIndex, because all segment checks in the loop
         * read t_segments for the current model.
         */
        private void updateTSegments() {
            if (data.get(dataIndex).getT_segments() == null) {
                t_segments = null;
            } else {
                t_segments = toEnglish_nums(data.get(dataIndex).getT_segments()).split(",");
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                int currentPosition;
                int relativePosition;
                // The loop runs only while the player is playing. Anything that makes it stop,
                // such as reaching the end of the file, ends this task, and onCompletion takes
                // over.
                if (dataIndex < data.size() && mediaPlayer != null) {
                    updateTSegments();
                    segmentIndex = 0;
                    while (mediaPlayer.isPlaying() && dataIndex < data.size()) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // A stop request clears the flag and always returns to the first model in
                        // a paused state. If the current model shares the first model's file, a
                        // seek to its start is enough, and the loop goes on to pause on the next
                        // check.
                        if (memoPlayerView.isStopped()) {
                            segmentIndex = 0;
                            memoPlayerView.setStopped(false);
                            if (data.get(dataIndex).getFilename().equals(data.get(0).getFilename())) {
                                {
                                    dataIndex = 0;
                                    updateTSegments();
                                    mediaPlayer.seekTo(toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                    memoPlayerView.setPaused(true);
                                }
                            } else {
                                // The first model is in another file, so the index is set to 0 and
                                // the player runs off the end. onCompletion then loads the first
                                // model's file.
                                dataIndex = 0;
                                updateTSegments();
                                mediaPlayer.seekTo(mediaPlayer.getDuration());
                                memoPlayerView.setPaused(true);
                                break;
                            }
                        }
                        // The pause is applied by this loop: it sets the play icon, pauses the
                        // player and spins until the view clears the flag, then restarts from the
                        // same position.
                        if (memoPlayerView.isPaused()) {

                            memoPlayerView.getActivity().runOnUiThread(() -> {
                                memoPlayerView.getPlayPause().setImageDrawable(memoPlayerView.getActivity().getResources().getDrawable(R.drawable.play_white));
                            });
                            mediaPlayer.pause();
                            // wait until the view resumes playback
                            while (memoPlayerView.isPaused()) {
                            }
                            mediaPlayer.start();

                        }
                        // Stepping back one model. Checking the id against the model just left
                        // marks a move into a different aye as a first time. This branch reads
                        // dataIndex + 1, which exists because the index has just been lowered.
                        if (memoPlayerView.isDecrease()) {
                            dataIndex--;
                            updateTSegments();
                            segmentIndex = 0;
                            if (!data.get(dataIndex).getA_id().equals(data.get(dataIndex + 1).getA_id())) {
                                memoPlayerView.setFirstTime(true);
                            }
                            // If the previous model is in the same file, a seek to its start is
                            // enough and the flag is cleared. Otherwise the current file is run to
                            // its end so onCompletion loads the previous model's file.
                            if (data.get(dataIndex).getFilename().equals(data.get(dataIndex + 1).getFilename())) {
                                {
                                    mediaPlayer.seekTo(toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                    memoPlayerView.setDecrease(false);
                                }
                            } else {
                                mediaPlayer.seekTo(mediaPlayer.getDuration());
                                break;
                            }
                        } else if (memoPlayerView.isIncrease()) {
                            // Stepping forward mirrors stepping back, but it compares the new
                            // model's file with currentSource, the file actually loaded.
                            dataIndex++;
                            updateTSegments();
                            if (!data.get(dataIndex).getA_id().equals(data.get(dataIndex - 1).getA_id())) {
                                memoPlayerView.setFirstTime(true);
                            }
                            segmentIndex = 0;
                            if (data.get(dataIndex).getFilename().equals(currentSource)) {
                                mediaPlayer.seekTo(toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                memoPlayerView.setIncrease(false);
                            } else {
                                mediaPlayer.seekTo(mediaPlayer.getDuration());
                                break;
                            }
                        }
                        // The bar shows the time since the current model's start. For a start of
                        // 12000 and a position of 12750 it shows 750.
                        currentPosition = mediaPlayer.getCurrentPosition();
                        relativePosition = currentPosition - toInt(toEnglish_nums(data.get(dataIndex).getStart()));
                        setSeekBarAndTimeText(relativePosition);

                        // The end of the model's span has been reached within the loaded file. The
                        // segment replays are used up first, and only then does playback move to
                        // the next model.
                        if ((currentPosition >= toInt(toEnglish_nums(data.get(dataIndex).getEnd())) && data.get(dataIndex).getFilename().equals(currentSource))) {
                            // Another replay of the last segment is allowed while segmentIndex is
                            // below length - 1 + segmentRepeat. For example, with three boundaries
                            // and segmentRepeat 2 the limit is 4, so after the three boundary
                            // crossings bring segmentIndex to 3, the last segment replays once
                            // more.
                            if (t_segments != null && (segmentIndex < (t_segments.length - 1) + segmentRepeat)) {
                                // In interrupt mode, playback pauses for the time from the last
                                // boundary to the end, the length of the segment just heard,
                                // before it resumes.
                                if (presenter.isHasInterrupt()) {
                                    mediaPlayer.pause();
                                    try {
                                        Thread.sleep(toInt(toEnglish_nums(data.get(dataIndex).getEnd())) -
                                                toInt(toEnglish_nums(t_segments[t_segments.length - 1])));
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    mediaPlayer.start();
                                }
                                segmentIndex++;
                                // Replays the final stretch by jumping back to the last boundary,
                                // so the end is reached again.
                                mediaPlayer.seekTo(toInt(toEnglish_nums(t_segments[t_segments.length - 1])));
                            } else {
                                // Moves to the next model. The seek-bar range, marks and aye text
                                // are refreshed from that model before playback is positioned.
                                segmentIndex = 0;
                                dataIndex++;
                                if (dataIndex != data.size()) {
                                    updateTSegments();
                                    memoPlayerView.setCircularSeekBarMaxProgress(toInt(toEnglish_nums(data.get(dataIndex).getEnd())) -
                                            toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                    setSeekBarAndTimeText(0);
                                    memoPlayerView.setUpMarks(data.get(dataIndex).getA_id());
                                    String[] ayeInfo = presenter.getView().getAyeInfo(data.get(dataIndex).getA_id());
                                    presenter.getActivity().runOnUiThread(() -> {
                                        presenter.getView().getAyeInfo_txtv().setText(presenter.getActivity().getString(R.string.aye_info, ayeInfo[0], ayeInfo[1]));
                                    });
                                    // A model in the same file is reached by seeking to its start.
                                    // Otherwise the seek to the duration lets the file finish,
                                    // isPlaying turns false and the loop exits, and onCompletion
                                    // loads the new file.
                                    if (data.get(dataIndex).getFilename().equals(currentSource)) {
                                        mediaPlayer.seekTo(toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                    } else {
                                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                                    }
                                } else break;
                            }
                        } else {
                            // Between the model's start and end within the loaded file, the loop
                            // watches for the next segment boundary to be crossed.
                            if (data.get(dataIndex).getFilename().equals(currentSource)) {
                                if (t_segments != null && segmentIndex < t_segments.length) {
                                    // A boundary counts as crossed once the position reaches it.
                                    // Each crossing runs the optional interrupt pause and advances
                                    // segmentIndex by one.
                                    if (currentPosition >= toInt(toEnglish_nums(t_segments[segmentIndex])) &&
                                            data.get(dataIndex).getFilename().equals(currentSource)) {
                                        // The position is saved so a later PlayProcess can resume
                                        // from it. The pause length approximates the stretch just
                                        // played, so the listener has time to repeat it.
                                        if (presenter.isHasInterrupt()) {
                                            memoPlayerView.setmCurrentPosition(currentPosition);
                                            mediaPlayer.pause();
                                            // For the first boundary the gap is measured from the
                                            // model's start, and it is skipped when the boundary
                                            // lies before the start. For a start of 1000 and a
                                            // first boundary of 2200 the pause is 1200 ms.
                                            if (t_segments[segmentIndex].equals(t_segments[0])) {
                                                try {
                                                    if (toInt(toEnglish_nums(t_segments[segmentIndex])) -
                                                            toInt(toEnglish_nums(data.get(dataIndex).getStart())) >= 0) {
                                                        Thread.sleep(toInt(toEnglish_nums(t_segments[segmentIndex])) -
                                                                toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                                    }
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                try {
                                                    // For later boundaries the gap is measured back
                                                    // segmentRepeat positions. With boundaries
                                                    // 1200,2500,3800, segmentRepeat 1 and segmentIndex
                                                    // 2, the pause is 3800 - 2500 = 1300 ms.
                                                    Thread.sleep(toInt(toEnglish_nums(t_segments[segmentIndex])) -
                                                            toInt(toEnglish_nums(t_segments[segmentIndex - segmentRepeat])));
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            mediaPlayer.start();
                                        }
                                        segmentIndex++;
                                        if (segmentIndex < t_segments.length) {
                                            // If the next boundary equals the first, playback
                                            // jumps back to the model's start, so the opening
                                            // segment is heard again.
                                            if (t_segments[segmentIndex].equals(t_segments[0])) {
                                                mediaPlayer.seekTo(toInt(toEnglish_nums(data.get(dataIndex).getStart())));
                                            } else {
                                                // a repeated segment: jump back to the closest earlier differing boundary
                                                if (t_segments[segmentIndex].equals(t_segments[segmentIndex - 1])) {
                                                    // For example, with boundaries 1200,2500,2500,
                                                    // crossing 2500 moves segmentIndex to 2. Because
                                                    // that boundary equals the previous one, the search
                                                    // finds 1200 and seeks there, so 1200 to 2500 plays
                                                    // again, and the next crossing of 2500 advances
                                                    // normally.
                                                    for (int i = segmentIndex - 2; i >= 0; i--) {
                                                        if (!t_segments[i].equals(t_segments[segmentIndex])) {
                                                            mediaPlayer.seekTo(toInt(toEnglish_nums(t_segments[i])));
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (t_segments != null && (segmentIndex < t_segments.length + segmentRepeat)) {
                                    if (currentPosition >= toInt(toEnglish_nums(data.get(dataIndex).getEnd()))
                                            && data.get(dataIndex).getFilename().equals(currentSource)) {
                                        if (presenter.isHasInterrupt()) {
                                            mediaPlayer.pause();
                                            try {
                                                Thread.sleep(toInt(toEnglish_nums(data.get(dataIndex).getEnd())) -
                                                        toInt(toEnglish_nums(t_segments[t_segments.length - 1])));
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            mediaPlayer.start();
                                        }
                                        segmentIndex++;
                                        mediaPlayer.seekTo(toInt(toEnglish_nums(t_segments[t_segments.length - 1])));
                                    }
                                }
                            } else {
                                // The current model belongs to another file, so the loaded file is
                                // run to its end and onCompletion switches source.
                                mediaPlayer.seekTo(mediaPlayer.getDuration());
                                break;
                            }
                        }
                    }
                    // the range is finished: reset the player and the view to the first aye
                    if (dataIndex >= data.size()) {
                        // The index is reset to 0, and the player is stopped, released and
                        // replaced with a new unprepared instance. The next executer then starts
                        // from the first model on a player with no data source.
                        dataIndex = 0;
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        mediaPlayer = new MediaPlayer();
                        // The view is reset to show the first model, with the play icon and its
                        // aye info posted to the UI thread.
                        presenter.getView().setFirstTime(true);
                        MemoPlayerModel model = presenter.getData().get(0);
                        memoPlayerView.setCircularSeekBarMaxProgress((toInt(toEnglish_nums(model.getEnd()))) - toInt(toEnglish_nums(model.getStart())));
                        setSeekBarAndTimeText(0);
                        memoPlayerView.setUpMarks(model.getA_id());
                        presenter.getActivity().runOnUiThread(() -> {
                            Picasso.get().load(R.drawable.play_white).into(presenter.getView().getPlayPause());
                            String[] ayeInfo = presenter.getView().getAyeInfo(model.getA_id());
                            presenter.getView().getAyeInfo_txtv().setText(presenter.getActivity().getString(R.string.aye_info, ayeInfo[0], ayeInfo[1]));
                        });
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Any runtime failure in the loop is caught so the task ends quietly. The class,
                // method, file and position of each stack frame are written to the log under
                // separate tags.
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    Log.e("error_stackTrace_class", stackTraceElement.getClassName());
                    Log.e("error_stackTrace_method", stackTraceElement.getMethodName());
                    Log.e("error_stackTrace_file", stackTraceElement.getFileName());
                    Log.e("error_stackTrace_line", String.valueOf(stackTraceElement.getLineNumber()));
                }
                Log.e("TAG", "doInBackground: ");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
