package ir.drararia.hefzquran.database.local.entities;

/**
 * One row of ayeTag: links an aye (a_id) to a tag (t_id).
 */
public class AyeTag {
    private String a_id;
    private int t_id;

    public AyeTag(String a_id, int t_id) {
        this.a_id = a_id;
        this.t_id = t_id;
    }

    public String getA_id() {
        return a_id;
    }

    public int getT_id() {
        return t_id;
    }
}
