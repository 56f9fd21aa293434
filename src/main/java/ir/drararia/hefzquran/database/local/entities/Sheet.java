/*
 * Pairs an int w_id with an int w_position; both start at 0 until their setters run.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Sheet {
    private int w_id;
    private int w_position;

    public Sheet(){}

    public int getW_id() {
        return w_id;
    }

    public void setW_id(int w_id) {
        this.w_id = w_id;
    }

    public int getW_position() {
        return w_position;
    }

    public void setW_position(int w_position) {
        this.w_position = w_position;
    }
}
