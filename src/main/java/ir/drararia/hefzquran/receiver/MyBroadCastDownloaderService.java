/*
 * Relays download progress broadcasts to whichever target it was built with: a MemoPlayerView, a
 * BshPlayView or a DownloadRecyclerFragment, checked in that order. The two player branches act
 * only on the "download_audio" action that DownloadManagerService sends for audio. They copy the
 * parcelled Download into the view, and at progress 100 they advance the view's downloadIndex,
 * restart playback and unregister the receiver. The fragment branch ignores the action and walks
 * the static download queue, starting the next entry when one finishes.
 */
package ir.drararia.hefzquran.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MemoPlayerExecuter;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.view.BshPlayView;
import ir.drararia.hefzquran.view.MemoPlayerView;
import ir.drararia.hefzquran.webApi.downloadManager.models.Download;

public class MyBroadCastDownloaderService extends BroadcastReceiver {

  /**
   * Each constructor sets at most one of these three targets, and onReceive branches on whichever
   * is non-null.
   */
  BshPlayView view = null;
  DownloadRecyclerFragment downloadRecyclerFragment;
  MemoPlayerView memoPlayerView = null;

  /**
   * With no target set, onReceive matches no branch and does nothing.
   */
  public MyBroadCastDownloaderService() {

  }

  public MyBroadCastDownloaderService(DownloadRecyclerFragment downloadRecyclerFragment) {
    this.downloadRecyclerFragment = downloadRecyclerFragment;
  }

  public MyBroadCastDownloaderService(BshPlayView view) {
    this.view = view;
  }

  public MyBroadCastDownloaderService(MemoPlayerView memoPlayerView) {
    this.memoPlayerView = memoPlayerView;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    if(memoPlayerView != null){
      switch(intent.getAction()) {
        case "download_audio":
          // The extra key "download" matches the one DownloadManagerService puts its Download
          // under.
          memoPlayerView.download = intent.getParcelableExtra("download");
          memoPlayerView.dl_progress = memoPlayerView.download.getProgress();

          // DownloadManagerService sends a Download with progress 100 after the stream is fully
          // read, so that value marks completion here.
          if (memoPlayerView.download.getProgress() == 100) {
            //  file download  complete
            ++memoPlayerView.downloadIndex;

            Toasty.success(memoPlayerView.getActivity(),memoPlayerView.getActivity().getResources().getString(R.string.downloadAudioCompleted)).show();
            // The player is reached through MemoPlayerExecuter's static field, which may be null,
            // unlike the BshPlayView branch below that uses the view's own mediaPlayer.
            if(MemoPlayerExecuter.mediaPlayer != null) MemoPlayerExecuter.mediaPlayer.reset();
            memoPlayerView.resumeMediaPlayerAfterDownload();
            memoPlayerView.progress.cancel();
            memoPlayerView.unRegisterReceiver();
            // This keeps dl_progress at 100 after download is cleared, so the setProgress call
            // below the switch shows a full bar.
            memoPlayerView.dl_progress = memoPlayerView.download.getProgress();
            memoPlayerView.download = null;
          }
          break;
      }
      // This runs for every intent in this branch and pushes the latest dl_progress into the
      // view's progress widget.
      memoPlayerView.progress.setProgress(memoPlayerView.dl_progress);
    }

    else if(view != null ) {
      switch(intent.getAction()) {
        case "download_audio":
          view.download = intent.getParcelableExtra("download");
          view.dl_progress = view.download.getProgress();
          view.progress.setProgress(view.dl_progress);

          if (view.download.getProgress() == 100) {
            //  file download  complete
              ++view.downloadIndex;

            Toasty.success(view.getActivity(),view.getActivity().getResources().getString(R.string.downloadAudioCompleted)).show();
            view.mediaPlayer.reset();
            view.resumeMediaPlayerAfterDownload();
            view.progress.cancel();
            // A finished download leaves nothing for NetworkStateChangeReceiver to cancel.
            view.progress = null;
            view.unRegisterReceiver();
            view.dl_progress = view.download.getProgress();
            view.download = null;
          }
          break;
      }
    }

    else if(downloadRecyclerFragment != null) {
      // No action check is made here: any broadcast this receiver gets while bound to the fragment
      // is read as a Download.
      Download download = intent.getParcelableExtra("download");
      downloadRecyclerFragment.progress.setProgress(download.getProgress());

      if (download.getProgress() == 100) {
        //  file download  complete
        downloadRecyclerFragment.unRegisterReceiver();
        // An empty queue means nothing is left to fetch, so the progress dialog is closed and the
        // adapter header is updated with false.
        if(DownloadRecyclerFragment.downloadQueue.size() == 0) {
          downloadRecyclerFragment.progress.dismiss();
          downloadRecyclerFragment.mAdapter.updateHeader(false);
        }
        else {
          // Otherwise the head entry is scrolled to and removed, and the new head, if any, is
          // started. For example, with A and B queued, the list scrolls to A, A is dropped and B
          // starts downloading.
          downloadRecyclerFragment.mAdapter.scrollToPosition(DownloadRecyclerFragment.downloadQueue.peek().getPosition());
          DownloadRecyclerFragment.downloadQueue.remove();
          if(DownloadRecyclerFragment.downloadQueue.size() > 0)
            downloadRecyclerFragment.startDownload(DownloadRecyclerFragment.downloadQueue.peek());
          else {
            downloadRecyclerFragment.progress.dismiss();
            downloadRecyclerFragment.mAdapter.updateHeader(false);
          }
        }
      }
    }

  }
}
