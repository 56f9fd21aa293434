/*
 * Combines a spinner and a button from one layout so that tapping the button opens the spinner's
 * list, and passes selection and listener calls straight through to the spinner. Entries come
 * either from a string-array attribute in XML via setItems or from a caller-supplied adapter, and
 * each later call replaces the spinner's adapter. The context-only constructor skips the attribute
 * step, so the spinner stays empty until one of those setters is called.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.utils.Constants;

public class MySpinner extends RelativeLayout {

    private Spinner spn;
    private Button btn;
    private View rootView;

    /*-------------* Constructor *--------------*/

    public MySpinner(Context context) {
        super(context);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init()
    {
        // With this as the root, the layout is attached here and the returned view is this layout
        // itself, so the lookups search its new children.
        rootView = inflate(getContext(), R.layout.azmoon_myspinner_view,this);
        spn = rootView.findViewById(R.id.spn);
        btn = rootView.findViewById(R.id.btn);

        // open spinner list
        btn.setOnClickListener(v -> spn.performClick() );
    }
    private void init(AttributeSet attrs)
    {
        // The base setup must run first so that spn exists before setItems uses it.
        init();
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.MySpinner);
        // Index 0 holds a string-array resource; 0 means none was given, and the spinner is left
        // without an adapter.
        int stringRes = t.getResourceId(0, 0);
        if (stringRes!=0)
        {
            String[] values = getResources().getStringArray(stringRes);
            setItems(values);
        }
        t.recycle();
    }

    /*-------------* Setter and Getter *--------------*/

    public void setSpinnerAdapter(SpinnerAdapter adapter)
    {
        spn.setAdapter(adapter);
    }
    public void setItems(String[] values)
    {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item,values){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTypeface(Constants.samimB);
                tv.setTextSize(12f);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTypeface(Constants.samim);
                tv.setTextSize(14f);
                return v;
            }
        };

        // The TextView cast in getDropDownView requires this layout's root to be a TextView.
        adapter.setDropDownViewResource(R.layout.azmoon_myspinner_dropdown_item);

        spn.setAdapter(adapter);
    }
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener)
    {
        spn.setOnItemSelectedListener(listener);
    }
    public Object getSelectedItem()
    {
        return spn.getSelectedItem();
    }
    public int getSelectedItemPosition()
    {
        // Returns AdapterView.INVALID_POSITION (-1) while nothing is selected.
        return spn.getSelectedItemPosition();
    }
    public void setSelection(int pos)
    {
        spn.setSelection(pos);
    }

}
