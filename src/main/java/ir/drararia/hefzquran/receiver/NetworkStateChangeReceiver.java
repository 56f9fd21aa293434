/*
 * Reacts to any broadcast it receives by running an InternetCheck. In the check's callback it
 * switches the current page fragment's loader animation between the loading and no-route
 * animations. When the check reports no connection, it also tears down an audio download running
 * in the BshPlay fragment: it closes the progress dialog, unregisters that view's receiver, tells
 * the user, deletes the partial file and cancels DownloadManagerService's static request. Setting
 * Constants.stop makes the service's copy loop return on its next chunk.
 */
package ir.drararia.hefzquran.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.asyncTasks.InternetCheck;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    Page page;
    MainActivityView mainActivityView;

    /**
     * Built this way, page stays null, so onReceive still runs the check but changes no animation
     * and never cancels a download.
     */
    public NetworkStateChangeReceiver() {}

    public NetworkStateChangeReceiver(MainActivityView mainActivityView) {
      this.mainActivityView = mainActivityView;
      // The page is captured once here: the one the pager has selected (a page turned by a finger
      // is selected before the adapter makes it current); MainActivityView makes a new receiver
      // when another page is selected.
      page = (Page) this.mainActivityView.viewPagerAdapter.getFragmentAt(this.mainActivityView.mViewPager.getCurrentItem());
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
      // The reachability test runs asynchronously, so both steps below happen in its callback once
      // the result is known.
      new InternetCheck(connected -> {
        if(page != null){
          page.getPageView().getLoaderAnimation().setAnimation(connected ? R.raw.loader : R.raw.no_route);
          page.getPageView().getLoaderAnimation().resumeAnimation();
        }
        cancelDownloadIfDisconnect(connected);
      }).execute();
    }

    private void cancelDownloadIfDisconnect(Boolean connected){
      if(!connected){
        if(page != null) {
          // The BshPlay fragment sits at position 0 of that adapter.
          BshPlay fragmentAt = (BshPlay) mainActivityView.getBshViewPagerAdapter().getFragmentAt(0);
          // A non-null progress dialog is the sign of a running download. Both completion and this
          // cancellation set it back to null, so a second disconnect does nothing.
          if (fragmentAt != null && fragmentAt.getBshPlayView().progress != null) {
            fragmentAt.getBshPlayView().progress.dismiss();
            fragmentAt.getBshPlayView().progress = null;
            fragmentAt.getBshPlayView().unRegisterReceiver();
            fragmentAt.getBshPlayView().getBroadcastReceiver().clearAbortBroadcast();
            fragmentAt.getBshPlayView().notifyUser(mainActivityView.getActivity().getString(R.string.download_canceled), 1);
            // The partial file is found by the same fname the service is downloading, under the
            // stored reciter file name or its default.
            String reciterName = App.getApplicationSharedPreferences().getString("reciterFileName", "Minshawy");
            Util.deleteAudio(DownloadManagerService.fname, reciterName);
            DownloadManagerService.request.cancel();
            // DownloadManagerService checks this flag once per chunk read and returns without
            // sending the completion broadcast. It resets the flag to false before the next
            // download starts.
            Constants.stop = true;
          }
        }
      }
    }
}
