/*
 * Receives the outcome of a user call: either the typed response or the thrown error.
 */
package ir.drararia.hefzquran.webApi.Retrofit.callbacks;

import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import retrofit2.Response;

public interface ResponseCallBack {
    void onSuccess(Response<CallBackResponse> response);
    void onFailure(Throwable t);
}
