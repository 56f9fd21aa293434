package ir.drararia.hefzquran.database.local.entities;

/**
 * One row of tag. t_id 0 lets SQLite assign the id on insert.
 */
public class Tag {
    private int t_id;
    private String t_txt;

    public Tag() {
    }

    public Tag(String t_txt) {
        this.t_txt = t_txt;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getT_txt() {
        return t_txt;
    }

    public void setT_txt(String t_txt) {
        this.t_txt = t_txt;
    }
}
