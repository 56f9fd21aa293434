/*
 * Holds a pair of ints, w_position and w_id. The no-argument constructor leaves both at 0 until
 * the setters fill them.
 */
package ir.drararia.hefzquran.database.local.entities;

public class WordPos {

    private int w_position;

    private int w_id;

    public WordPos(int w_position, int w_id) {
        this.w_position = w_position;
        this.w_id = w_id;
    }

    public WordPos() {
    }

    public int getW_position() {
        return w_position;
    }

    public void setW_position(int w_position) {
        this.w_position = w_position;
    }

    public int getW_id() {
        return w_id;
    }

    public void setW_id(int w_id) {
        this.w_id = w_id;
    }
}
