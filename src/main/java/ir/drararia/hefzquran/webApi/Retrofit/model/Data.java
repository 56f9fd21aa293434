package ir.drararia.hefzquran.webApi.Retrofit.model;

/**
 * The user part of a user-API answer. Gson fills the fields from the keys of the same names;
 * avatar is a path relative to the user service.
 */
public class Data {

    private String id;
    private String username;
    private String first_name;
    private String last_name;
    private String mobile;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }
}
