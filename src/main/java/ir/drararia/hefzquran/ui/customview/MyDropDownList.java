/*
 * Wraps a spinner and an icon, inflated from one layout, in a single view and fills the spinner
 * with models that pair string entries with a fixed int array. The attribute constructors read the
 * entries, the icon and an adapter mode from XML and then call setItems. The context-only
 * constructor only inflates, so getAdapter returns null until a caller runs setItems.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ir.drararia.hefzquran.Adapters.DropDownAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.DropDownModel;
import ir.drararia.hefzquran.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class MyDropDownList extends FrameLayout{

    private DropDownAdapter adapter;
    private ReSpinner dropDown;
    private ImageView dots;
    public MyDropDownList(Context context) {
        super(context);
        onCreateView();
    }
    public MyDropDownList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    public MyDropDownList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        onCreateView();

        // Attributes are read by index: 0 is a string-array resource for the entries, 1 the icon
        // drawable (R.drawable.arrow when absent), 2 the mode string passed on to setItems.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.MyDropDownList);
        int stringRes = t.getResourceId(0, 0);
        int chbxRes = t.getResourceId(1, R.drawable.arrow);
        String lang = t.getString(2);

        // With no entries resource, neither the icon nor the items are set and the spinner stays
        // empty.
        if (stringRes!=0)
        {
            String[] values = getResources().getStringArray(stringRes);
            int[] chbx_check = getResources().getIntArray(R.array.dropdown_chbx);
            dots.setImageResource(chbxRes);
            setItems(values,chbx_check,lang);
        }
        // Recycling must come after every read from the typed array.
        t.recycle();
    }

    private void onCreateView()
    {
        View v = inflate(getContext(), R.layout.pagelayout_drop_down, this);
        dropDown = v.findViewById(R.id.drop_sp);
        dots = v.findViewById(R.id.drop_dot);

    }

    public ReSpinner getSpin()
    {
        return  dropDown;
    }

    public void setItems(String[] values, int[] chbx_check,String lang) {
        List<DropDownModel> items = makeModels(values, chbx_check);
        // Only "lang" and "more" build an adapter; a null mode throws NullPointerException from
        // the String switch, and any other value leaves adapter as it was.
        switch (lang)
        {
            case "lang":
                adapter = new DropDownAdapter(getContext(), items, "lang");
                break;
            case "more":
                adapter = new DropDownAdapter(getContext(), items, "more");
                break;
        }


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        CheckedTextView tv =(CheckedTextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item,null,false)
                .findViewById(android.R.id.text1);
        tv.setTypeface(Constants.samim);

        // The spinner shows nothing until this adapter is attached.
        dropDown.setAdapter(adapter);
    }

    public DropDownAdapter getAdapter() {
        return adapter;
    }

    /**
     * Exactly the first three entries are paired by index with the check values, so a five-item
     * array yields three rows; arrays shorter than three throw ArrayIndexOutOfBoundsException.
     */
    private List<DropDownModel> makeModels(String[] values, int[] chbx_check) {
        List<DropDownModel> items = new ArrayList<>();
        for(int i=0;i<3;i++) {
            items.add(new DropDownModel(values[i],chbx_check[i]));
        }
        return items;
    }

    /**
     * Forwards to the inner spinner, so the listener sees the spinner as its AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        dropDown.setOnItemClickListener(listener);
    }

}
