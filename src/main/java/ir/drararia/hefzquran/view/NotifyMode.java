/*
 * Holds the int codes for notification kinds, ERROR 0, INFO 1 and SUCCESS 2, as constants of a
 * source-retained annotation, next to an abstract mode getter and setter.
 */
package ir.drararia.hefzquran.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class NotifyMode {
    public abstract int getNotifMode();
    public abstract void setNotifMode(int notify);

    @Retention(RetentionPolicy.SOURCE)
    public @interface Notify{
        int ERROR = 0;
        int INFO = 1;
        int SUCCESS = 2;
    }
}
