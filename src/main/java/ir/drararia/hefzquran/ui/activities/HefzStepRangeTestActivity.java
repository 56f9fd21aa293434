/*
 * Range entry screen. The user types a start and an end, and the start button asks the asset
 * database for the matching list of identifiers. With a memoPlayer extra, the list goes to
 * MemoPlayerActivity as a_ids. Otherwise a non-empty list is sent to the Quran screen in hefzStep
 * mode, together with the pages of its first and last entries.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HefzStepRangeTestActivity extends AppCompatActivity {

    @Inject
    AssetDataBaseManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hefz_step_activity_range_test);

        // The first call fills dbManager, so it must run before the second, which injects into
        // that manager.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        EditText fromRange = findViewById(R.id.fromRange);
        EditText toRange = findViewById(R.id.toRange);

        Button start = findViewById(R.id.hefzStep_startHefz_btn);

        start.setOnClickListener(view -> {
            ArrayList<String> pagesName = null;
            try {
                // Both bounds are passed as the raw text typed in, and the cast assumes the DAO
                // returns an ArrayList.
                pagesName = (ArrayList<String>) dbManager.getDB().searchDao().getSurAyes(fromRange.getText().toString(), toRange.getText().toString());

                // The memo player path starts even when the list is empty.
                if (getIntent().hasExtra("memoPlayer")){
                    Intent intent = new Intent(this.getApplicationContext(), MemoPlayerActivity.class);
                    intent.putStringArrayListExtra("a_ids", pagesName);
                    startActivity(intent);
                }else {
                    if (pagesName.isEmpty()) {
                        return;
                    }
                    // Example: for three entries, the start page comes from entry 0 and the end
                    // page from entry 2.
                    Util.gotoQuranActivityForPlay(this, pagesName, dbManager.getDB().AyeDao().getPage(pagesName.get(0)), dbManager.getDB().AyeDao().getPage(pagesName.get(pagesName.size() - 1)), "hefzStep");
                }

            } catch (JSONException e) {
                // A JSONException from the lookup is only logged, and the user stays on this
                // screen.
                e.printStackTrace();
            }

        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets Calligraphy's font handling apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
