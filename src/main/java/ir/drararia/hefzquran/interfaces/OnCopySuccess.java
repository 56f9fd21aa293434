/*
 * Callback reporting the outcome of a copy operation as a boolean flag.
 */
package ir.drararia.hefzquran.interfaces;

public interface OnCopySuccess {
    void onSuccess(boolean bool);
}
