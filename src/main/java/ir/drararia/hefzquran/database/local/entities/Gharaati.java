/*
 * Links an Integer gh_id, which may be null, to an a_id string and a gh_file string, through one
 * all-argument constructor and unchecked getters and setters.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Gharaati {

    private Integer gh_id;
    private String a_id;
    private String gh_file;

    public Gharaati(Integer gh_id, String a_id, String gh_file) {
        this.gh_id = gh_id;
        this.a_id = a_id;
        this.gh_file = gh_file;
    }

    public Integer getGh_id() {
        return gh_id;
    }

    public void setGh_id(Integer gh_id) {
        this.gh_id = gh_id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getGh_file() {
        return gh_file;
    }

    public void setGh_file(String gh_file) {
        this.gh_file = gh_file;
    }
}
