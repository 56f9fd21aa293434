/*
 * Declares the two string modes ViewPagerAdapter switches on, with a StringDef so annotated
 * parameters accept only those values.
 */
package ir.drararia.hefzquran.Adapters;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ViewPagerAdapterMode {
    public abstract int getMode();

    public abstract void setMode(int mode);

    @StringDef({Mode.PAGE, Mode.TRANSLATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        String PAGE = "PAGE";
        String TRANSLATION = "TRANSLATION";
    }


}
