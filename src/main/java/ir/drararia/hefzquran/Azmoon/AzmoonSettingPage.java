/*
 * Holds the exam settings as one wizard page. The constructor copies stored values from the
 * application's shared preferences into the page's data bundle. createFragment returns a fragment
 * bound to this page through its key, and getReviewItems turns the bundle into five summary rows.
 * isCompleted returns true unconditionally, so this page never counts as unfinished.
 */
package ir.drararia.hefzquran.Azmoon;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.moduls.wizard.model.ModelCallbacks;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.ReviewItem;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.AzmoonSettingsFragment;

import java.util.ArrayList;

public class AzmoonSettingPage extends Page {
    /**
     * Each key names an entry in the page data bundle and also the shared preference it is seeded
     * from. QUESTIONS_TYPES is not loaded here; the settings wizard model reads it as a preference
     * key.
     */
    public static final String QUESTIONS_NUMBER = "qNum";
    public static final String DIFFICULTY_LEVEL = "diffLevel";
    public static final String IS_Azmoon_Saved = "isAzmoonSaved";
    public static final String HAS_NEGATIVE_POINT = "hasNegativePoint";
    public static final String HAS_TIME = "hasTime";
    public static final String QUESTIONS_TYPES = "questionsTypes";

public AzmoonSettingPage(ModelCallbacks callbacks, String title){
    super(callbacks, title,"");
// When nothing is stored yet, these defaults apply: difficulty 50, 10 questions, timing on,
// negative points off, and saved off.
SharedPreferences preferences = App.getApplicationSharedPreferences();
    getData().putInt(DIFFICULTY_LEVEL,preferences.getInt(DIFFICULTY_LEVEL,50));
    getData().putInt(QUESTIONS_NUMBER,preferences.getInt(QUESTIONS_NUMBER,10));
    getData().putBoolean(HAS_TIME,preferences.getBoolean(HAS_TIME,true));
    getData().putBoolean(AzmoonSettingPage.HAS_NEGATIVE_POINT,preferences.getBoolean(HAS_NEGATIVE_POINT,false));
    getData().putBoolean(IS_Azmoon_Saved,preferences.getBoolean(IS_Azmoon_Saved,false));
}
    @Override
    public Fragment createFragment() {
        // The fragment receives only the page key, not the page or its data bundle.
        return AzmoonSettingsFragment.create(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        // The fallbacks 50 and 10 match the constructor defaults, so a bundle missing these keys
        // shows the same numbers the constructor would seed.
        dest.add(new ReviewItem(App.context.getResources().getString(R.string.difficultyLevel), new Option(String.valueOf(getData().getInt(AzmoonSettingPage.DIFFICULTY_LEVEL,50))),
                getKey()));
        dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_questions_num), new Option(String.valueOf(getData().getInt(AzmoonSettingPage.QUESTIONS_NUMBER,10))),
                getKey()));
        // Booleans are shown as the localized Yes or No strings. For example, HAS_TIME at its
        // default of true gives the azmoon_has_time row with the Yes string.
        if(getData().getBoolean(HAS_TIME,true)){
            dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_has_time), new Option(App.context.getResources().getString(R.string.Yes)),
                    getKey()));
        }else {
            dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_has_time), new Option(App.context.getResources().getString(R.string.No)),
                    getKey()));
        }
        if(getData().getBoolean(HAS_NEGATIVE_POINT,false)){
            dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_has_negetive_point), new Option(App.context.getResources().getString(R.string.Yes)),
                    getKey()));
        }else {
            dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_has_negetive_point), new Option(App.context.getResources().getString(R.string.No)),
                    getKey()));
        }
        if(getData().getBoolean(IS_Azmoon_Saved,false)){
            dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_saved_to_exam_folder), new Option(App.context.getResources().getString(R.string.Yes)),
                    getKey()));
        }else {
            dest.add(new ReviewItem(App.context.getResources().getString(R.string.azmoon_saved_to_exam_folder), new Option(App.context.getResources().getString(R.string.No)),
                    getKey()));
        }
    }

    @Override
    public boolean isCompleted() {
        return true;
    }
}
