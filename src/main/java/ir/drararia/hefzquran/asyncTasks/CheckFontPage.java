/*
 * Checks, off the UI thread, whether the font for the page of one playlist item exists. On the UI
 * thread it then stores that answer in the shared static BshPlayView.pageFontStatus before asking
 * the view to start playing the same index, so the playback step can read the status.
 */
package ir.drararia.hefzquran.asyncTasks;

import android.os.AsyncTask;

import ir.drararia.hefzquran.model.MediaPlayerModel;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.BshPlayView;

import java.util.List;

public class CheckFontPage extends AsyncTask<Void,Void,Boolean>
{
    private List<MediaPlayerModel> data;
    private int dataIndex;
    private BshPlayView view;

    public CheckFontPage(BshPlayView view,List<MediaPlayerModel> data, int dataIndex)
    {
        this.data = data;
        this.dataIndex = dataIndex;
        this.view=view;
    }
    @Override
    protected void onPostExecute(Boolean result)
    {
        BshPlayView.pageFontStatus = result;
        view.startExecuteMediaToPlay(dataIndex);

    }

    @Override
    protected Boolean doInBackground(Void... voids)
    {
        return Util.FontExist(data.get(dataIndex).getA_page());
    }
}
