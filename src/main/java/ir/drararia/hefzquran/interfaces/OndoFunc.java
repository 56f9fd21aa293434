/*
 * Callback passing a loaded flag together with a Typeface.
 */
package ir.drararia.hefzquran.interfaces;

import android.graphics.Typeface;

public interface OndoFunc {
    void Ondo(boolean loaded,Typeface typeface);
}
