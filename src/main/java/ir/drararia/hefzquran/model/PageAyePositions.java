/*
 * Has the same start, endd, a_id and w_id fields as AyePositions, plus a_page and aye_tvPos. It
 * has only the default constructor, so each int starts at 0 and a_id starts null until its setter
 * runs.
 */
package ir.drararia.hefzquran.model;

public class PageAyePositions {
    private int start;
    private int endd;
    private String a_id;
    private int w_id;
    private int a_page;
    private int aye_tvPos;

    public int getA_page() {
        return a_page;
    }

    public int getAye_tvPos() {
        return aye_tvPos;
    }

    public void setAye_tvPos(int aye_tvPos) {
        this.aye_tvPos = aye_tvPos;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEndd() {
        return endd;
    }

    public void setEndd(int endd) {
        this.endd = endd;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getW_id() {
        return w_id;
    }

    public void setW_id(int w_id) {
        this.w_id = w_id;
    }

    /**
     * The fields are independent of each other, so the setters can be called in any order.
     */
    public void setA_page(int a_page) {
        this.a_page = a_page;
    }
}
