/*
 * Shows search results as rows of a verse's text with its verse number and sura name, and filters
 * them by plain substring. The adapter works on the caller's list directly. A copy taken at
 * construction holds every result, so a filter can always be rebuilt from the full set.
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
import ir.drararia.hefzquran.model.SearchModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchModel> NamesList;
    private LayoutInflater inflater;
    private AssetDataBaseManager dataBase;
    private ArrayList<SearchModel> arraylist;


    public ListViewAdapter(Context context, List<SearchModel> searchModelList, AssetDataBaseManager dataBaseManager) {
        this.mContext = context;
        this.NamesList = searchModelList;
        inflater = LayoutInflater.from(mContext);
        arraylist = new ArrayList<>();
        arraylist.addAll(searchModelList);
        this.dataBase = dataBaseManager;

    }

    public class ViewHolder {
        TextView name;
        TextView address;
    }

    @Override
    public int getCount() {
        return NamesList.size();
    }

    @Override
    public SearchModel getItem(int position) {
        return NamesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in the current filtered list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Holder pattern: a new row caches its two text views in its tag, and a recycled row reads
        // them back.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.pagelayout_sv_listview_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.address = view.findViewById(R.id.main_content_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(NamesList.get(position).getSigned_text());
        // The sura name is read from sureDao on every bind, using the sura number derived from the
        // verse id.
        holder.address.setText(String.format("%s %s", App.context.getString(R.string.aye) + " " + Util.calculateAyeNumber(NamesList.get(position).getA_id()),
                App.context.getString(R.string.sure) + " " + dataBase.getDB().sureDao().getSureNameAsId(Util.calculateSureNumber(NamesList.get(position).getA_id()))));
        return view;
    }

    /**
     * Rebuilds the shown list in place: an empty query restores every result. Otherwise only items
     * whose unsigned text contains the query, matched case-sensitively, are kept. The callback is
     * always told true; the adapter itself does not notify its view.
     */
    public void filter(String charText, OnDownloadCompleted downloadCompleted) {
        NamesList.clear();
        if (charText.length() == 0) {
            NamesList.addAll(arraylist);
        } else {
            for (SearchModel wp : arraylist) {
                if (wp.getUnsigned_text().contains(charText)) {
                    NamesList.add(wp);
                }
            }

        }
        downloadCompleted.onComplete(true);
    }
}
