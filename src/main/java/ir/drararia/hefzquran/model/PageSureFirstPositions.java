/*
 * Holds an s_id and w_position pair that is fixed at construction; there are no setters, so an
 * instance never changes.
 */
package ir.drararia.hefzquran.model;

public class PageSureFirstPositions {
    private int s_id;
    private int w_position;

    public PageSureFirstPositions(int s_id, int w_position) {
        this.s_id = s_id;
        this.w_position = w_position;
    }

    public int getS_id() {
        return s_id;
    }

    public int getW_position() {
        return w_position;
    }
}
