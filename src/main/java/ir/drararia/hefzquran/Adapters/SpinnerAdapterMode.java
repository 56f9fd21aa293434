/*
 * Declares the two spinner mode strings and the SpinnerMode annotation that limits a mode
 * parameter to them; SOURCE retention means the check happens only at build time through lint, and
 * SpinnerAdapter switches on these same strings.
 */
package ir.drararia.hefzquran.Adapters;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SpinnerAdapterMode {

    public abstract void setMode(String mode);

    public abstract String getMode();

    @StringDef(value= { SpinnerAdapterMode.SpinnerMode.SURE,  SpinnerAdapterMode.SpinnerMode.AYE} )
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpinnerMode {
        String SURE = "SURE";
        String AYE = "AYE";
    }
}
