/*
 * Bundles a String a_id with four ints: a_page, s_id, page_tvCount and aye_tvPos. There is no
 * no-argument constructor, so every instance gets all five values when it is created.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Pos {
    private String a_id;
    private int a_page;
    private int s_id;
    private int page_tvCount;
    private int aye_tvPos;

    /**
     * The four int parameters share a type, so passing them out of order still compiles; keep the
     * order a_page, s_id, page_tvCount, aye_tvPos.
     */
    public Pos(String a_id, int a_page, int s_id, int page_tvCount, int aye_tvPos) {
        this.a_id = a_id;
        this.a_page = a_page;
        this.s_id = s_id;
        this.page_tvCount = page_tvCount;
        this.aye_tvPos = aye_tvPos;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getA_page() {
        return a_page;
    }

    public void setA_page(int a_page) {
        this.a_page = a_page;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public int getPage_tvCount() {
        return page_tvCount;
    }

    public void setPage_tvCount(int page_tvCount) {
        this.page_tvCount = page_tvCount;
    }

    public int getAye_tvPos() {
        return aye_tvPos;
    }

    public void setAye_tvPos(int aye_tvPos) {
        this.aye_tvPos = aye_tvPos;
    }
}
