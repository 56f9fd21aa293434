/*
 * Gson-filled reply for user calls that exposes its data and status parts; id has no getter.
 */
package ir.drararia.hefzquran.webApi.Retrofit.model;

public class CallBackResponse {

    private String id;
    private Data data;
    private Status status;


    public Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }


}
