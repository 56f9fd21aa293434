/*
 * Callback reporting with a boolean whether a process finished, unlike OnProcessComplete, which
 * passes an Object.
 */
package ir.drararia.hefzquran.interfaces;

public interface OnProcessCompleted {

    void onComplete(boolean isCompleted);
}
