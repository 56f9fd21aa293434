package ir.drararia.hefzquran.webApi.Retrofit.model;

/**
 * Outcome of a user-API call: code is false when the server refused, message says why.
 */
public class Status {

    private boolean code;
    private String message;

    public boolean getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
