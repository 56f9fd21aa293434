/*
 * Renders one page of a paged text and applies a JSON rule set that controls which parts of the
 * page are shown, hidden or marked to play. show() first asks PageView for a loader, then loads
 * the page's font from local storage or downloads it. Once the font is ready, it runs the rule
 * handlers in a fixed order: Range, ShowPage, ShowAye, ShowWord, ShowPageNo, ShowAyeNo. The Range
 * handler builds the text buffers and layout rows. The other handlers add or change SpanPosModel
 * entries in the shared spanPosModels list; later rules often look up spans that earlier rules
 * created, by A_id or by index. Random page picks and interval sizes are stored on the parent
 * MainActivityView, guarded by its firstcallMethod flag, so every page presenter uses the same
 * values.
 */
package ir.drararia.hefzquran.presenter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.database.local.entities.LayoutStructure;
import ir.drararia.hefzquran.interfaces.OndoFunc;
import ir.drararia.hefzquran.model.AyePositions;
import ir.drararia.hefzquran.model.Method;
import ir.drararia.hefzquran.model.PageAyePositions;
import ir.drararia.hefzquran.model.PageModel;
import ir.drararia.hefzquran.model.PageStructure;
import ir.drararia.hefzquran.model.PageSureFirstPositions;
import ir.drararia.hefzquran.model.SpanPosModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;
import ir.drararia.hefzquran.view.PageView;
import ir.drararia.hefzquran.webApi.downloadManager.FontDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PagePresenter implements IPresenter.IPage {

    /**
     * Filled by injectDataBase() in the constructor; every LocalDataQuery call in this class goes
     * through it.
     */
    @Inject
    public AssetDataBaseManager dbMnager;
    private PageView view;
    private AppCompatActivity activity;
    private String fontPath;
    private Typeface typeface;
    /**
     * Word rows of the current page, as fetchRange() last received them.
     */
    private List<PageModel> data;
    /**
     * Spans that PageView draws, each with a start and end inside one content text view. Handlers
     * append to this list and change entries in place through setStatus and setToPlay.
     */
    private List<SpanPosModel> spanPosModels = new ArrayList<>();
    /**
     * sb_sure, sb_content and sb_besm are buffers for the layout row being built in doing().
     * buildPageStructure() stores them and swaps in new builders.
     */
    private StringBuilder sb_sure = new StringBuilder();
    private StringBuilder sb_content = new StringBuilder();
    private StringBuilder sb_besm = new StringBuilder();
    /**
     * One PageStructure per layout row, in the order of the structure list.
     */
    private List<PageStructure> pageStructures = new ArrayList<>();
    /**
     * Shared with the other pages' presenters, so random picks and interval sizes computed here
     * hold for every page.
     */
    public MainActivityView parentView;
    public int pagePosition;
    /**
     * Layout rows of this page; doing() replaces this list, and PageView gets it together with
     * pageStructures.
     */
    private List<LayoutStructure> structure = new ArrayList<>();
    /**
     * Written inside the callback in getSearchSpanResult() and returned from there.
     */
    private SpanPosModel searchSpanResult;

    /**
     * The database is injected before PageView is built, so view setup can already query through
     * this presenter. The cast to Main means the activity must be a Main, or construction throws
     * ClassCastException.
     */
    public PagePresenter(View view, AppCompatActivity activity, int position) {
        this.activity = activity;
        injectDataBase();
        this.view = new PageView(view, activity, this, position);
        this.view.init(view);
        this.view.setUpListeners();
        this.view.applySettingChanges();
        parentView = ((Main) activity).getMainView();

    }

    public AssetDataBaseManager getDbMnager() {
        return dbMnager;
    }

    public PageView getView() {
        return view;
    }

    /**
     * When doFuncs() reports success, the content is revealed on the UI thread. The page number is
     * made visible unless the intent's "practice" value is true. PageView then gets the buffers,
     * layout, typeface and spans collected for this page.
     */
    @Override
    public void show(JSONObject jsonObject, int positon) {
        pagePosition = positon;

        doFuncs(jsonObject, positon, ((loaded, fontPath) -> {
            if (loaded)
                activity.runOnUiThread(() -> {
                    view.setRootContentPVisibility(true);

                    if (!Util.getIntentValue(activity.getIntent(), "practice"))
                        view.setPageNumberVisibility(true);

                    view.setPageNumber(positon);
                    view.setContentValue(pageStructures, structure, typeface, spanPosModels, positon);
                });
        }));
    }


    /**
     * The loader is shown and the content hidden right away. The rules run only after a font
     * callback with loaded true. If the font never loads, or a JSONException escapes a handler,
     * func is never called, so the content stays hidden. Each rule key is checked separately, so a
     * config may hold any subset of keys. Range comes first because it builds the text the other
     * rules' spans refer to.
     */
    private void doFuncs(JSONObject jsonObject, int positon, OndoFunc func) {
        activity.runOnUiThread(() -> {
            view.setLoaderVisibility(true);
            view.setRootContentPVisibility(false);

        });
        downloadFontpage(positon, ((loaded, fontface) -> {
            if (loaded) {
                try {
                    if (!Util.isNull(Util.getJsonValue("Range", jsonObject))) {
                        fetchRange(jsonObject, positon);
                    }
                    if (!Util.isNull(Util.getJsonValue("ShowPage", jsonObject))) {
                        ShowPage(jsonObject, positon);
                    }
                    if (!Util.isNull(Util.getJsonValue("ShowAye", jsonObject))) {
                        ShowAye(jsonObject, positon);
                    }
                    if (!Util.isNull(Util.getJsonValue("ShowWord", jsonObject))) {
                        ShowWord(jsonObject, positon);
                    }
                    if (!Util.isNull(Util.getJsonValue("ShowPageNo", jsonObject))) {
                        ShowPageNo(jsonObject, positon);
                    }
                    if (!Util.isNull(Util.getJsonValue("ShowAyeNo", jsonObject))) {
                        ShowAyeNo(jsonObject, positon);
                    }
                    // Reached only after every present rule handler has been called without a
                    // JSONException.
                    func.Ondo(true, fontface);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }));

    }

    /**
     * load desired page font; a broken local font file is deleted and downloaded again
     */
    private synchronized void downloadFontpage(int positon, OndoFunc func) {
        // Util.checkExistFile returns the font path when the file exists, which the Util.isNull
        // check then tests.
        fontPath = Util.checkExistFile(Constants.getFonts(positon));
        if (!Util.isNull(fontPath)) {
            try {
                // Typeface.createFromFile throws a RuntimeException for an unreadable font file.
                // That case is handled by showing the message, deleting the file and downloading
                // it again.
                typeface = Typeface.createFromFile(fontPath);
            } catch (RuntimeException rx) {
                activity.runOnUiThread(() -> Toast.makeText(activity, rx.getMessage(), Toast.LENGTH_SHORT).show());
                new File(fontPath).delete();
                startDownloadFontPage(positon, func);
                return;
            }
            // This try also covers the whole rule chain that func runs. A RuntimeException there
            // is shown as a toast and the page is not revealed.
            try {
                func.Ondo(true, typeface);
            } catch (RuntimeException rx) {
                activity.runOnUiThread(() -> Toast.makeText(activity, rx.getMessage(), Toast.LENGTH_SHORT).show());
            }
        } else {
            startDownloadFontPage(positon, func);
        }

    }


    /**
     * Only the download finishing with loaded true continues the chain. With no network, the user
     * gets an error toast and func is never called.
     */
    private void startDownloadFontPage(int positon, OndoFunc func) {
        if (Util.checkNetWork(activity)) {
            // The path passed to FontDownloader has ".ttf" cleared from it. After the download,
            // the full path from Constants.getFonts is resolved again.
            String modified_path = Util.clearStringRange(".ttf", Constants.getFonts(positon));
            new FontDownloader(activity).startDownloadFont(modified_path, loaded -> {
                if (loaded) {
                    fontPath = Util.checkExistFile(Constants.getFonts(positon));
                    typeface = Typeface.createFromFile(fontPath);
                    func.Ondo(true, typeface);
                }
            });

        } else {
            activity.runOnUiThread(() -> Toasty.error(activity, activity.getResources().getString(R.string.no_internet_connection)).show());
        }
    }


    /**
     * Each comma-separated entry becomes a Method. A positive id calls its handler with shouldShow
     * true, after clearing "/true" from the value. The same negative id calls the same handler
     * with false, after clearing "/false". For example, id 3 and id -3 both go to
     * showPage_2firstWords with opposite flags.
     */
    @Override
    public void ShowPage(JSONObject jsonObject, int pagePosition) throws JSONException {
        String showPageResult = Util.getJsonValue("ShowPage", jsonObject);
        if (showPageResult == null) return;
        Util.inputMethodShowPage(Util.splitMethod(",", showPageResult), methods -> {

            for (Method method : methods) {
                if (method.getMethodId() == 1) {
                    showPage(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -1) {
                    showPage(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 2) {
                    showRandomPage_2firstWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -2) {
                    showRandomPage_2firstWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 3) {
                    showPage_2firstWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -3) {
                    showPage_2firstWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 4) {
                    showPageDecussateAye_2firstWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -4) {
                    showPageDecussateAye_2firstWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 5) {
                    showPage_2lastWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -5) {
                    showPage_2lastWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 6) {
                    showRandomPage_2lastWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -6) {
                    showRandomPage_2lastWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 7) {
                    showPageDecussateAye_2lastWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -7) {
                    showPageDecussateAye_2lastWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }

            }
        });

    }


    /**
     * Uses the same sign rule as ShowPage. Ids ±4, ±7 and ±10 take their aye list from the
     * intent's "randoms" extra instead of the method value. Id ±13 uses the intent's
     * "reservedList" and needs no value. Ids 1, 5 and 6 change spans that must already exist, such
     * as those added by showPage or showReservedAyeList.
     */
    @Override
    public void ShowAye(JSONObject jsonObject, int pagePosition) throws JSONException {
        String showAyeResult = Util.getJsonValue("ShowAye", jsonObject);

        if (showAyeResult == null) return;
        Util.inputMethodShowAye(showAyeResult.trim().split(","), methods -> {
            for (Method method : methods) {

                if (method.getMethodId() == 1) {
                    showAye(Util.clearStringRange("/true", method.getValue()), true);

                }
                if (method.getMethodId() == -1) {
                    showAye(Util.clearStringRange("/false", method.getValue()), false);

                }

                if (method.getMethodId() == 4) {
                    showRandomAyeAtRange(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, true);

                }
                if (method.getMethodId() == -4) {
                    showRandomAyeAtRange(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, false);

                }

                if (method.getMethodId() == 5) {
                    showAyeAtRange(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }

                if (method.getMethodId() == -5) {
                    showAyeAtRange(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }

                if (method.getMethodId() == 6) {
                    showDecussateAye(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -6) {
                    showDecussateAye(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 7) {
                    showRandomAye_2firstWords(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, true);

                }
                if (method.getMethodId() == -7) {
                    showRandomAye_2firstWords(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, false);

                }
                if (method.getMethodId() == 8) {
                    showDecussateAye_2firstWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -8) {
                    showDecussateAye_2firstWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 9) {
                    showAyeAtRange_2firstWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -9) {
                    showAyeAtRange_2firstWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 10) {
                    showRandomAye_2lastWords(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, true);

                }
                if (method.getMethodId() == -10) {
                    showRandomAye_2lastWords(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, false);

                }
                if (method.getMethodId() == 11) {
                    showDecussateAye_2lastWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -11) {
                    showDecussateAye_2lastWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 12) {
                    showAyeAtRange_2lastWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -12) {
                    showAyeAtRange_2lastWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 13) {
                    showReservedAyeList(pagePosition, true);

                }
                if (method.getMethodId() == -13) {
                    showReservedAyeList(pagePosition, false);

                }

            }
        });

    }


    /**
     * Page data is loaded and laid out only when the page falls inside the configured range.
     * Outside it, structure and pageStructures stay as they were, so show() may hand PageView
     * empty layout lists.
     */
    @Override
    public void fetchRange(JSONObject jsonObject, int pagePosition) throws JSONException {
        String Range = Util.getJsonValue("Range", jsonObject);
        int[] range = Util.getStartEndPageRange(Range);
        if (Util.checkRange(range[0], range[1], pagePosition))
            LocalDataQuery.fetchSinglePageDataFromDataBase(data -> {
                this.data = data;
                doing(data, pagePosition);
            }, pagePosition, dbMnager);
    }


    /**
     * Each handler here works through showWord(), which adds a one-word span only when the word's
     * page equals pagePosition.
     */
    @Override
    public void ShowWord(JSONObject jsonObject, int pagePosition) throws JSONException {
        String showWordResult = Util.getJsonValue("ShowWord", jsonObject);

        if (showWordResult == null) return;
        Util.inputMethodShowWord(showWordResult.trim().split(","), methods -> {
            for (Method method : methods) {

                if (method.getMethodId() == 1) {
                    showWord(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -1) {
                    showWord(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 2) {
                    showLastWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -2) {
                    showLastWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 3) {
                    showFirstWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -3) {
                    showFirstWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 6) {
                    showAyeFWords(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -6) {
                    showAyeFWords(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }

            }
        });

    }


    /**
     * Each handler here only switches page-number visibility through PageView on the UI thread. Id
     * 4 has no negative form and passes no shouldShow flag.
     */
    @Override
    public void ShowPageNo(JSONObject jsonObject, int pagePosition) throws JSONException {
        String showPageNoResult = Util.getJsonValue("ShowPageNo", jsonObject);

        if (showPageNoResult == null) return;
        Util.inputMethodShowPageNo(showPageNoResult.trim().split(","), methods -> {
            for (Method method : methods) {

                if (method.getMethodId() == 1) {
                    setPageNumberVisibility(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -1) {
                    setPageNumberVisibility(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 2) {
                    setRandomPageNumberVisibility(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -2) {
                    setRandomPageNumberVisibility(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 3) {
                    setSinglePageVisible(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -3) {
                    setSinglePageVisible(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 4) {
                    setPageNumberVisibilityMultiPlyRange(Util.clearStringRange("/false", method.getValue()), pagePosition);

                }

            }
        });

    }


    /**
     * Handlers hide or show the words that the database reports as aye-number words, again through
     * showWord(). Ids ±2 read the intent's "randoms" list.
     */
    @Override
    public void ShowAyeNo(JSONObject jsonObject, int pagePosition) throws JSONException {
        String showAyeNoResult = Util.getJsonValue("ShowAyeNo", jsonObject);

        if (showAyeNoResult == null) return;
        Util.inputMethodAyeNo(showAyeNoResult.trim().split(","), methods -> {
            for (Method method : methods) {

                if (method.getMethodId() == 1) {
                    showAyeNumber(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -1) {
                    showAyeNumber(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 2) {
                    showRandomAyeNo(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, true);

                }
                if (method.getMethodId() == -2) {
                    showRandomAyeNo(activity.getIntent().getStringArrayListExtra("randoms"), pagePosition, false);

                }
                if (method.getMethodId() == 3) {
                    showDecussateAyeNo(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -3) {
                    showDecussateAyeNo(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }
                if (method.getMethodId() == 4) {
                    showSingleAyeNumber(Util.clearStringRange("/true", method.getValue()), pagePosition, true);

                }
                if (method.getMethodId() == -4) {
                    showSingleAyeNumber(Util.clearStringRange("/false", method.getValue()), pagePosition, false);

                }

            }
        });

    }


    /**
     * Builds a plain-text send intent and lets the user choose the target app through a chooser.
     */
    @Override
    public void shareAye(String text, String subject) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_using)));
    }


    /**
     * The builders are stored by reference in the new PageStructure. They are then replaced
     * instead of emptied, so the next row cannot write into the stored one.
     */
    private void buildPageStructure(int pageNo) {

        PageStructure structure = new PageStructure();
        structure.setSb_sure(sb_sure);
        structure.setSb_content(sb_content);
        structure.setPageNo(pageNo);
        structure.setSb_besm(sb_besm);
        pageStructures.add(structure);
        sb_besm = new StringBuilder();
        sb_content = new StringBuilder();
        sb_sure = new StringBuilder();

    }

    /**
     * Posted to the UI thread because it creates views. A row gets a header only when its
     * is_in_first flag is 1, and pages 1 and 2 get the exception size.
     */
    private void buildPageLayoutStructure(PageView view, List<LayoutStructure> structure, int position, int pageNo) {

        activity.runOnUiThread(() -> {
            if (structure.get(position).getIs_in_first() == 1)
                view.createHeader(position, pageNo);
            view.createContentTv(position, pageNo);

            if (pageNo == 1 || pageNo == 2) view.setContentExceptionSize(true, pageNo);

        });
    }


    private void doing(List<PageModel> data, int positon) {
        structure = LocalDataQuery.getLayoutStructure(dbMnager, positon);

        for (int i = 0; i < structure.size(); i++) {
            // All view creation for the rows is posted before any text is built.
            buildPageLayoutStructure(view, structure, i, positon);
        }

        int line = 0;
        for (LayoutStructure str : structure) {
            for (PageModel model : data) {
                if (model.getS_id() == str.getS_id())
                    if (model.getW_type() == 2) {
                        sb_sure = new StringBuilder();
                        sb_sure.append(model.getS_id());
                    } else {
                        if (model.getW_type().equals(6)) {
                            sb_besm.append(Util.getChar(model.getW_unicode()));
                        }
                        if (line == 0) {
                            line = model.getW_line();
                        } else if (line < model.getW_line()) {
                            line = model.getW_line();
                            sb_content.append("\n");
                        }

                        if (line >= model.getW_line())
                            sb_content.append(Util.getChar(model.getW_unicode()));
                    }
            }

            // line goes back to 0, so the first word of the next row never starts with a newline.
            line = 0;
            buildPageStructure(positon);
        }


    }

    /**
     *
     * @param methodValue : format: P1-P604, or a value containing "review" to hide the pages passed as review extra
     */
    private void showPage(String methodValue, int pageNo, boolean shouldShow) {
        // A value containing "review" ignores shouldShow and the range. It hides a page only when
        // the page appears in the intent's "review" integer list, and does nothing when the extras
        // or the list are missing.
        String trimedMethod = methodValue.trim();
        if(trimedMethod.contains("review")) {
            if(activity.getIntent().getExtras()==null) return;
            ArrayList<Integer> reviewPages = activity.getIntent().getExtras().getIntegerArrayList("review");
            if(reviewPages==null) return;
            if(reviewPages.contains(pageNo))
                _showPage_sub_method(pageNo, false);
        }else {
            // "P5-P10" gives start 5 and end 10, and the page is handled when Util.checkRange
            // accepts it.
            String[] range_arr = Util.splitMethod("-", trimedMethod);
            int start = Util.clearRange("P", range_arr[0]);
            int end = Util.clearRange("P", range_arr[1]);


            if (Util.checkRange(start, end, pageNo)) {
                _showPage_sub_method(pageNo, shouldShow);

            }

        }
    }

    /**
     * Adds one span per aye on the page, but only when the intent has extras. The span starts in
     * the content view given by aye_tvPos, which also indexes the first-position list. Its end is
     * extended by 2 when the "wsn" extra is true and by 1 otherwise. For example, endd 25 gives
     * 26, or 27 with "wsn".
     */
    private void _showPage_sub_method(int pageNo, boolean shouldShow){
        if (activity.getIntent().getExtras()!=null) {
            boolean wsn = activity.getIntent().getExtras().getBoolean("wsn");
            LocalDataQuery.getPageSureFirstPositions(dbMnager, pageNo, firstPositions -> {
                LocalDataQuery.getCurrentPageAllAyesPositions(dbMnager, pageNo, allAyesPositions -> {

                    for (PageAyePositions pageAyePositions1 : (List<PageAyePositions>) allAyesPositions) {
                        int fpos = ((List<PageSureFirstPositions>) firstPositions).get(pageAyePositions1.getAye_tvPos()).getW_position();

                        SpanPosModel spanPosModel = new SpanPosModel(fpos, pageAyePositions1.getStart(),
                                pageAyePositions1.getEndd() + (wsn ? 2 : 1),
                                pageAyePositions1.getAye_tvPos(), pageAyePositions1.getA_id(),
                                pageAyePositions1.getW_id(), shouldShow, shouldShow);

                        spanPosModels.add(spanPosModel);

                    }

                });
            });
        }

    }

    /**
     * fuction:make sure your desired Aye will be shown
     *
     * @param shouldShow    :if it is true we will shown the Aye otherwise we will hide the Aye
     */
    private void showAye(String showAyeResult, boolean shouldShow) {

        // Only the first span whose A_id equals the value, after "A" is cleared from it, is
        // changed; break stops the search. When no such span exists, nothing happens.
        if (showAyeResult == null) return;

        String ayeIndex = Util.clearStringRange("A", showAyeResult);
        for (SpanPosModel spm : spanPosModels) {
            if (ayeIndex.equals(spm.A_id())) {
                spm.setStatus(shouldShow);
                break;
            }
        }
    }

    /**
     * function:
     * @param showAyeResult :format : P281-P282/%105
     * @param shouldShow :if true , the aye will be shown otherwise its hidden
     */
    private void showAyeAtRange(String showAyeResult, int pageNo, boolean shouldShow) {

        // The text after "/" goes through Util.toInt. Its number n becomes a three-digit,
        // zero-padded pattern such as "%105" for 105, used to find the page's matching ayes.
        String[] action = Util.splitMethod("/", showAyeResult);
        String range = action[0];
        int[] range_pages = Util.getStartEndPageRange(range);


        int pageNumber = Util.toInt(action[1].trim());


        if (Util.checkRange(range_pages[0], range_pages[1], pageNo)) {
            // String.format follows the default locale's digits, so Util.toEnglish_nums normalises
            // them before the query.
            List<String> ayesId = LocalDataQuery.getPageAyes(dbMnager, pageNo, Util.toEnglish_nums("%" + String.format("%03d", pageNumber)));
                for(String a_id:ayesId){
                    showAye(a_id,shouldShow);
                }
        }

    }

    /**
     *
     * @param methodValue  : format: P5-P10/sf4
     */
    private void showAyeAtRange_2firstWords(String methodValue, int pagePosition, boolean shouldShow) {
        // Value "P5-P10/sf4" gives range 5–10 and n = 4, which becomes the pattern "%004". The
        // first two words of every matching aye on the page are shown or hidden.
        String[] range = Util.splitMethod("/", methodValue);
        String range_ = range[0];
        int[] range_arr = Util.getStartEndPageRange(range_);
        String F = range[1];
        int mF = Util.clearRange("sf", F);
        String p = "%" + String.format("%03d", mF);
        if (Util.checkRange(range_arr[0], range_arr[1], pagePosition)) {
            String pageNo = Util.toEnglish_nums(p);
            List<String> ayesId = LocalDataQuery.getPageAyes(dbMnager, pagePosition, pageNo);
            try {

                for(String a_id:ayesId){

                    List<Integer> w_ids = LocalDataQuery
                            .getAyeFirstW_ids(dbMnager, 2, a_id);

                    for (int i = 0; i < w_ids.size(); i++) {
                        showWord("W" + w_ids.get(i), pagePosition, shouldShow);
                    }

                    // The play flag ends up true only on spans of the aye handled in this pass.
                    // With several matching ayes, the last one processed keeps it.
                    for(SpanPosModel spm:spanPosModels){
                        if(a_id.equals(spm.A_id())) spm.setToPlay(true);
                        else spm.setToPlay(false);
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     *
     * @param methodValue : format: P1-P604/sl4
     */
    private void showAyeAtRange_2lastWords(String methodValue, int pagePosition, boolean shouldShow) {
        // Works like showAyeAtRange_2firstWords, but on the last two words, and the number follows
        // "sl" instead of "sf".
        String[] range = Util.splitMethod("/", methodValue);
        String range_ = range[0];
        int[] range_arr = Util.getStartEndPageRange(range_);
        String F = range[1];
        int mF = Util.clearRange("sl", F);
        if (Util.checkRange(range_arr[0], range_arr[1], pagePosition)) {
            String p = "%" + String.format("%03d", mF);
            String pageNo = Util.toEnglish_nums(p);

          List<String> ayesId = LocalDataQuery.getPageAyes(dbMnager, pagePosition, pageNo);
            try {

                for(String a_id:ayesId){

                    List<Integer> w_ids = LocalDataQuery
                            .getAyeLastW_ids(dbMnager, 2, a_id);

                    for (int i = 0; i < w_ids.size(); i++) {
                        showWord("W" + w_ids.get(i), pagePosition, shouldShow);
                    }

                    for(SpanPosModel spm:spanPosModels){
                        if(a_id.equals(spm.A_id())) spm.setToPlay(true);
                        else spm.setToPlay(false);
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * main function
     *
     * @param showWord    :as W5250 we recieve 5250 use Util.clearRange("W",showWord) to clear the query to integer value
     * @param shouldShow  :if true we highlight the word at desirable page number
     */
    private void showWord(String showWord, int pageNo, boolean shouldShow) {
        // "W5250" gives word id 5250. The span is added only when Util.pageOfWord reports that
        // word on pageNo, so calls for other pages do nothing.
        int w_id = Util.clearRange("W", showWord);
        Util.pageOfWord(w_id, dbMnager, integer -> {
            if (pageNo == integer) {
                LocalDataQuery.getPageSureFirstPositions(dbMnager, pageNo, firstPositions -> {
                    int contentPos = LocalDataQuery.getWordTvPosition(dbMnager, w_id);
                    int cp = LocalDataQuery.getCurrentWordPosition(dbMnager, w_id);
                    int fpos = ((List<PageSureFirstPositions>) firstPositions).get(contentPos).getW_position();
                    // The span covers one position, cp to cp + 1, in the word's content view. Its
                    // A_id is null, so the A_id lookups in showAye and the random-aye methods
                    // never match it. toPlay is always true here, whatever shouldShow is.
                    SpanPosModel spanPosModel = new SpanPosModel(fpos, cp, cp + 1, contentPos, null,
                            w_id, shouldShow, true);
                    spanPosModels.add(spanPosModel);
                });
            }
        });
    }

    /**
     * @param methodValue : format: P1-P604/L5
     * @param shouldShow  :if true we highlight the word at desirable page number
     */
    private void showLastWords(String methodValue, int pageNo, boolean shouldShow) {
        // Value "P1-P604/L3" with an aye whose last-position word id is 100 affects words 100, 99
        // and 98, counting down from the id.
        int lastWords = Util.clearRange("L", Util.splitMethod("/", methodValue)[1]);

        String range = Util.splitMethod("/", methodValue)[0];
        if (Util.checkRange(Util.clearRange("P", Util.splitMethod("-", range)[0]),
                Util.clearRange("P", Util.splitMethod("-", range)[1]), pageNo))
            LocalDataQuery.getCurrentPageAllAyesLastPositions(dbMnager, pageNo, ayePositions -> {
                for (PageAyePositions pageAyePositions : (List<PageAyePositions>) ayePositions) {
                    for (int i = 0; i < lastWords; i++) {
                        int w_id = pageAyePositions.getW_id();
                        showWord("W" + (w_id - i), pageNo, shouldShow);

                    }
                }
            });

        // Runs whether or not the page is in range, so every span already in the list is marked to
        // play.
        for (SpanPosModel spm : spanPosModels) {
            spm.setToPlay(true);
        }

    }

    /**
     * main method to crop first words n
     *
     * @param methodValue format :  P1-P604/F5
     * @param shouldShow  :if true we highlight the word at desirable page number
     */
    private void showFirstWords(String methodValue, int pageNo, boolean shouldShow) {
        // Mirrors showLastWords but counts up. F2 with a word id of 40 affects words 40 and 41.
        int firstWords = Util.clearRange("F", Util.splitMethod("/", methodValue)[1]);

        String range = Util.splitMethod("/", methodValue)[0];
        if (Util.checkRange(Util.clearRange("P", Util.splitMethod("-", range)[0]),
                Util.clearRange("P", Util.splitMethod("-", range)[1]), pageNo))
            LocalDataQuery.getCurrentPageAllAyesPositions(dbMnager, pageNo, ayePositions -> {
                for (PageAyePositions pageAyePositions : (List<PageAyePositions>) ayePositions) {
                    for (int i = 0; i < firstWords; i++) {
                        int w_id = pageAyePositions.getW_id();
                        showWord("W" + (w_id + i), pageNo, shouldShow);

                    }
                }
            });

        for (SpanPosModel spm : spanPosModels) {
            spm.setToPlay(true);
        }

    }


    /**
     * shows the first words of an aye, format:
     * range/A1-F2
     */
    private void showAyeFWords(String methodValue, int pageNo, boolean shouldShow) {
        // Value "P1-P9/A1-F2" gives aye number 1, which becomes the pattern "%001". The first two
        // words of each matching aye on pages in the range are then shown or hidden.
        String[] range = Util.splitMethod("/", methodValue);
        String[] ayeFw = Util.splitMethod("-", range[1]);
        int aye = Util.clearRange("A", ayeFw[0]);
        int firstWords = Util.clearRange("F", ayeFw[1]);
        int[] rangeArr = Util.getStartEndPageRange(range[0]);
        if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo)) {
            String string = "%" + String.format("%03d", aye);
            String q = (string);

            List<String> pageAyes = LocalDataQuery.getPageAyes(dbMnager, pageNo, Util.toEnglish_nums(q));
            for (String a_id : pageAyes) {
                List<Integer> ayeFirstW_ids = LocalDataQuery.getAyeFirstW_ids(dbMnager, firstWords, a_id);
                for (int w_id : ayeFirstW_ids) {
                    showWord("W" + w_id, pageNo, shouldShow);
                }

            }

        }
    }


    /**
     * Only the part before "/" is read; it gives the page range. Every aye-number word on the page
     * is shown or hidden.
     */
    private void showAyeNumber(String methodValue, int pageNo, boolean shouldShow) {

        int[] rangeArr = Util.getStartEndPageRange(Util.splitMethod("/",methodValue)[0]);

        if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo)) {
                LocalDataQuery.getCurrentPageAyeNumbersW_ids(dbMnager, pageNo,result->{ List<Integer> w_ids = (List<Integer>) result;
                    for(int i=0;i<w_ids.size();i++){
                        showWord("W"+w_ids.get(i),pageNo,shouldShow);
                    }
                });

        }
    }


    /**
     * format: range/D2/D5
     */
    private void showDecussateAye(String methodValue, int pageNo, boolean shouldShow) {


        // Value "range/D2/D5" gives x = 2 and y = 5, so x + y must not be zero for the modulo
        // below. Spans at list indices 0–1, 7–8, 14–15 and so on get the new status. A block that
        // runs past the end of the list ends with the caught IndexOutOfBoundsException.
        int[] rangeArr = Util.getStartEndPageRange(Util.splitMethod("/",methodValue)[0]);
        int x = Util.clearRange("D", Util.splitMethod("/",methodValue)[1]);
        int y = Util.clearRange("D", Util.splitMethod("/",methodValue)[2]);

        try {
            if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo)) {
                for (SpanPosModel spm : spanPosModels) {
                    if (spanPosModels.indexOf(spm) % (x + y) == 0) {

                        for (int i = spanPosModels.indexOf(spm); i < spanPosModels.indexOf(spm) + x; i++) {
                            spanPosModels.get(i).setStatus(shouldShow);
                        }
                    }
                }

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }


    /**
     * function: shows first words of aye which is in some intervals
     *
     * @param methodValue format: P3-P20/fdf2/fdf1
     */
    private void showDecussateAye_2firstWords(String methodValue, int pageNo, boolean shouldShow) {

        // Util.getShowList picks which of the page's ayes get their first two words shown or
        // hidden, from x = 2 and y = 1 in "fdf2/fdf1". The loop below sets the play flag in blocks
        // of x out of every x + y spans, even outside the range.
        String[] range_aye = Util.splitMethod("/",methodValue);
        int x = Util.clearRange("fdf", range_aye[1]);
        int y = Util.clearRange("fdf", range_aye[2]);

        int[] rangeArr = Util.getStartEndPageRange(range_aye[0]);

        if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo)) {
            LocalDataQuery.getPageAyes(dbMnager, pageNo, ayes -> {
                List<String> showList = Util.getShowList(x, y, (List<String>) ayes);
                for (String a_id : showList) {
                    List<Integer> w_ids = LocalDataQuery.getAyeFirstW_ids(dbMnager,
                            2, a_id);
                    for (int i = 0; i < w_ids.size(); i++) {
                        showWord("W" + w_ids.get(i), pageNo, shouldShow);
                    }
                }
            });
        }

        try {
            for (SpanPosModel spm : spanPosModels) {
                if (spanPosModels.indexOf(spm) % (x + y) == 0) {

                    for (int i = spanPosModels.indexOf(spm); i < spanPosModels.indexOf(spm) + x; i++) {
                        spanPosModels.get(i).setToPlay(shouldShow);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }


    }


    /**
     * function: shows last two words of each aye
     *
     * @param methodValue format: P3-P20/ldl3/ldl1
     */
    private void showDecussateAye_2lastWords(String methodValue, int pageNo, boolean shouldShow) {


        // Works like showDecussateAye_2firstWords, but on the last two words of each chosen aye,
        // with the counts prefixed "ldl".
        String[] range_aye = Util.splitMethod("/",methodValue);
        int x = Util.clearRange("ldl", range_aye[1]);
        int y = Util.clearRange("ldl", range_aye[2]);

        int[] rangeArr = Util.getStartEndPageRange(range_aye[0]);

        if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo)) {
            LocalDataQuery.getPageAyes(dbMnager, pageNo, ayes -> {
                List<String> showList = Util.getShowList(x, y, (List<String>) ayes);
                for (String a_id : showList) {
                    List<Integer> w_ids = LocalDataQuery.getAyeLastW_ids(dbMnager, 2, a_id);

                    for (int i = 0; i < w_ids.size(); i++) {
                        showWord("W" + w_ids.get(i), pageNo, shouldShow);
                    }
                }
            });

        }

        try {
            for (SpanPosModel spm : spanPosModels) {
                if (spanPosModels.indexOf(spm) % (x + y) == 0) {

                    for (int i = spanPosModels.indexOf(spm); i < spanPosModels.indexOf(spm) + x; i++) {
                        spanPosModels.get(i).setToPlay(shouldShow);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }


    }

    /**
     * function: show some random aye at page
     */
    public void showRandomAyeAtRange(List<String> randomAyeList, int pageNo, boolean shouldShow) {

        // Unlike showAye, this changes every span with a matching A_id, and only for ayes that the
        // database places on this page.
        for (String a_id : randomAyeList) {
            int page = LocalDataQuery.getAyePage(dbMnager, a_id);
            if (page == pageNo) {
                for (SpanPosModel spm : spanPosModels) {
                    if (a_id.equals(spm.A_id())) {
                        spm.setStatus(shouldShow);
                    }
                }
            }
        }


    }

    /**
     * The intent's "reservedList" is narrowed to the ayes on this page. Each one gets a span like
     * those from showPage, but its end is always extended by 1, because "wsn" is not read here.
     */
    private void showReservedAyeList(int pageNo, boolean shouldShow) {
        List<String> requiredAyes = dbMnager.getDB().AyeDao().getSurAyesInPage(pageNo,
                activity.getIntent().getStringArrayListExtra("reservedList"));

            LocalDataQuery.getReservedListAyesPositions(dbMnager, requiredAyes, pageAyePositions1 -> {
                LocalDataQuery.getPageSureFirstPositions(dbMnager, pageNo, firstPositions -> {
                    for (PageAyePositions pageAyePositions : (List<PageAyePositions>) pageAyePositions1) {
                        // The content view index is looked up by aye id with "A" cleared. It then
                        // indexes the first-position list.
                        int contentPos = findAyeTvPosition(Util.clearStringRange("A", pageAyePositions.getA_id()));
                        int fpos = ((List<PageSureFirstPositions>) firstPositions).get(contentPos).getW_position();

                        SpanPosModel spanPosModel = new SpanPosModel(fpos, pageAyePositions.getStart(),
                                pageAyePositions.getEndd() + 1, contentPos, pageAyePositions.getA_id(),
                                pageAyePositions.getW_id(), shouldShow, shouldShow);

                        spanPosModels.add(spanPosModel);
                    }

                });
            });


    }

    /**
     * For each matching aye span, the original is marked to play, and a new span covering its
     * first two positions (Start to Start + 2) gets shouldShow. New spans are gathered apart and
     * added after the loop, because adding to spanPosModels while iterating it would throw
     * ConcurrentModificationException.
     */
    public void showRandomAye_2firstWords(List<String> randomAyeList, int pageNo, boolean shouldShow) {

        for (String a_id : randomAyeList) {
            List<SpanPosModel> new_spans = new ArrayList<>();
            for (SpanPosModel spm : spanPosModels) {

                if (a_id.equals(spm.A_id())) {
                    spm.setToPlay(true);

                    SpanPosModel spanPosModel = new SpanPosModel(spm.fPos(),
                            spm.Start(), spm.Start()+2, spm.getContentPosition(),
                            spm.A_id(), spm.W_id(), shouldShow,
                            shouldShow ? true : false);

                    new_spans.add(spanPosModel);


                }
            }
            spanPosModels.addAll(new_spans);
        }
    }

    /**
     * Same as showRandomAye_2firstWords, but the new span covers End - 2 to End. With a showPage
     * span ending at 27, that is 25 to 27.
     */
    public void showRandomAye_2lastWords(List<String> randomAyeList, int pageNo, boolean shouldShow) {

        for (String a_id : randomAyeList) {
            List<SpanPosModel> new_spans = new ArrayList<>();
            for (SpanPosModel spm : spanPosModels) {

                if (a_id.equals(spm.A_id())) {
                    spm.setToPlay(true);

                    SpanPosModel spanPosModel = new SpanPosModel(spm.fPos(),
                            spm.End() - 2, spm.End(), spm.getContentPosition(),
                            spm.A_id(), spm.W_id(), shouldShow,
                            shouldShow ? true : false);

                    new_spans.add(spanPosModel);


                }
            }
            spanPosModels.addAll(new_spans);
        }
    }


    /**
     * Must run before any database access, which is why the constructor calls it first.
     */
    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbMnager);
    }

    /**
     * main function: showRandomAyeNo
     */
    public void showRandomAyeNo(List<String> randomAyeList, int pageNo, boolean shouldShow) {
        // Adds a span over the last position of each matching aye span, End - 1 to End, with play
        // off. The originals stay as they are. The new spans are added after the loop for the same
        // reason as in showRandomAye_2firstWords.
        for (String a_id : randomAyeList) {
            List<SpanPosModel> new_spans = new ArrayList<>();
            for (SpanPosModel spm : spanPosModels) {
                if (a_id.equals(spm.A_id())) {

                    SpanPosModel spanPosModel = new SpanPosModel(spm.fPos(), spm.End() - 1, spm.End(),
                            spm.getContentPosition(), spm.A_id(), spm.W_id(), shouldShow, false);
                    new_spans.add(spanPosModel);
                }
            }
            spanPosModels.addAll(new_spans);
        }


    }


    /**
     * methodValue format: P1-P604/D1/D4
     */
    private void showDecussateAyeNo(String methodValue, int pageNo, boolean shouldShow) {
        // The word ids that Util.getIntShowList picks from x = 1 and y = 4 are removed from the
        // page's aye-number words. Only the remaining ones get shouldShow.
        String[] range_aye = Util.splitMethod("/",methodValue);
        int x = Util.clearRange("D", range_aye[1]);
        int y = Util.clearRange("D", range_aye[2]);
        int[] rangeArr = Util.getStartEndPageRange(range_aye[0]);

        if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo))

            LocalDataQuery.getCurrentPageAyeNumbersW_ids(dbMnager, pageNo, result -> { List<Integer> w_ids = (List<Integer>) result;
                List<Integer> ayesNo = Util.getIntShowList(x, y, w_ids);
                w_ids.removeAll(ayesNo);

                for (int i = 0; i < w_ids.size(); i++) {
                    showWord("W" + (w_ids.get(i)), pageNo, shouldShow);
                }
            });


    }


    private void showSingleAyeNumber(String methodValue, int pageNo, boolean shouldShow) {
        String[] aye = Util.splitMethod("/",methodValue);
        int[] rangeArr = Util.getStartEndPageRange(aye[0]);
        // "range/s5" gives 5, which becomes the pattern "%005". That aye-number word is left out,
        // and every other aye-number word on the page gets shouldShow.
        int number = Util.clearRange("s", aye[1]);

        if (Util.checkRange(rangeArr[0], rangeArr[1], pageNo))
            LocalDataQuery.getCurrentPageAyeNumbersW_ids(dbMnager, pageNo, result -> { List<Integer> w_ids = (List<Integer>) result;
                int ayeNo_W_id = LocalDataQuery.getSingleAyeNumberW_id(Util
                        .toEnglish_nums("%" + String.format("%03d", number)), pageNo, dbMnager);
                // The cast to Integer makes List.remove drop the element by value, not by index.
                if (w_ids.contains(ayeNo_W_id)) w_ids.remove((Integer) ayeNo_W_id);
                for (int i = 0; i < w_ids.size(); i++) {
                    showWord("W" + w_ids.get(i), pageNo, shouldShow);
                }
            });

    }

    /**
     * methodValue format: P1-P604/rpf3
     */
    private void showRandomPage_2firstWords(String methodValue, int pageNo, boolean shouldShow) {

        // Only the first call across all pages picks the random pages and sets the shared flag, so
        // pages rendered later use the same picks. "P1-P604/rpf3" passes n = 3, min 1 and max 604
        // to Util.getRandom. The flag is also set by setRandomPageNumberVisibility and
        // setPageNumberVisibilityMultiPlyRange, so whichever of them runs first decides.
        if (!parentView.firstcallMethod) {
            String[] rpf3_pages = Util.splitMethod("/",methodValue);
            int rpf3 = Util.clearRange("rpf", rpf3_pages[1]);

            int[] pages = Util.getPagesFromRange(rpf3_pages[0]);


            int n = rpf3;
            int min = pages[0];
            int max = pages[pages.length - 1];
            parentView.randomPages = Util.getRandom(min, max, n);
            parentView.firstcallMethod = true;

        }

        for (int i = 0; i < parentView.randomPages.size(); i++) {
            if (pageNo == parentView.randomPages.get(i)) {

                LocalDataQuery.getPageFirstAye(dbMnager, pageNo, 1, a_ids -> {
                    String a_id = ((List<String>) a_ids).get(0);

                    List<Integer> w_ids = LocalDataQuery.getAyeFirstW_ids(dbMnager, 2, a_id);
                    for (int w_id : w_ids) {
                        showWord("W" + w_id, pageNo, shouldShow);
                    }
                    // Marks the first span in the list to play. If no span exists yet, get(0)
                    // throws IndexOutOfBoundsException.
                    spanPosModels.get(0).setToPlay(true);


                });


            }

        }


    }

    /**
     * methodValue format: P1-P604/rpl3
     */
    private void showRandomPage_2lastWords(String methodValue, int pageNo, boolean shouldShow) {

        // Same shared random pick as showRandomPage_2firstWords, here with the "rpl" prefix.
        if (!parentView.firstcallMethod) {
            String[] rpf3_pages = Util.splitMethod("/",methodValue);
            int rpf3 = Util.clearRange("rpl", rpf3_pages[1]);

            int[] pages = Util.getPagesFromRange(rpf3_pages[0]);


            int n = rpf3;
            int min = pages[0];
            int max = pages[pages.length - 1];
            parentView.randomPages = Util.getRandom(min, max, n);
            parentView.firstcallMethod = true;

        }

        for (int i = 0; i < parentView.randomPages.size(); i++) {
            if (pageNo == parentView.randomPages.get(i)) {

                LocalDataQuery.getPageLastAye(dbMnager, pageNo, 1, a_ids -> {
                    String a_id = ((List<String>) a_ids).get(0);

                    List<Integer> w_ids = LocalDataQuery.getAyeLastW_ids(dbMnager, 2, a_id);
                    for (int w_id : w_ids) {
                        showWord("W" + w_id, pageNo, shouldShow);
                    }
                    // With more than two spans, the span three from the end gets the play flag.
                    // With five spans, that is index 2.
                    if (spanPosModels.size() > 2) spanPosModels.get(spanPosModels.size() - 3).setToPlay(true);


                });


            }

        }


    }

    /**
     * methodValue format: P9-P587/F6
     */
    private void showPage_2firstWords(String methodValue, int pageNo, boolean shouldShow) {
        // "P9-P587/F6" shows or hides the first 6 words of the page's first aye on pages in the
        // range.
        String[] params = Util.splitMethod("/",methodValue);
        int F6 = Util.clearRange("F", params[1]);
        int[] range = Util.getStartEndPageRange(params[0]);
        if (Util.checkRange(range[0], range[1], pageNo)) {
            LocalDataQuery.getPageFirstAye(dbMnager, pageNo, 1, a_ids -> {
                String a_id = ((List<String>) a_ids).get(0);

                List<Integer> w_ids = LocalDataQuery.getAyeFirstW_ids(dbMnager, F6, a_id);
                for (int w_id : w_ids) {
                    showWord("W" + w_id, pageNo, shouldShow);
                }

            });

        }

        // Runs even when the page is out of range, and marks the first span in the list to play.
        if (!spanPosModels.isEmpty()) spanPosModels.get(0).setToPlay(true);
    }


    /**
     * methodValue format: P9-P587/L6
     */
    private void showPage_2lastWords(String methodValue, int pageNo, boolean shouldShow) {
        String[] params = Util.splitMethod("/",methodValue);
        int L6 = Util.clearRange("L", params[1]);
        int[] range = Util.getStartEndPageRange(params[0]);
        if (Util.checkRange(range[0], range[1], pageNo)) {
            LocalDataQuery.getPageLastAye(dbMnager, pageNo, 1, a_ids -> {
                String a_id = ((List<String>) a_ids).get(0);

                List<Integer> w_ids = LocalDataQuery.getAyeLastW_ids(dbMnager, L6, a_id);
                for (int w_id : w_ids) {
                    showWord("W" + w_id, pageNo, shouldShow);
                }


            });

        }

        // The span at index size - 1 - L6 gets the play flag. With 10 spans and L6 = 2, that is
        // index 7.
        if (spanPosModels.size() > L6) spanPosModels.get(spanPosModels.size() - 1 - L6).setToPlay(true);
    }


    /**
     * format: P4-P570/DFD3/DFD1
     */
    private void showPageDecussateAye_2firstWords(String methodValue, int pageNo, boolean shouldShow) {
        // Unlike the range checks elsewhere, every page in the range is listed, and
        // Util.getIntShowList picks the pages from 3 and 1 in "DFD3/DFD1". A picked page shows or
        // hides the first two words of its first aye.
        String[] params = Util.splitMethod("/",methodValue);
        int[] rangeArr = Util.getPagesFromRange(params[0]);
        int DFD3 = Util.clearRange("DFD", params[1]);
        int DFD1 = Util.clearRange("DFD", params[2]);

        List<Integer> shouldShowList = Util.getIntShowList(DFD3, DFD1,
                Util.arrToList(rangeArr));

        for (int page : shouldShowList) {

            if (page == pageNo) {
                LocalDataQuery.getPageFirstAye(dbMnager, pageNo, 1, a_ids -> {
                    String a_id = ((List<String>) a_ids).get(0);

                    List<Integer> w_ids = LocalDataQuery.getAyeFirstW_ids(dbMnager, 2, a_id);

                    for (int w_id : w_ids) {
                        showWord("W" + w_id, pageNo, shouldShow);
                    }
                    spanPosModels.get(0).setToPlay(true);


                });

            }


        }


    }


    /**
     * format: P4-P570/DLD3/DLD1
     */
    private void showPageDecussateAye_2lastWords(String methodValue, int pageNo, boolean shouldShow) {
        // Works like showPageDecussateAye_2firstWords, but on the last two words of the page's
        // last aye.
        String[] params = Util.splitMethod("/",methodValue);
        int[] rangeArr = Util.getPagesFromRange(params[0]);
        int DLD3 = Util.clearRange("DLD", params[1]);
        int DLD1 = Util.clearRange("DLD", params[2]);

        List<Integer> shouldShowList = Util.getIntShowList(DLD3, DLD1,
                Util.arrToList(rangeArr));

        for (int page : shouldShowList) {

            if (page == pageNo) {
                LocalDataQuery.getPageLastAye(dbMnager, pageNo, 1, a_ids -> {
                    String a_id = ((List<String>) a_ids).get(0);

                    List<Integer> w_ids = LocalDataQuery.getAyeLastW_ids(dbMnager, 2, a_id);

                    for (int w_id : w_ids) {
                        showWord("W" + w_id, pageNo, shouldShow);
                    }
                    if (spanPosModels.size() > 2) spanPosModels.get(spanPosModels.size() - 3).setToPlay(true);


                });

            }


        }


    }


    /**
     * This method and the ones below pass straight through to LocalDataQuery with this presenter's
     * database manager.
     */
    public void insertHighlightedAye(int page, int a_id, int w_from, Integer w_to,
                                     String color_tag, String mark_tag) {

        LocalDataQuery.insetHighLight(dbMnager, page, a_id, w_from, w_to,
                color_tag, mark_tag);

    }

    public List<HighLight> loadPageHighLights(int page) {
        return LocalDataQuery.loadHighLights(dbMnager, page);
    }

    public boolean checkSelectedAyeMarkStatus(int page, int a_id, int w_id) {
        return LocalDataQuery.checkAyeAlreadyMarked(dbMnager, page, a_id, w_id);
    }


    public void deleteMark(int page, int a_id) {
        LocalDataQuery.deleteMarkedAye(dbMnager, page, a_id);
    }

    public String fetchSureNameAsPage(int page) {
        return LocalDataQuery.getSureNameAsPage(dbMnager, page);

    }

    public int fetchJozAsPage(int page) {
        return LocalDataQuery.getJozAsPage(dbMnager, page);

    }

    public List<Integer> fetchCurrentAyeTagsId(String ayeId) {
        return LocalDataQuery.fetchCurrentAyeTagsId(dbMnager, ayeId);
    }


    /**
     * @param methodValue : format will be like: "P84-P585/random200"
     */
    private void setRandomPageNumberVisibility(String methodValue, int pageNo, boolean shouldShow) {
        // "P84-P585/random200" passes n = 200, min 84 and max 585 to Util.getRandom once, shared
        // across pages. Pages in the pick get shouldShow and every other page gets the opposite.
        if (!parentView.firstcallMethod) {
            String[] params = Util.splitMethod("/",methodValue);
            int n = Util.clearRange("random", params[1]);
            int min = Util.clearRange("P", Util.splitMethod("-",params[0])[0]);
            int max = Util.clearRange("P", Util.splitMethod("-",params[0])[1]);
            parentView.randomPages = Util.getRandom(min, max, n);
            parentView.firstcallMethod = true;

        }
        if (((Main) activity).getMainView().randomPages.contains(pageNo)) {
            activity.runOnUiThread(() ->
                    view.setPageNumberVisibility(shouldShow)
            );


        } else
            activity.runOnUiThread(() ->
                    view.setPageNumberVisibility(shouldShow ? false : true)
            );


    }

    /**
     * @param methodValue : format: P884-P1000
     */
    private void setPageNumberVisibility(String methodValue, int pageNo, boolean shouldShow) {
        // Pages outside the range keep whatever visibility they had; only pages inside it get
        // shouldShow.
        String[] pages_range = Util.splitMethod("-",methodValue);
        int start = Util.clearRange("P", pages_range[0]);
        int end = Util.clearRange("P", pages_range[1]);

        if (Util.checkRange(start, end, pageNo)) {
            activity.runOnUiThread(() -> {
                view.setPageNumberVisibility(shouldShow);
            });

        }


    }

    /**
     * when simply user just wants to show one desirable page
     * the page number is given after "just" in the second part:
     * range/just584
     */
    private void setSinglePageVisible(String methodValue, int pageNo, boolean shouldShow) {
        // Only the number after "just" is read, and the range before "/" is ignored. That page
        // gets shouldShow and every other page gets the opposite.
        String[] params = Util.splitMethod("/",methodValue);
        int p = Util.clearRange("just", params[1]);

        if (pageNo == p) {
            activity.runOnUiThread(() -> {
                view.setPageNumberVisibility(shouldShow);
            });

        } else {
            activity.runOnUiThread(() ->
                    view.setPageNumberVisibility(shouldShow ? false : true)
            );


        }

    }


    /**
     * @param methodValue : method value will be like the following:
     *                    P1-P604/sRhR[6&2]
     *                    its mean will show 6 pages then hide next 2 pages
     */
    private void setPageNumberVisibilityMultiPlyRange(String methodValue, int pageNo) {
        // Interval sizes are parsed once and shared through parentView. "sRhR[6&2]" gives params
        // "6&2]", so 6 pages are shown, and the "2]" part is cleared of "]" to give 2 hidden.
        if (!parentView.firstcallMethod) {
            /**
             * we use this field to divide the page to the interval
             */
            String params = Util.clearStringRange("sRhR[",Util.splitMethod("/",methodValue)[1]);
            parentView.pagesToShow = Util.toInt(Util.splitMethod("&",params)[0]);
            parentView.pagesToHide = Util.clearRange("]", Util.splitMethod("&",params)[1]);
            parentView.firstcallMethod = true;

        }
        String start_end_page = Util.splitMethod("/",methodValue)[0];
        int start = Util.clearRange("P", Util.splitMethod("-", start_end_page)[0]);
        int end = Util.clearRange("P", Util.splitMethod("-", start_end_page)[1]);
        boolean correct_range = Util.checkRange(start, end, pageNo);

        if (correct_range) {

            // With start 1 the cycle is 8 pages. Page 6 gives diff 5, and 5 % 8 - 6 < 0, so it is
            // shown. Page 7 gives diff 6, so it is hidden. Page 9 gives diff 8, back to 0, so it
            // is shown again.
            int diff = pageNo - start;
            if (diff % (parentView.pagesToShow + parentView.pagesToHide) - parentView.pagesToShow < 0) {
                activity.runOnUiThread(() -> {
                    view.setPageNumberVisibility(true);
                });
            } else if (((diff % (parentView.pagesToShow + parentView.pagesToHide) - parentView.pagesToShow) >= 0)){
                activity.runOnUiThread(() -> {
                    view.setPageNumberVisibility(false);
                });

            }
        }
    }


    private int findAyeTvPosition(String a_id) {
        return LocalDataQuery.getAyeTvPosAsId(dbMnager, a_id);
    }

    private AyePositions fetchAyeSpanInfo(String a_id) {
        return LocalDataQuery.fetchAyeSpanInfo(dbMnager, a_id);
    }

    /**
     * The span is built from the searched aye's stored positions, with its end extended by 1 and
     * both flags false. It is written inside the callback and read after the call, so the returned
     * value is current only if the callback runs before getPageSureFirstPositions returns.
     */
    public SpanPosModel getSearchSpanResult(int pagePosition, String query_from_search) {
        LocalDataQuery.getPageSureFirstPositions(dbMnager, pagePosition, firstPositions -> {
            AyePositions ayeSpanInfo = fetchAyeSpanInfo(query_from_search);
            int findAyeTvPosition = findAyeTvPosition(query_from_search);
            int fPos = ((List<PageSureFirstPositions>) firstPositions).get(findAyeTvPosition).getW_position();
            searchSpanResult = new SpanPosModel(fPos, ayeSpanInfo.getStart(),
                    ayeSpanInfo.getEndd() + 1, findAyeTvPosition, ayeSpanInfo.getA_id(),
                    ayeSpanInfo.getW_id(), false, false);

        });
        return searchSpanResult;

    }
}
