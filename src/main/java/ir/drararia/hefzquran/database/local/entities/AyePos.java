/*
 * Plain holder pairing two ints, start and endd, with w_id, a_page and a String a_id, exposed
 * through unchecked getters and setters.
 */
package ir.drararia.hefzquran.database.local.entities;

public class AyePos {

    private int start;
    private int endd;
    private int w_id;
    private int a_page;
    private String a_id;

    public AyePos(int start, int endd, int w_id, int a_page, String a_id) {
        this.start = start;
        this.endd = endd;
        this.w_id = w_id;
        this.a_page = a_page;
        this.a_id = a_id;
    }

    /**
     * Leaves the four ints at 0 and a_id null; nothing here requires start to be at most endd.
     */
    public AyePos() {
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

    public int getW_id() {
        return w_id;
    }

    public void setW_id(int w_id) {
        this.w_id = w_id;
    }

    public int getA_page() {
        return a_page;
    }

    public void setA_page(int a_page) {
        this.a_page = a_page;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }
}
