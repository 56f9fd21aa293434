/*
 * Wraps a single int n_id; the empty constructor leaves it at 0.
 */
package ir.drararia.hefzquran.database.local.entities;

public class NumberDB {

    private int n_id;

    public NumberDB() {}

    public NumberDB(int n_id) {
        this.n_id = n_id;
    }

    public int getN_id() {
        return n_id;
    }

    public void setN_id(int n_id) {
        this.n_id = n_id;
    }

}
