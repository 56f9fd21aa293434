package ir.drararia.hefzquran.database.local.entities;

/**
 * One row of bookmark: a bookmarked page with its juz and sure name.
 */
public class BookMark {
    private int page;
    private int juz;
    private String sure;

    public BookMark(int page, int juz, String sure) {
        this.page = page;
        this.juz = juz;
        this.sure = sure;
    }

    public int getPage() {
        return page;
    }

    public int getJuz() {
        return juz;
    }

    public String getSure() {
        return sure;
    }
}
