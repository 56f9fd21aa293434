/*
 * Backs a ListView of search results, each row showing a name, the matched text and an address
 * line such as "aye N sure NAME". The address line is built from the result's a_id with Util's
 * verse and chapter helpers, and the chapter name is looked up through the database's sure DAO.
 * filter rebuilds the shown list in place from a snapshot taken in the constructor, then tells the
 * caller through the OnDownloadCompleted callback.
 */
package ir.drararia.hefzquran.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.interfaces.OnDownloadCompleted;
import ir.drararia.hefzquran.model.SearchIn;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchInAdapter extends BaseAdapter {

    /**
     * Same list object the caller passed in, so filter's clearing and refilling also change the
     * caller's list.
     */
    private List<SearchIn> data;
    private int resource;
    private Context mContext;
    private AssetDataBaseManager dataBase;
    /**
     * Snapshot copied once at construction; filter always draws from it, so later changes to the
     * caller's list are not seen by filtering.
     */
    private ArrayList<SearchIn> tempList;

    public SearchInAdapter(Context mContext, int resource, List<SearchIn> data, AssetDataBaseManager dataBase) {
        this.mContext = mContext;
        this.resource = resource;
        this.data = data;
        tempList = new ArrayList<>();
        tempList.addAll(data);
        this.dataBase = dataBase;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call, ignoring convertView, and runs a DAO lookup per row
        // for the chapter name.
        convertView = LayoutInflater.from(mContext).inflate(resource, null, false);
        TextView name = convertView.findViewById(R.id.name);
        TextView result = convertView.findViewById(R.id.result);
        TextView ress = convertView.findViewById(R.id.res_address);

        SearchIn searchIn = data.get(position);
        String text = String.format("%s %s", App.context.getString(R.string.aye) + " " + Util.calculateAyeNumber(searchIn.a_id),
                App.context.getString(R.string.sure) + " " + dataBase.getDB().sureDao().getSureNameAsId(Util.calculateSureNumber(searchIn.a_id)));

        ress.setText(text);
        name.setText(searchIn.name);
        result.setText(searchIn.result);

        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they are not stable once filter reorders or narrows the list.
        return position;
    }

    /**
     * Empty text restores the full snapshot; otherwise only results whose result string contains
     * the text are kept, in snapshot order. The callback always fires with true once data is
     * rebuilt.
     */
    public void filter(final String charText, OnDownloadCompleted onDownloadCompleted) {

        data.clear();

        if (charText.length() == 0) {
            data.addAll(tempList);
        } else {
            for (SearchIn searchIn : tempList)
                if (searchIn.result.contains(charText))
                    data.add(searchIn);
        }
        onDownloadCompleted.onComplete(true);
    }
}
