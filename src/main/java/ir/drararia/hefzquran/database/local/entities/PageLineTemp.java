/*
 * Pairs a page number with a line number, plus an int id that the two-argument constructor leaves
 * at zero until setId is called.
 */
package ir.drararia.hefzquran.database.local.entities;

public class PageLineTemp {
    private int id;
    private int Page;
    private int Line;

    public PageLineTemp(){}

    public PageLineTemp(int page, int line) {
        Page = page;
        Line = line;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getLine() {
        return Line;
    }

    public void setLine(int line) {
        Line = line;
    }
}
