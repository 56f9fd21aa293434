/*
 * Routes a Retrofit result passed as a plain Object: a Response goes to onSuccess unless its body
 * is null, a Throwable goes to onFailure, and anything else is ignored.
 */
package ir.drararia.hefzquran.webApi.Retrofit;

import android.app.ProgressDialog;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.webApi.Retrofit.callbacks.ResponseCallBack;
import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import retrofit2.Response;

public abstract class ServerResponseHandler {
    public static void handle(Object t, ResponseCallBack callback, ProgressDialog progressDialog) {
        if (t instanceof  Response){
            // A null body shows an error toast, dismisses the dialog if one was given, and returns
            // without calling the callback; the dialog is not dismissed on the other paths here.
            if (((Response<?>) t).body() == null) {
                Toasty.error(App.context, App.getContext().getString(R.string.server_not_response)).show();
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            //noinspection unchecked
            callback.onSuccess((Response<CallBackResponse>) t);
        }else if (t instanceof Throwable){
            callback.onFailure((Throwable) t);
        }
    }
}
