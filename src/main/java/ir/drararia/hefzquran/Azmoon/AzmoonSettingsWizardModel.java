/*
 * Builds the root page list of the exam settings wizard: the settings page first, then three
 * multiple-choice pages for easy, medium and hard question types. Types come from TypesList and go
 * to a page according to their first letter, and each option shows the type's question text. An
 * option is added as a value of its page when its type is in the stored QUESTIONS_TYPES preference
 * set. If TypesList fails to load, the three pages are still added but have no options.
 */
package ir.drararia.hefzquran.Azmoon;

import android.content.Context;
import android.content.SharedPreferences;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.PageList;
import ir.drararia.hefzquran.ui.App;

import java.util.Set;

import org.json.JSONException;

public class AzmoonSettingsWizardModel extends AbstractWizardModel {
    public AzmoonSettingsWizardModel(Context context) {
        super(context);
    }
    @Override
    protected PageList onNewRootPageList() {
        PageList pageList = new PageList();
        pageList.add(new AzmoonSettingPage(this, App.context.getString(R.string.azmoon_settings)));

        SharedPreferences preferences = App.getApplicationSharedPreferences();
        // A JSONException here is only printed. allTypes stays null and so do both sets below, and
        // the null checks then leave the three pages empty.
        TypesList allTypes = null;
        try {
            allTypes = new TypesList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Set<String> allQuestionsTypes = null;
        if (allTypes != null) {
            allQuestionsTypes = allTypes.getTypes();
        }
        Set<String> defaultUncheckedQuestionsTypes = null;
        if (allTypes != null) {
            // Because the full type set is the fallback, every type is pre-selected when the
            // preference has never been stored.
            defaultUncheckedQuestionsTypes = preferences.getStringSet(AzmoonSettingPage.QUESTIONS_TYPES, allTypes.getTypes());
        }
        MultipleFixedChoicePage easyPage = new MultipleFixedChoicePage(this, App.context.getString(R.string.azmoon_easyQuestions));
        MultipleFixedChoicePage mediumPage = new MultipleFixedChoicePage(this, App.context.getString(R.string.azmoon_mediumQuestions));
        MultipleFixedChoicePage hardPage = new MultipleFixedChoicePage(this, App.context.getString(R.string.azmoon_hardQuestions));
        if (allQuestionsTypes != null) {
            for (String type:allQuestionsTypes){
                // The option carries the question text, not the type code; TypesList.getType maps
                // such a text back to its code.
                Option o = new Option(allTypes.getQText(type));
                // Every code starts with E, M or H, so each option lands on exactly one page; for
                // example, MS2 goes to mediumPage. Options follow HashSet iteration order, which
                // is not fixed.
                switch (type.charAt(0)){
                    case 'E':
                        easyPage.addOption(o);
                        break;
                    case 'M':
                        mediumPage.addOption(o);
                        break;
                    case 'H':
                        hardPage.addOption(o);
                        break;
                }
                // Scanning the stored set for an equal string adds the option as a value at most
                // once, since a set holds no duplicates.
                if(defaultUncheckedQuestionsTypes != null) {
                    for (String s:defaultUncheckedQuestionsTypes){
                        if (type.equals(s)){
                            switch (type.charAt(0)){
                                case 'E':
                                    easyPage.addValue(o);
                                    break;
                                case 'M':
                                    mediumPage.addValue(o);
                                    break;
                                case 'H':
                                    hardPage.addValue(o);
                                    break;
                            }
                        }
                    }
                }
            }
        }
        easyPage.setRequired(true);
        mediumPage.setRequired(true);
        hardPage.setRequired(true);
        pageList.add(easyPage);
        pageList.add(mediumPage);
        pageList.add(hardPage);

        return pageList;
    }
}
