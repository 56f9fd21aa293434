/*
 * Shows a finished quiz result passed in the launching Intent under "azmoonResult": right, wrong
 * and unanswered counts, score, time spent, and the surah/verse ranges the quiz covered. Surah
 * names and page numbers come from the injected AssetDataBaseManager. The static inAzmoonList flag
 * decides what the bottom button does. In one mode it reopens the stored questions of a saved
 * result in AzmoonActivity. In the other it stores a fresh result and its questions from the
 * Intent and returns to BasicActivity. Layout direction from Settings is applied to the toolbar
 * and to the direct LinearLayout children of the root.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.Adapters.AzmoonRangesListAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.database.local.entities.Question;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AzmoonResultActivity extends AppCompatActivity {
    /**
     * Filled in onCreate only inside the branch that finds a result extra; the button handler also
     * reads it.
     */
    @Inject
    AssetDataBaseManager dbManager;
    Intent intent;
    AzmoonResult azmoonResult;
    /**
     * Static, so every instance shares it and it stays set across activity launches; it picks both
     * the button text and the button action.
     */
    public static boolean inAzmoonList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.azmoon_activity_result);
        Util.setupLanguageUtil(this);
        final Settings setting = new Settings(this);
        setting.checkValues();
        TextView correctAnswersNum = findViewById(R.id.azmoon_correct_answers_num);
        TextView wrongAnswersNum = findViewById(R.id.azmoon_wrong_answers_num);
        TextView noAmswerNum = findViewById(R.id.azmoon_not_answer_num);
        TextView timeSpent = findViewById(R.id.azmoon_time);
        TextView scoreTextView = findViewById(R.id.azmoon_score);
        Button goToBasicActivity = findViewById(R.id.azmoon_to_basic_btn);

        intent = getIntent();
        // The whole display block, including database injection and building the ranges list, runs
        // only when this extra is present.
        if (intent.getParcelableExtra("azmoonResult") != null) {
            azmoonResult = intent.getParcelableExtra("azmoonResult");

            App.getAssetDatabaseComponent().injectDataBase(this);
            App.getAssetDatabaseComponent().inject(dbManager);

            int correctAnswers = azmoonResult.getRight_num();
            int wrongAnswers = azmoonResult.getWrong_num();
            int noAnswer = azmoonResult.getNoAnswer_num();

            correctAnswersNum.setText(String.valueOf(correctAnswers));
            wrongAnswersNum.setText(String.valueOf(wrongAnswers));
            noAmswerNum.setText(String.valueOf(noAnswer));
            // Zero elapsed milliseconds means the quiz ran without a timer, so the no-time string
            // is shown.
            if (azmoonResult.getPassedMilisec() == 0) {
                timeSpent.setText(getString(R.string.azmoon_without_time));
            } else {
                // Splits milliseconds into hours, leftover minutes and leftover seconds; e.g.
                // 3,725,000 ms gives 3725 s and 62 total minutes, so 1 hour, seconds 3725 − 3720 =
                // 5, then minutes 62 − 60 = 2.
                long timeSpentMins = azmoonResult.getPassedMilisec() / 1000 / 60;
                long timeSpentHours = timeSpentMins / 60;
                // Seconds are taken from the total minutes before timeSpentMins is cut down to the
                // minutes left within the hour, so these two steps must keep this order.
                long timeSpentSeconds = (azmoonResult.getPassedMilisec() / 1000) - (timeSpentMins * 60);
                timeSpentMins = timeSpentMins - (timeSpentHours * 60);
                String timeSpentString;
                // Only the leading nonzero units are joined with "and", and a zero unit ends the
                // chain. So 1 h 0 min 30 s shows only the hours. With no hours, seconds appear
                // only when minutes are zero.
                if (timeSpentHours != 0) {
                    if (timeSpentMins != 0) {
                        if (timeSpentSeconds != 0) {
                            timeSpentString = timeSpentHours + " " + getString(R.string.alarm_word_hour) + " " + getString(R.string.and)
                                    + " " + timeSpentMins + " " + getString(R.string.minute) + " " + getString(R.string.and) + " "
                                    + timeSpentSeconds + " " + getString(R.string.second);
                        } else {
                            timeSpentString = timeSpentHours + " " + getString(R.string.alarm_word_hour) + " " + getString(R.string.and)
                                    + " " + timeSpentMins + " " + getString(R.string.minute);
                        }
                    } else {
                        timeSpentString = timeSpentHours + " " + getString(R.string.alarm_word_hour);
                    }
                } else {
                    if (timeSpentMins != 0) {
                        timeSpentString = timeSpentMins + " " + getString(R.string.minute);
                    } else {
                        if (timeSpentSeconds != 0) {
                            timeSpentString = timeSpentSeconds + " " + getString(R.string.second);
                        } else {
                            // Reached for a nonzero time under one second, which also shows the
                            // no-time string.
                            timeSpentString = getString(R.string.azmoon_without_time);
                        }
                    }
                }
                timeSpent.setText(timeSpentString);
            }
            scoreTextView.setText(String.valueOf(azmoonResult.getScore()));

            String fromSuraye = azmoonResult.getFrom_suraye();
            String toSuraye = azmoonResult.getTo_suraye();

            // Each range is stored as 6 digits: 3 for the surah, 3 for the verse
            List<String> ranges = new Vector<>();
            // Walks both strings in six-character steps together, so each chunk of fromSuraye
            // pairs with the chunk at the same offset in toSuraye; toSuraye must be at least as
            // long. E.g. "002255" parses to surah 2 (parseInt drops leading zeros) and verse 255,
            // while the page lookup gets the whole six-character code.
            for (int i = 0; i < fromSuraye.length(); i += 6) {
                String fromSuraYe = fromSuraye.substring(i, i + 6);
                String toSuraYe = toSuraye.substring(i, i + 6);
                String from2add = getString(R.string.fromFirstOf) + " " + getString(R.string.verse)
                        + " " + Integer.parseInt(fromSuraYe.substring(3, 6)) + " " + getString(R.string.surah) + " "
                        + dbManager.getDB().sureDao().getSureName(Integer.parseInt(fromSuraYe.substring(0, 3))) + " , " + getString(R.string.page) + " "
                        + dbManager.getDB().AyeDao().getPage(fromSuraYe) + "\n" + getString(R.string.toEndOf) + " " + getString(R.string.verse)
                        + " " + Integer.parseInt(toSuraYe.substring(3, 6)) + " " + getString(R.string.surah) + " "
                        + dbManager.getDB().sureDao().getSureName(Integer.parseInt(toSuraYe.substring(0, 3))) + " , " + getString(R.string.page) + " "
                        + dbManager.getDB().AyeDao().getPage(toSuraYe);
                ranges.add(from2add);
            }

            ListView listView = findViewById(R.id.azmoon_ranges_listview);
            // Each formatted range string becomes one list row.
            AzmoonRangesListAdapter adapter = new AzmoonRangesListAdapter(this, R.id.azmoon_slideAndDragListView, ranges);
            listView.setAdapter(adapter);
        }

        // In review mode the questions stored under this result's id are reloaded and sent to
        // AzmoonActivity with the result's type id.
        goToBasicActivity.setOnClickListener(view -> {
            if (inAzmoonList) {
                intent = new Intent(this,AzmoonActivity.class);
                ArrayList<Question> questions = (ArrayList<Question>) dbManager.getDB().QuestionDao().getAzmoonQuestions(azmoonResult.getId());
                intent.putExtra("type_id",azmoonResult.getType_id());
                intent.putParcelableArrayListExtra("azmoonQuestions",questions);
                startActivity(intent);
                finish();
            } else {
                // The result is inserted first. The row with the highest id is then read back to
                // learn the id the database gave it. Each question is stamped with that id before
                // insertion, so the questions link to this result.
                dbManager.getDB().AzmoonResultDao().insertAzmoon(azmoonResult);
                intent = getIntent();
                if (intent.getParcelableArrayListExtra("azmoonQuestions") != null) {
                    ArrayList<Question> questions = intent.getParcelableArrayListExtra("azmoonQuestions");
                    azmoonResult = dbManager.getDB().AzmoonResultDao().getAzmoonResult(dbManager.getDB().AzmoonResultDao().getMaxId());
                    int azmoon_id = azmoonResult.getId();
                    for (Question question : questions)
                        question.setAzmoon_id(azmoon_id);
                    dbManager.getDB().QuestionDao().insertQuestions(questions);
                }
                // These static flags on other classes are cleared before leaving, so the next quiz
                // starts from their default values.
                Page.isKeyCompared = false;
                MultipleFixedChoicePage.singleSelectMode = false;
                AzmoonActivity.finishAzmoonClicked = false;
                intent = new Intent(this, BasicActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // In review mode the button is relabelled to view the answers.
        if (inAzmoonList) {
            goToBasicActivity.setText(getString(R.string.azmoon_watch_answers));
        }

        setChildDirections();

        // Direction 0 leaves the back arrow as drawn; any other value turns it 180 degrees.
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(R.string.azmoon_result);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
    }

    /**
     * Reads Settings again and applies its layout direction only to direct LinearLayout children
     * of the root layout; deeper views and other view types keep their own direction.
     */
    private void setChildDirections() {
        final Settings setting = new Settings(this);
        setting.checkValues();
        LinearLayout layout = findViewById(R.id.linear_lastScheduleRoot);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LinearLayout) {
                ViewCompat.setLayoutDirection(layout.getChildAt(i), setting.getLayout_Direction());
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its custom fonts can be applied to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
