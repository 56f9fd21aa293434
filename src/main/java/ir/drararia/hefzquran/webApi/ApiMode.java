/*
 * Names the two backend modes as int constants, User 0 and Application 1, used to pick a base URL.
 */
package ir.drararia.hefzquran.webApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ApiMode {
    public abstract int getApi();

    @Retention(RetentionPolicy.SOURCE)
    public @interface Api {
        int Application=1,User=0;
    }
}
