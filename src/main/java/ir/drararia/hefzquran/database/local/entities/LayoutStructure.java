/*
 * Holds four ints, is_in_first, s_id, w_id and a_page, set through the only constructor or the
 * setters.
 */
package ir.drararia.hefzquran.database.local.entities;

public class LayoutStructure {

    /**
     * Stored as an int rather than a boolean, so any value is accepted here and callers decide how
     * to read nonzero values.
     */
    private int is_in_first;

    private int s_id;

    private int w_id;

    private int a_page;

    public LayoutStructure(int is_in_first, int s_id, int w_id, int a_page) {
        this.is_in_first = is_in_first;
        this.s_id = s_id;
        this.w_id = w_id;
        this.a_page = a_page;
    }

    public int getIs_in_first() {
        return is_in_first;
    }

    public void setIs_in_first(int is_in_first) {
        this.is_in_first = is_in_first;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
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
}
