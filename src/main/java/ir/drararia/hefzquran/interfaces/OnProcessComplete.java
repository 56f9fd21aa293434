/*
 * Callback receiving an untyped response, and implementers may throw JSONException, which callers
 * must handle.
 */
package ir.drararia.hefzquran.interfaces;

import org.json.JSONException;

public interface OnProcessComplete {

    void onComplete(Object response) throws JSONException;
}
