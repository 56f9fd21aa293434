/*
 * A mutable holder of six String fields, with a no-arg constructor and a getter and setter for
 * each. Each field stays null until its setter is called, so readers must allow for any value
 * being missing.
 */
package ir.drararia.hefzquran.database.local.entities;

/**
 * One row of User: the registered user, keyed by the id the server gives.
 */
public class User {
    /**
     * id is a String, so two users' ids are compared with equals, not ==.
     */
    private String id;
    private String name;
    private String family;
    private String mobile;
    private String userName;
    /**
     * The value is stored as given; nothing here checks its form.
     */
    private String imageUrl;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
