/*
 * Pairs a String a_id with an int aye_tvPos, both set by the constructor and each replaceable
 * through its setter; a_id may be null, but aye_tvPos cannot.
 */
package ir.drararia.hefzquran.model;

public class PageTvSection {
    private String a_id;
    private int aye_tvPos;

    public PageTvSection(String a_id, int aye_tvPos) {
        this.a_id = a_id;
        this.aye_tvPos = aye_tvPos;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getAye_tvPos() {
        return aye_tvPos;
    }

    public void setAye_tvPos(int aye_tvPos) {
        this.aye_tvPos = aye_tvPos;
    }
}
