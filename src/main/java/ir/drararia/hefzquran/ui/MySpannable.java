package ir.drararia.hefzquran.ui;

import android.text.TextPaint;

import javax.inject.Inject;

import ir.drararia.hefzquran.model.Settings;

/**
 * Makes the clickable spans of a page's ayes and words: shown in the text colour, hidden by
 * painting the text in the page's background colour, or marked as the aye being recited.
 */
public class MySpannable {
    @Inject
    Settings setting;

    public MySpannable() {
        App.getSettingComponent().injectSetting(this);
    }

    public MyClickableSpan getSpanAsBool(boolean visible) {
        return visible ? getInstanceClickable_Show() : getInstanceClickable_Hide();
    }

    public MyClickableSpan getInstanceClickable_Show() {
        return new MyClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(setting.getTxtColor());
            }
        };
    }

    public MyClickableSpan getInstanceClickable_Hide() {
        return new MyClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(setting.getLayout_colorBackground());
            }
        };
    }

    /** The aye being recited: text colour on the audio highlight. */
    public MyClickableSpan getAudioSpanShowable() {
        return new MyClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(setting.getTxtColor());
                ds.bgColor = setting.getColor_span_audio();
            }
        };
    }
}
