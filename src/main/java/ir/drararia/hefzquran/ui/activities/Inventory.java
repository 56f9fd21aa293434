/*
 * Hosts the inventory screen. onCreate applies the app language, switches to full screen, inflates
 * the layout and passes the activity to an InventoryPresenter, which owns the view.
 * getInventoryView asks that presenter for the view, so it only works after onCreate has run.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.InventoryPresenter;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.InventoryView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Inventory extends AppCompatActivity {


    InventoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so the language is in place before anything in this method
        // inflates or reads resources.
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(Inventory.this);
        setContentView(R.layout.inventory_activity_main);

        presenter = new InventoryPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public InventoryView getInventoryView(){
        return presenter.getInventoryView() ;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets inflated text views use the fonts
        // Calligraphy is configured with.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
