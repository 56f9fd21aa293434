/*
 * Supplies file-picker rows to a list. Each row shows a folder or file icon, chosen by isFolder,
 * next to the entry's name, laid out right to left.
 */
package ir.drararia.hefzquran.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.FilePojo;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<FilePojo> {

    private Activity context;
    private ArrayList<FilePojo> dataList;


    public FolderAdapter(Activity context, ArrayList<FilePojo> dataList) {
        super(context, R.layout.fp_filerow, dataList);
        this.context = context;
        this.dataList = dataList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View row = context.getLayoutInflater().inflate(R.layout.fp_filerow, parent, false);

        LinearLayout lineer = (LinearLayout) row.findViewById(R.id.linear_picker);
        // The row is always right to left, whatever the app settings say.
        ViewCompat.setLayoutDirection(lineer, View.LAYOUT_DIRECTION_RTL);

        ImageView imageView = (ImageView) row.findViewById(R.id.fp_iv_icon);
        TextView textView = (TextView) row.findViewById(R.id.fp_tv_name);
        // The same dataList given to the superclass is read here, so changes made through the
        // ArrayAdapter show up in the rows.
        if (dataList.get(position).isFolder())
            imageView.setImageResource(R.drawable.fp_folder);
        else {
            imageView.setImageResource(R.drawable.fp_file);
        }
        textView.setText((dataList.get(position)).getName());


        return row;
    }

}
