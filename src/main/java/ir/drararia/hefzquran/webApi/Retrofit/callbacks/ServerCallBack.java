/*
 * Single-method callback that hands back an untyped result object.
 */
package ir.drararia.hefzquran.webApi.Retrofit.callbacks;

public interface ServerCallBack {
    void callback(Object o);
}
