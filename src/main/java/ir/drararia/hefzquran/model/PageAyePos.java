/*
 * Read-only pair of ints, minn and maxx, both set by the constructor with no setters.
 */
package ir.drararia.hefzquran.model;

public class PageAyePos {
    private int minn;
    private int maxx;

    public PageAyePos(int minn, int maxx) {
        this.minn = minn;
        this.maxx = maxx;
    }

    public int getMinn() {
        return minn;
    }

    public int getMaxx() {
        return maxx;
    }
}
