/*
 * Callback receiving a fetch result as an untyped Object, which the implementer has to cast.
 */
package ir.drararia.hefzquran.interfaces;

public interface OnFetchComplete {
    void onCompleted(Object object);
}
