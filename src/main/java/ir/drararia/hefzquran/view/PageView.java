/*
 * Builds and updates one rendered page inside a pager. `init` binds the views. The presenter then
 * calls `createHeader` and `createContentTv`, which append header frames tagged "h"+index and text
 * views tagged "c"+index to `rootLinear`. After that, `setContentValue` fills those children by
 * child index, chosen from the number of page sections and their `is_in_first` flags, then
 * attaches clickable spans, stored highlights, borders and loader state. Taps on spans reach
 * `oneClickSpan` or `longClickSpan`; a long tap fills the app-wide `bottomSheetData`, which
 * `highLightPart` later uses to toggle a stored highlight. The `content` field is reused as a
 * cursor by most methods, so the call order decides which text view they act on.
 */
package ir.drararia.hefzquran.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import ir.drararia.hefzquran.Adapters.Bsh_ViewPagerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.database.local.entities.LayoutStructure;
import ir.drararia.hefzquran.interfaces.BottomSheet;
import ir.drararia.hefzquran.model.BottomSheetData;
import ir.drararia.hefzquran.model.PageStructure;
import ir.drararia.hefzquran.model.SearchModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.SpanPosModel;
import ir.drararia.hefzquran.presenter.PagePresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.MyClickableSpan;
import ir.drararia.hefzquran.ui.MyLinkMovementMethod;
import ir.drararia.hefzquran.ui.MySpannable;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.customview.CustomTypefaceSpan;
import ir.drararia.hefzquran.ui.customview.LockableScrollView;
import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.ui.fragments.BshTag;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.List;

import javax.inject.Inject;

/**
 * One instance serves one pager page; it acts both as the page view contract and as the
 * bottom-sheet callback target.
 */
public class PageView implements IView.IViewFragment.IPage, BottomSheet {
    private LottieAnimationView loader;
    private RelativeLayout baseRoot;
    private ImageView sureIv, border, shiraze_left, shiraze_right, border_right, border_left;
    private View book_line;
    private FrameLayout header;
    private TextView txtjoz, txtSure;
    /**
     * Injected by the constructor through the app's setting component, so it is only usable once
     * the constructor has run.
     */
    @Inject
    Settings setting;
    private PagePresenter presenter;
    private AppCompatActivity activity;
    private TextView pageNo, content;
    private LinearLayout rootLinear;
    private LinearLayout floatMarker;
    /**
     * Static, so it is shared by every PageView. Once the delayed task in `doSpanHighlight` sets
     * it to true, any later `doSpanHighlight` call on any page returns at once.
     */
    public static boolean flag = false;
    private App application;
    @Override
    public void setUpListeners () {

    }
    private LockableScrollView pageScrollView;
    /**
     * Tab icons handed to `setCustomImageTab`. The order (play, then tag) lines up with the
     * fragments read at positions 0 and 1 in `initializeBottomSheet`.
     */
    private int[] resources = {
            R.drawable.ic_baseline_play,
            R.drawable.ic_baseline_local_offer
    };
    private MainActivityView mainView;
    /**
     * Named like its class; created in `init` and used to hand out clickable spans whose look
     * depends on a boolean state.
     */
    private MySpannable MySpannable;
    private int position;
    private View viewGroup;

    /**
     * The activity is cast to `Main` here, so any other activity type throws ClassCastException.
     * Injection runs here so that `setting` is ready before `init` or any later call.
     */
    public PageView(View viewGroup, AppCompatActivity activity, PagePresenter presenter, int position) {
        this.presenter = presenter;
        this.activity = activity;
        this.viewGroup = viewGroup;
        App.getSettingComponent().injectSetting(this);
        this.position = position;
        mainView = ((Main) this.activity).getMainView();
    }

    /**
     * Must run before any other method that touches views. `floatMarker` is looked up in the
     * activity, not in this page's view group.
     */
    @Override
    public void init(View viewGroup) {
        //init some necessaries
        application = (App)activity.getApplication();
        MySpannable = new MySpannable();
        pageNo = viewGroup.findViewById(R.id.pageNo);
        rootLinear = viewGroup.findViewById(R.id.rootLinearPage);
        loader =viewGroup.findViewById(R.id.loader);
        baseRoot = viewGroup.findViewById(R.id.baseRoot);
        floatMarker = activity.findViewById(R.id.floatingMarker);
        txtjoz = viewGroup.findViewById(R.id.txtJoz);
        txtSure = viewGroup.findViewById(R.id.txtSure);
        pageScrollView = viewGroup.findViewById(R.id.lscrollView);
        shiraze_left = viewGroup.findViewById(R.id.shiraze_left);
        shiraze_right = viewGroup.findViewById(R.id.shiraze_right);
        border_right = viewGroup.findViewById(R.id.margin_right);
        border_left = viewGroup.findViewById(R.id.margin_left);
        book_line = viewGroup.findViewById(R.id.book_line);
    }

    @Override
    public void applySettingChanges() {
        // Refreshes the setting values before they are read below, so recolouring reflects the
        // latest stored choices.
        setting.checkValues();

        //for setting base background color
        baseRoot.setBackgroundColor(setting.getLayout_colorBackground());

        //for setting text color
        if(rootLinear.findViewWithTag("c0") != null){
            ((TextView) rootLinear.findViewWithTag("c0")).setTextColor(setting.getTxtColor());
        }
        // Only tags c0 to c2 and h0 to h2 are looked up, which matches the builders handling at
        // most three sections per page.
        if(rootLinear.findViewWithTag("c1") != null){
            ((TextView) rootLinear.findViewWithTag("c1")).setTextColor(setting.getTxtColor());
        }
        if(rootLinear.findViewWithTag("c2") != null){
            ((TextView) rootLinear.findViewWithTag("c2")).setTextColor(setting.getTxtColor());
        }

        //for setting header
        if(rootLinear.findViewWithTag("h0") != null){
            // Child 0 is the title image and child 1 is the border frame, following the `addView`
            // order in `createHeader`.
            FrameLayout header0 = ((FrameLayout) rootLinear.findViewWithTag("h0"));
            ((ImageView) header0.getChildAt(0)).setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
            ((ImageView) header0.getChildAt(1)).setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
        }
        if(rootLinear.findViewWithTag("h1") != null){
            FrameLayout header1 = ((FrameLayout) rootLinear.findViewWithTag("h1"));
            ((ImageView) header1.getChildAt(0)).setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
            ((ImageView) header1.getChildAt(1)).setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
        }
        if(rootLinear.findViewWithTag("h2") != null){
            FrameLayout header2 = ((FrameLayout) rootLinear.findViewWithTag("h2"));
            ((ImageView) header2.getChildAt(0)).setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
            ((ImageView) header2.getChildAt(1)).setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
        }

        // The top info labels and the page number live outside `rootLinear`, so they are
        // recoloured separately.
        txtSure.setTextColor(setting.getTxtColor());
        txtjoz.setTextColor(setting.getTxtColor());
        pageNo.setTextColor(setting.getTxtColor());
    }

    /**
     * Both lookups take the key from `Util.clearRange`, applied to the page label string and the
     * current `pageNo` text. This depends on `setPageNumber` having written `pageNo` first.
     */
    private void setTopPageValues() {
        //sending this value to designated db method to get sure name as page
        String sureName = presenter.fetchSureNameAsPage(Util.clearRange(activity.getString(R.string.page), pageNo.getText().toString().trim()));
        //sending this value to designated db method to get joz value as page
        int joz = presenter.fetchJozAsPage(Util.clearRange(activity.getString(R.string.page), pageNo.getText().toString().trim()));
        //setting info view as according page
        @SuppressLint("DefaultLocale")
        String tVsure = String.format("%s%s", "سوره ", sureName);
        // Each label is a fixed prefix followed by the value fetched for this page.
        txtSure.setText(tVsure);
        @SuppressLint("DefaultLocale")
        String tVjoz = String.format("%s%s", "جز ", joz);

        txtjoz.setText(tVjoz);
    }

    @Override
    public void showDownloadSnackBar(String text) {
        // Anchored to the window's decor view, so the snackbar shows regardless of which page
        // fragment is on screen.
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(), text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * Sizes the title image from the display width. Portrait at width 1080 gives width=540,
     * w=540+270=810 and dist=540/6=90, so the image is 810×90. Landscape one-page at 2000 gives
     * 1000×166. Landscape double at 2000 gives width=500, w=750 and dist=62.
     */
    @Override
    public void createHeader(int hIndex, int aste) {
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bgParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        border = new ImageView(App.context);
        border.setImageResource(R.drawable.header);
        border.setAdjustViewBounds(true);
        border.setLayoutParams(bgParams);

        int dist, w, width;
        FrameLayout.LayoutParams foreParams = null;

        //LandScape
        if (Util.isLandScape()) {
            //onePagePerViewMode
            if (setting.isOnePaginMode()) {
                width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2;
                w = width;
                dist = w / 6;
                foreParams = new FrameLayout.LayoutParams(w, dist);
            }
            //else smooth and double view mode
            else {
                // Halved twice because double mode shows two pages side by side, each half the
                // screen.
                width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2 / 2;
                w = width + (width / 2);
                dist = width / 8;
                foreParams = new FrameLayout.LayoutParams(w, dist);
            }
        }
        //Portrait
        else {
            width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2;
            w = width + (width / 2);
            dist = width / 6;
            foreParams = new FrameLayout.LayoutParams(w, dist);
        }
        // The title image is centred inside the header frame, while the border below fills the
        // whole frame.
        foreParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        sureIv = new ImageView(App.context);
        sureIv.setLayoutParams(foreParams);

        header = new FrameLayout(App.context);


        // The border is tinted once here; `applySettingChanges` re-tints it later through its tag.
        border.setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
        LinearLayout.LayoutParams params = null;
        if (Util.isLandScape()) {
            if (setting.isOnePaginMode()) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
            } else {
                // In landscape double mode the header height is fixed at width/7; with width 500
                // that gives 71 px.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
                params.setMargins(10, 0, 10, 0);
            }
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(30, 0, 30, 0);
        }
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The title image is added first so it becomes child 0 and the border child 1.
        // `applySettingChanges` and the page builders depend on that order.
        header.addView(sureIv, foreParams);
        header.addView(border, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The tag index lets `applySettingChanges` find this header again with `findViewWithTag`.
        header.setTag("h" + hIndex);
        // `setMargins` replaces all four margins, so for these `aste` values the side margins set
        // above become 0 and only a 50 px bottom margin remains.
        if(aste == 1 || aste == 2)
            params.setMargins(0,0,0,50);

        header.setLayoutParams(params);
        join(header);
    }
    @Override
    public void createContentTv(int cIndex, int aste) {
        // The `content` field now points at the newest text view, and `performClicks` binds its
        // link handling to whatever `content` holds. Assigning it first is therefore required.
        content = new TextView(App.context);
        content.setGravity(Gravity.CENTER);
        // The tag index matches `SpanPosModel.ContentPosition()`, which is how highlights and
        // search results find this view again.
        content.setTag("c" + cIndex);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(params);
        performClicks();
        join(content);
    }


    @Override
    public void join(View view) {
        // Throws once `clearLinearInstance` has nulled the container, rather than silently
        // dropping the view.
        if(rootLinear != null){
            rootLinear.addView(view);
        }else{
            throw new NullPointerException("error: *rootLinear is null*");
        }
    }

    /**
     * Acts only on the view currently held in `content`. With a computed size of 30, portrait sets
     * 24 and landscape sets 30/2×0.8 = 12. Portrait also uses 1 px extra line spacing with a 0.2
     * multiplier.
     */
    @Override
    public void setContentExceptionSize(boolean exception, int page) {
        if (exception) {
            String filePath = Constants.getFonts(page);
            String checkedPath = Util.checkExistFile(filePath);

            // Loads the page's font from the path returned by `Util.checkExistFile`.
            // `calcFontSize` needs it to measure against.
            Typeface tF = Typeface.createFromFile(checkedPath);
            float size = 0;
            if (!Util.isLandScape()) {
                size = Util.calcFontSize(activity, page, tF);
                content.setTextSize(size * 0.8f);
                content.setLineSpacing(1, 0.2f);
            } else {
                size = Util.calcFontSize(activity, page, tF);
                content.setTextSize(((size / 2) * 0.8f));
            }
        }
    }

    @Override
    public void showMarkerAtPosition(int AyePosition, TextView content, String aId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The `AyePosition` argument is used directly as a Gravity value for the floating marker's
        // placement.
        params.gravity = AyePosition;
        floatMarker.setLayoutParams(params);
        int h = content.getMeasuredHeight();
        float space = content.getLineSpacingExtra();
    }

    @Override
    public <T> void highLightSearchedAye(T object) {
        String activeAye = "";
        if (object instanceof String) {
            activeAye = (String) object;
        } else if(object instanceof SearchModel) {
            activeAye = ((SearchModel) object).getA_id();
        }
        //get activeAye span position from db
        SpanPosModel spanPositionModel = presenter.getSearchSpanResult(presenter.pagePosition, activeAye);
        // A null result means no span position was found for that id on this page, and nothing is
        // painted.
        if (spanPositionModel != null) {
            String tag = "c" + spanPositionModel.ContentPosition();
            TextView tV = viewGroup.findViewWithTag(tag);
            // The text-length check prevents span offsets from being applied to a view that has
            // not been filled yet.
            if (tV != null && tV.length() > 0)
                doSpanHighlight(activeAye, spanPositionModel, tV, Color.GREEN);
        }
    }
    /**
     * Offsets are made relative to the view's text by subtracting `fPos`. For example, Start 1205,
     * End 1240 and fPos 1200 paint characters 5 to 35. The cast requires the text view to hold
     * Spannable text; plain text throws ClassCastException.
     */
    private void doSpanHighlight(final String activeAye, final SpanPosModel spanPositionModel, final TextView tV, final int color) {
        if (flag)
            return;
        Spannable span = (Spannable) tV.getText();
        span.setSpan(new BackgroundColorSpan(color), spanPositionModel.Start() - spanPositionModel.fPos(), spanPositionModel.End() - spanPositionModel.fPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tV.setText(span);
        // After one second the same range is repainted with a transparent span. `flag` is still
        // false during that recursive call, so it completes, and only then does `flag` block
        // further calls.
        new Handler().postDelayed(() -> {
            doSpanHighlight(activeAye, spanPositionModel, tV, Color.TRANSPARENT);
            flag = true;
            //indicate jump officially on activity
            mainView.getTv_activeAye().setText(
                    String.format("%s %s : %s %s", presenter.getView().getActivity().getString(R.string.sure),
                            presenter.getDbMnager().getDB().sureDao().getSureNameAsId(
                                    Util.calculateSureNumber(activeAye)),
                            presenter.getView().getActivity().getString(R.string.aye),
                            Util.calculateAyeNumber(activeAye)));
            ((Main) activity).mainViewModel.repository.getFromSure_spinnerData().setValue(Util.calculateSureNumber(activeAye) - 1);
            ((Main) activity).mainViewModel.repository.getToSure_spinnerData().setValue(Util.calculateSureNumber(activeAye) - 1);
            ((Main) activity).mainViewModel.repository.getFromAye_spinnerData().setValue(Util.calculateAyeNumber(activeAye) - 1);
            ((Main) activity).mainViewModel.repository.getToAye_spinnerData().setValue(Util.calculateAyeNumber(activeAye) - 1);

        }, 1000);
    }


    private void performClicks() {
        // Binds link handling to the view in `content`, not to a parameter. Both listeners return
        // true to mark the tap as handled.
        MyLinkMovementMethod.linkify(Linkify.ALL, content)
                .setOnLinkClickListener((textView, spanPositionModel) -> {
                    oneClickSpan(textView, spanPositionModel);
                    return true;
                })
                .setOnLinkLongClickListener((textView, spanPositionModel) -> {
                            longClickSpan(textView, spanPositionModel);
                            return true;
                        }
                );
    }

    /**
     * The casts are unchecked. A section count other than 1, 2 or 3 builds nothing, but the steps
     * after the switch still run.
     */
    @Override
    public void setContentValue(Object pages, Object layouts, Typeface tV_font, List<SpanPosModel> allSP, int page) {
        List<PageStructure> pageStructureList = (List<PageStructure>) pages;
        List<LayoutStructure> layoutStructureList = (List<LayoutStructure>) layouts;
        switch (pageStructureList.size()) {
            case 1: {
                buildPageWith1Sure(pageStructureList, layoutStructureList, tV_font, allSP, page);
                break;
            }
            case 2: {
                buildPageWith2Sure(pageStructureList, layoutStructureList, tV_font, allSP, page);
                break;
            }
            case 3: {
                buildPageWith3Sure(pageStructureList, layoutStructureList, tV_font, allSP, page);
                break;
            }
        }
        // Runs after the builders because it paints onto text that they have just set, and
        // `setSpan` would otherwise rebuild that text without the highlight.
        loadHighLights();
        setUpPageBorders(page);
        mainView.onLoadedPager();
        setViewVisibilityAsIntentData();
        // The loader is hidden only once the page is filled.
        setLoaderVisibility(false);
    }

    private void setViewVisibilityAsIntentData() {
        // The footer for the hefzStep mode is shown only when the launching intent carries that
        // flag; otherwise it is removed from layout.
        if(Util.getIntentValue(activity.getIntent(), "hefzStep")) {
            ((Main) presenter.getView().getActivity()).getMainView().getHefzStepFooter_lnl().setVisibility(View.VISIBLE);
        } else
            ((Main) presenter.getView().getActivity()).getMainView().getHefzStepFooter_lnl().setVisibility(View.GONE);
    }

    /**
     * Handles two layouts. When all three sections start on this page, children alternate header
     * and content: sure i uses children 2i and 2i+1, so i=1 gives header 2 and content 3. When the
     * first section continues from an earlier page, content sits at 0 followed by header/content
     * pairs at 1–2 and 3–4. Any other flag combination fills nothing.
     */
    private void buildPageWith3Sure(List<PageStructure> pageStructureList, List<LayoutStructure> layoutStructureList, Typeface tV_font, List<SpanPosModel> allSpanPositions, int page) {
        if ((layoutStructureList.get(0).getIs_in_first() == 1) &&
                (layoutStructureList.get(1).getIs_in_first() == 1) &&
                (layoutStructureList.get(2).getIs_in_first() == 1)) {
            // `j` walks the container children and advances by two per section, since the inner
            // loop does not reset it.
            for (int i = 0, j = 0; i < pageStructureList.size(); i++) {
                // each sure takes a header and a content view
                int end = j + 2;
                for (; j < end; j++) {
                    if (isOdd(j)) {
                        //content
                        String contentValue = pageStructureList.get(i).getSb_content().toString();
                        // An empty section hides its text view instead of leaving a blank block.
                        if (Util.isNull(contentValue)) {
                            content = (TextView) rootLinear.getChildAt(j);
                            content.setVisibility(View.GONE);
                        } else {
                            content = (TextView) rootLinear.getChildAt(j);
                            content.setText(pageStructureList.get(i).getSb_content());
                            content.setTypeface(tV_font);
                            setTextViewAttr(content, page, tV_font, pageStructureList.get(i).getSb_content().toString());
                            setSpan(content, allSpanPositions, pageStructureList, i);
                        }
                    } else {
                        //header
                        header = (FrameLayout) rootLinear.getChildAt(j);
                        sureIv = (ImageView) header.getChildAt(0);
                        // The image path is built from the sure resource name under the app's
                        // assets. Picasso loads it asynchronously into the header's child 0.
                        String url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(i).getSb_sure());
                        Picasso.get().load(Uri.parse(url)).into(sureIv);
                    }
                }

            }
        } else if (
                (layoutStructureList.get(0).getIs_in_first() == 0) &&
                        (layoutStructureList.get(1).getIs_in_first() == 1) &&
                        (layoutStructureList.get(2).getIs_in_first() == 1)) {

            // Continuing section: there is no header, so its content is child 0.
            String contentValue = pageStructureList.get(0).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(0);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(0);
                content.setText(pageStructureList.get(0).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(0).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 0);
            }

            //header
            header = (FrameLayout) rootLinear.getChildAt(1);
            sureIv = (ImageView) header.getChildAt(0);
            String url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(1).getSb_sure());
            Picasso.get().load(Uri.parse(url)).into(sureIv);

            //content
            contentValue = pageStructureList.get(1).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(2);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(2);
                content.setText(pageStructureList.get(1).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(1).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 1);
            }

            //header
            header = (FrameLayout) rootLinear.getChildAt(3);
            sureIv = (ImageView) header.getChildAt(0);
            url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(2).getSb_sure());
            Picasso.get().load(Uri.parse(url)).into(sureIv);

            //content
            contentValue = pageStructureList.get(2).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(4);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(4);
                content.setText(pageStructureList.get(2).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(2).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 2);
            }
        }
    }

    /**
     * Handles two layouts. If the first section continues, the order is content 0, header 1,
     * content 2. If both sections start here, the order is header 0, content 1, header 2, content
     * 3. Other flag pairs fill nothing.
     */
    private void buildPageWith2Sure(List<PageStructure> pageStructureList, List<LayoutStructure> layoutStructureList, Typeface tV_font, List<SpanPosModel> allSpanPositions, int page) {
        if ((layoutStructureList.get(0).getIs_in_first() == 0) &&
                (layoutStructureList.get(1).getIs_in_first() == 1)) {

            String contentValue = pageStructureList.get(0).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(0);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(0);
                content.setText(pageStructureList.get(0).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(0).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 0);
            }

            //header
            header = (FrameLayout) rootLinear.getChildAt(1);
            sureIv = (ImageView) header.getChildAt(0);
            String url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(1).getSb_sure());
            Picasso.get().load(Uri.parse(url)).into(sureIv);

            //content
            contentValue = pageStructureList.get(1).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(2);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(2);
                content.setText(pageStructureList.get(1).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(1).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 1);
            }

        } else if (
                (layoutStructureList.get(0).getIs_in_first() == 1) &&
                        (layoutStructureList.get(1).getIs_in_first() == 1)) {

            //header
            header = (FrameLayout) rootLinear.getChildAt(0);
            sureIv = (ImageView) header.getChildAt(0);
            String url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(0).getSb_sure());
            Picasso.get().load(Uri.parse(url)).into(sureIv);

            //content
            String contentValue = pageStructureList.get(0).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(1);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(1);
                content.setText(pageStructureList.get(0).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(0).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 0);
            }

            //header
            header = (FrameLayout) rootLinear.getChildAt(2);
            sureIv = (ImageView) header.getChildAt(0);
            url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(1).getSb_sure());
            Picasso.get().load(Uri.parse(url)).into(sureIv);

            //content
            contentValue = pageStructureList.get(1).getSb_content().toString();
            if (Util.isNull(contentValue)) {
                content = (TextView) rootLinear.getChildAt(3);
                content.setVisibility(View.GONE);
            } else {
                content = (TextView) rootLinear.getChildAt(3);
                content.setText(pageStructureList.get(1).getSb_content());
                content.setTypeface(tV_font);
                setTextViewAttr(content, page, tV_font, pageStructureList.get(1).getSb_content().toString());
                setSpan(content, allSpanPositions, pageStructureList, 1);
            }
        }
    }

    /**
     * A continuing section has only a content view at child 0; otherwise the header is child 0 and
     * the content is child 1. After the branch, both cases share the same fill step.
     */
    private void buildPageWith1Sure(List<PageStructure> pageStructureList, List<LayoutStructure> layoutStructureList, Typeface tV_font, List<SpanPosModel> allSpanPositions, int page) {
        if (layoutStructureList.get(0).getIs_in_first() == 0) {
            //content
            content = (TextView) rootLinear.getChildAt(0);
        } else {
            //header
            header = (FrameLayout) rootLinear.getChildAt(0);
            sureIv = (ImageView) header.getChildAt(0);
            String url = "file:///android_asset/arts/surah/" + Util.makeSureNameResource(pageStructureList.get(0).getSb_sure());
            Picasso.get().load(Uri.parse(url)).into(sureIv);

            //content
            content = (TextView) rootLinear.getChildAt(1);
        }

        //set content data
        String contentValue = pageStructureList.get(0).getSb_content().toString();
        if (Util.isNull(contentValue)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(pageStructureList.get(0).getSb_content());
            content.setTypeface(tV_font);
            setTextViewAttr(content, page, tV_font, pageStructureList.get(0).getSb_content().toString());
            setSpan(content, allSpanPositions, pageStructureList, 0);
        }
    }

    /**
     * With a computed size of 30, portrait uses 30, landscape one-page uses 30.75 and landscape
     * double uses 10. Line spacing is 1 px extra times a multiplier. In landscape the multiplier
     * comes from `calcLineSpace` minus 0.24. Portrait pages 1 and 2 use a fixed 0.76, and other
     * portrait pages use the computed value as is.
     */
    private void setTextViewAttr(TextView content, int page, Typeface tF, String text) {
        float fontSize = Util.calcFontSize(activity, page, tF);
        float lineSpaceExtra = 0f;
        if (!Util.isLandScape()) {
            content.setTextSize(fontSize);
        } else {
            if (setting.isOnePaginMode())
                content.setTextSize((fontSize * 1.025f));
            else
                content.setTextSize(fontSize / 3);
        }
        if (!Util.isNull(text)) {
            if (Util.isLandScape()) {
                // `calcLineSpace` receives the unscaled font size, even though landscape double
                // mode displays the text at a third of that size.
                lineSpaceExtra = Util.calcLineSpace(activity, page, tF, fontSize, text);
                content.setLineSpacing(1, lineSpaceExtra - 0.24f);
            } else {
                if(page == 1 || page == 2) {
                    content.setLineSpacing(1, 0.76f); // if line height bigger than typical value
                    content.setPadding(0, 0, 0, 10);
                } else {
                    lineSpaceExtra = Util.calcLineSpace(activity, page, tF, fontSize, text);
                    content.setLineSpacing(1, lineSpaceExtra + 0.0f);
                }
            }
        }
        // Bottom padding of 10 px ends up set in every case.
        content.setPadding(0, 0, 0, 10);

    }

    /**
     * Rebuilds the text as a plain SpannableString, which drops any earlier spans. It then adds
     * one clickable span per position model whose `ContentPosition` equals `index`. Each span
     * carries its model as a tag, which is how the tap listeners receive it.
     */
    private void setSpan(TextView content, List<SpanPosModel> spanPositionModelList, List<PageStructure> pageStructureList, int index) {
        //set tV value as string type
        Spannable newStr = new SpannableString(content.getText().toString());

        //span for aye's
        try {
            if (spanPositionModelList != null) {
                for (SpanPosModel val : spanPositionModelList) {
                    if (index == val.ContentPosition()) {
                        MyClickableSpan span = MySpannable.getSpanAsBool(val.Status());
                        span.setTag(val);
                        // Offsets are relative to the section text through `fPos`, the same
                        // conversion used by the highlight methods.
                        newStr.setSpan(span, val.Start() - val.fPos(), val.End() - val.fPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                content.setText(newStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //besm
        if (pageStructureList.get(index).getSb_besm().length() > 0) {
            // A non-empty besm value gets the besm typeface over characters 0 to 4 of the text.
            newStr.setSpan(new CustomTypefaceSpan("",
                            Constants.besm),
                    0,
                    4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            content.setText(newStr);
        }
        // Colour is set after the text so every filled section follows the current setting.
        content.setTextColor(setting.getTxtColor());
        // `sureIv` holds the last header image the builder touched, or one from an earlier call,
        // so that image is the one re-tinted here.
        if(sureIv != null)
            sureIv.setColorFilter(ContextCompat.getColor(App.context, setting.getHeader_ColorFilter()), PorterDuff.Mode.SRC_IN);
    }

    private boolean isOdd(int num) {
        // Also correct for negative input, since -3 % 2 is -1, which is non-zero.
        return num % 2 != 0;
    }

    @Override
    public void setPageNumber(int number) {
        String page = activity.getString(R.string.page);
        // setTopPageValues parses this text: its format must stay in step with that parsing.
        pageNo.setText(String.format("%s%d", page + " ", number));
        setTopPageValues();
    }

    @Override
    public void setPageNumberVisibility(boolean value) {
        pageNo.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoaderVisibility(boolean flag) {
        loader.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRootContentPVisibility(boolean visibility) {
        rootLinear.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Consumes the static jump id once and clears it, so that a later page load does not replay
     * the same highlight.
     */
    void highLightJumpResult(boolean establish) {
        if (establish) {
            highLightSearchedAye(MainActivityView.jump_str);
            MainActivityView.jump_str = null;
        }
    }

    private void oneClickSpan(TextView textView, SpanPosModel spanPositionModel) {
        // Acts only in practice mode. It switches the tapped range to the "true" span for 1.5
        // seconds and then back to "false". Link handling is re-bound afterwards to the view held
        // in `content`.
        if(Util.getIntentValue(activity.getIntent(),"practice")){
            SpannableString span = (SpannableString) textView.getText();
            span.setSpan(MySpannable.getSpanAsBool(true),
                    spanPositionModel.Start() - spanPositionModel.fPos(),
                    spanPositionModel.End() - spanPositionModel.fPos(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
            new Handler().postDelayed(() -> {
                SpannableString span1 = (SpannableString) textView.getText();
                span1.setSpan(MySpannable.getSpanAsBool(false),
                        spanPositionModel.Start() - spanPositionModel.fPos(),
                        spanPositionModel.End() - spanPositionModel.fPos(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span1);
            }, 1500);
            performClicks();
        }
    }

    /**
     * When the intent has no `pr_player` extra, the player part of the bottom sheet is enabled by
     * default.
     */
    private void longClickSpan(TextView textView, SpanPosModel spanPositionModel) {
        boolean practice = Util.getIntentValue(activity.getIntent(),"practice");
        enablePracticeFuncs(spanPositionModel, textView, practice);
        boolean player = false;
        if(!activity.getIntent().hasExtra("pr_player"))
            player = true;
        else
            player = activity.getIntent().getExtras().getBoolean("pr_player");
        initializeBottomSheet(spanPositionModel, textView, player);
    }

    /**
     * An out-of-range span offset is caught and printed, so a bad model does not crash the long
     * tap.
     */
    private void enablePracticeFuncs(SpanPosModel spanPositionModel, TextView textView, boolean practice) {
        if (practice) {
            try {
                SpannableString span = (SpannableString) textView.getText();
                span.setSpan(MySpannable.getSpanAsBool(true),
                        spanPositionModel.Start() - spanPositionModel.fPos(),
                        spanPositionModel.End() - spanPositionModel.fPos(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            performClicks();
        }
    }

    /**
     * Reads the app-wide `bottomSheetData`, so it must be set before this runs, as
     * `initializeBottomSheet` does.
     */
    private void initializeActiveAye() {
        mainView.getTv_activeAye().setText(
                String.format("%s %s : %s %s", activity.getString(R.string.sure),
                        presenter.dbMnager.getDB().sureDao().getSureNameAsId(Util.calculateSureNumber(application.bottomSheetData.getModel().A_id())),
                        activity.getString(R.string.aye),
                        Util.calculateAyeNumber(application.bottomSheetData.getModel().A_id())));
    }

    /**
     * Skipped entirely in practice mode. Otherwise it stores the tapped span and its view
     * app-wide, stamps the model with this page's position and tells the sheet adapter that data
     * now exists. It then fills the play and tag tabs.
     */
    private void initializeBottomSheet(SpanPosModel spanPositionModel, TextView textView, boolean player) {
        //if not practice mode then interact with footer
        if (!(Util.getIntentValue(activity.getIntent(),"practice"))) {
            this.mainView.bsh_arrow.setImageResource(R.drawable.arrow_down);
            application.bottomSheetData = new BottomSheetData(spanPositionModel, textView);
            // `highLightAndStoreToDb` and `setArtAsMarkStatus` read this page value back, so it
            // has to be stamped before they run.
            application.bottomSheetData.getModel().page = presenter.pagePosition;
            Bsh_ViewPagerAdapter.hasBshDataValue = true;
            this.mainView.bshViewPagerAdapter.notifyDataSetChanged();
            mainView.setCustomImageTab(this.resources, this.mainView.getBshTab());
            initializeActiveAye();
            this.mainView.bsh_mark.setVisibility(View.VISIBLE);
            //if only existed player as argument
            if(player) {
                //set selected actaye to play component
                BshPlay fragment=(BshPlay) this.mainView.getBshViewPagerAdapter().getFragmentAt(0);
                if(fragment != null)
                    setSureSpinnerSelection(spanPositionModel, fragment);
                //set art as mark action
                setArtAsMarkStatus(application.bottomSheetData.getModel());
                //load current page tags
                BshTag fragment1 = (BshTag) this.mainView.bshViewPagerAdapter.getFragmentAt(1);
                if (fragment1 != null) {
                    fragment1.getBshTagView().tagRecyclerAdapter.setTagIds(presenter.fetchCurrentAyeTagsId(spanPositionModel.A_id()));
                    fragment1.getBshTagView().tagRecyclerAdapter.notifyDataSetChanged();
                    mainView.share.setVisibility(View.VISIBLE);
                    mainView.bsh_mark.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setSureSpinnerSelection(SpanPosModel spanModel, BshPlay bsh_play) {
        // Cleared before the spinner selections below are changed programmatically.
        BshPlayView.SpinnerHandler = false;
        bsh_play.getBshPlayView().getFromsure().setSelection(Util.calculateSureNumber(spanModel.A_id()) - 1);
        bsh_play.getBshPlayView().getToSure().setSelection(Util.calculateSureNumber(spanModel.A_id()) - 1);
        // The aye adapters are filtered to the sure's last aye number before selecting, so the aye
        // index exists. For aye 7 of sure 2, the sure spinners get index 1 and the aye spinners
        // index 6.
        int sLA = bsh_play.getPresenter().getSureLastAyeNumber(Util.calculateSureNumber(spanModel.A_id()));
        bsh_play.getBshPlayView().faAdapter.filter(sLA);
        bsh_play.getBshPlayView().taAdapter.filter(sLA);
        bsh_play.getBshPlayView().getFromAyeSp().setSelection(Util.calculateAyeNumber(spanModel.A_id()) - 1);
        bsh_play.getBshPlayView().getToAyeSp().setSelection(Util.calculateAyeNumber(spanModel.A_id()) - 1);
        // The footer is installed only when the sheet is not already expanded and the intent is
        // not in practice mode.
        if (mainView.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            if(!(Util.getIntentValue(activity.getIntent(), "practice")))
                mainView.installFooter(true, 1, null);
        }
        mainView.bsh_arrow.setOnClickListener(mainView);
    }

    @Override
    public void highLightPart() {
        // Does nothing until a long tap has filled `bottomSheetData`.
        if (application.bottomSheetData != null)
            highLightAndStoreToDb(application.bottomSheetData);
    }
    /**
     * Toggles a stored highlight. If the presenter reports a mark at these offsets, the range is
     * painted transparent and the mark deleted. Otherwise it is painted in the setting colour and
     * inserted together with the view's tag, so `loadHighLights` can later find the view again.
     */
    private void highLightAndStoreToDb(BottomSheetData bottomSheetData) {
        String tag = bottomSheetData.getTextView().getTag().toString();
        int start = bottomSheetData.getModel().Start() - bottomSheetData.getModel().fPos();
        int end = bottomSheetData.getModel().End() - bottomSheetData.getModel().fPos();
        if (presenter.checkSelectedAyeMarkStatus(start, end, bottomSheetData.getModel().page)) {
            SpannableString sP = (SpannableString) bottomSheetData.getTextView().getText();
            sP.setSpan(new BackgroundColorSpan(Color.TRANSPARENT),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomSheetData.getTextView().setText(sP);
            //delete highlighted span in local db
            presenter.deleteMark(start, end);
            mainView.bsh_mark.setImageResource(R.drawable.ic_baseline_bookmark);
        } else {
            SpannableString sP = (SpannableString) bottomSheetData.getTextView().getText();
            sP.setSpan(new BackgroundColorSpan(setting.getTxt_colorSpanBackGround()),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomSheetData.getTextView().setText(sP);
            //insert highlighted span in local db
            presenter.insertHighlightedAye(start, end, bottomSheetData.getModel().page, null, bottomSheetData.getModel().A_id(), tag);
            mainView.bsh_mark.setImageResource(R.drawable.ic_baseline_bookmark_on);
        }
    }
    public void setArtAsMarkStatus(SpanPosModel value){
        // Uses the same offset conversion and page value as `highLightAndStoreToDb`, so the icon
        // matches what a toggle would find.
        boolean status = presenter.checkSelectedAyeMarkStatus(value.Start() - value.fPos(), value.End() - value.fPos(), value.page);
        if (status) {
            mainView.bsh_mark.setImageResource(R.drawable.ic_baseline_bookmark_on);
        } else {
            mainView.bsh_mark.setImageResource(R.drawable.ic_baseline_bookmark);
        }
    }
    /**
     * Applies stored highlights only when the intent has a "name" extra and is neither in practice
     * nor hefzStep mode. Each item is matched to its text view by the stored tag, and only items
     * whose page equals the current page get a span. `content` is reassigned for each item.
     */
    public void loadHighLights() {
        List<HighLight> items = presenter.loadPageHighLights(presenter.pagePosition);
        if(activity.getIntent().hasExtra("name"))
            if(!Util.getIntentValue(activity.getIntent(),"practice"))
                if(!Util.getIntentValue(activity.getIntent(),"hefzStep")) {
                    setting.checkValues();
                    for (HighLight item : items) {
                        content = viewGroup.findViewWithTag(item.getTv_tag());
                        if (content != null) {
                            SpannableString sP = (SpannableString) content.getText();
                            if (item.getA_page() == presenter.pagePosition)
                                sP.setSpan(new BackgroundColorSpan(setting.getTxt_colorSpanBackGround()),
                                        item.getStart(),
                                        item.getEnd(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            content.setText(sP);
                        }
                    }
                }
    }
    /**
     * Odd pages show the right border and left shiraze; even pages show the opposite pair plus the
     * book line. Page 1, for example, takes the odd branch.
     */
    private void setUpPageBorders(int page) {
        if (isOdd(page)) {
            border_right.setVisibility(View.VISIBLE);
            shiraze_left.setVisibility(View.VISIBLE);
            border_left.setVisibility(View.GONE);
            shiraze_right.setVisibility(View.GONE);
        } else {
            border_right.setVisibility(View.GONE);
            shiraze_left.setVisibility(View.GONE);
            border_left.setVisibility(View.VISIBLE);
            shiraze_right.setVisibility(View.VISIBLE);
            book_line.setVisibility(View.VISIBLE);
        }
    }

    public LottieAnimationView getLoaderAnimation(){
        return loader;
    }

    public TextView getPageNo() {
        return pageNo;
    }

    public LinearLayout getRootLinear() {
        return rootLinear;
    }

    /**
     * After this call, `join` throws and any method reading `rootLinear` fails until the container
     * is bound again.
     */
    public void clearLinearInstance() {
        rootLinear = null;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public LockableScrollView getPageScrollView() {
        return pageScrollView;
    }
}
