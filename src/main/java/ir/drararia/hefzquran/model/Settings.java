/*
 * Reads display preferences and resolves them into the colors, paging mode, translation font size
 * and text direction used for rendering. The object starts with every field at zero or false.
 * checkValues() then fills all of them from the application's shared preferences and from color
 * resources looked up through the stored Context. It has to run before any getter returns a
 * meaningful value, and again after the preferences change.
 */
package ir.drararia.hefzquran.model;

import android.content.Context;
import android.view.Gravity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;

public class Settings {
    private Context mContext;
    private boolean onePaginMode;
    private int color_span_audio;
    private int txt_colorSpanBackGround;
    private int txtColor;
    private int layout_colorBackground;
    private int header_ColorFilter;
    private int txt_colorSpanForGround;
    private int translation_font_size;
    private int Layout_Direction;
    private int layout_Gravity;
    private boolean nightMode;

    /**
     * The context is kept only to resolve color resources inside checkValues(). The constructor
     * itself reads no preferences.
     */
    public Settings(Context mContext) {
        this.mContext = mContext;
    }

    public int getLayout_colorBackground() {
        return layout_colorBackground;
    }

    public int getTxt_colorSpanBackGround() {
        return txt_colorSpanBackGround;
    }

    public int getTxt_colorSpanForGround() {
        return txt_colorSpanForGround;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public int getHeader_ColorFilter() {
        return header_ColorFilter;
    }

    public boolean isOnePaginMode() {
        return onePaginMode;
    }

    public int getColor_span_audio() {
        return color_span_audio;
    }

    public int getTranslation_font_size() {
        return translation_font_size;
    }

    public int getLayout_Direction() {
        return Layout_Direction;
    }

    public int getLayout_Gravity() {
        return layout_Gravity;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * The night-mode flag "nMode" picks one of two color sets. Paging mode, translation font size
     * and direction are read the same way in both modes.
     */
    public void checkValues() {
        if (App.getApplicationSharedPreferences().getBoolean("nMode", false)) {
            this.txt_colorSpanBackGround = mContext.getResources().getColor(R.color.txt_color_backGround_dark);
            this.layout_colorBackground = mContext.getResources().getColor(R.color.layout_background_dark);
            this.txt_colorSpanForGround = mContext.getResources().getColor(R.color.txt_color_forGround_dark);
            this.txtColor = mContext.getResources().getColor(R.color.white);
            // Unlike the other color fields, this holds a platform color resource id rather than a
            // color resolved through getColor. A consumer has to resolve it before using it as a
            // color.
            this.header_ColorFilter = android.R.color.white;
            this.color_span_audio = mContext.getResources().getColor(R.color.txt_color_span_audio_dark);
            nightMode = true;
        } else {
            this.txt_colorSpanBackGround = mContext.getResources().getColor(R.color.txt_color_backGround_light);
            // Only light mode lets the user pick the page background, via "pageBgColor". The
            // default color resource applies when that key is absent. Night mode always uses the
            // fixed dark background.
            this.layout_colorBackground = App.getApplicationSharedPreferences().getInt("pageBgColor", mContext.getResources().getColor(R.color.layout_background_light_default));
            this.txt_colorSpanForGround = mContext.getResources().getColor(R.color.txt_color_forGround_light);
            this.txtColor = mContext.getResources().getColor(R.color.black);
            this.header_ColorFilter = android.R.color.black;
            this.color_span_audio = mContext.getResources().getColor(R.color.txt_color_span_audio_light);
            nightMode = false;
        }
        this.onePaginMode = App.getApplicationSharedPreferences().getBoolean("isOnePaging", false);
        // The translation font size falls back to 14 when "tr_font_size" was never stored.
        translation_font_size = App.getApplicationSharedPreferences().getInt("tr_font_size", 14);
        // "language" defaults to "fa". For "en" the direction is 0 with LEFT gravity, and for "fa"
        // or "ar" it is 1 with RIGHT gravity. For any other value both fields keep what they held
        // before, which is 0 on the first call.
        if (App.getApplicationSharedPreferences().getString("language", "fa").equals("en")) {
            Layout_Direction = 0;
            layout_Gravity = Gravity.LEFT;
        } else if (App.getApplicationSharedPreferences().getString("language", "fa").equals("fa") || App.getApplicationSharedPreferences().getString("language", "fa").equals("ar")) {
            Layout_Direction = 1;
            layout_Gravity = Gravity.RIGHT;
        }
    }
}
