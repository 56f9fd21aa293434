/*
 * Serializable wrapper around a list of Integer arrays. Each query method scans the list linearly
 * and matches element 0 against a page.
 */
package ir.drararia.hefzquran.model;

import java.io.Serializable;
import java.util.List;

public class PageAttrs implements Serializable {
    private List<Integer[]> row;

    public List<Integer[]> getRow() {
        return row;
    }

    public void setRow(List<Integer[]> row) {
        this.row = row;
    }

    /**
     * Returns true at the first array whose element 0 equals p. row must be set first, or the loop
     * throws NullPointerException.
     */
    public boolean pageExist(int p) {
        for (Integer[] integers : row) {
            if (integers[0] == p) return true;
        }
        return false;
    }

    public boolean hasNext(int p) {
        for (Integer[] integers : row) {
            // hasNext needs element 1 to be non-null, and hasPrevious below needs element 2. A
            // matching page with a null slot gives false, the same result as a missing page.
            if (integers[0] == p && integers[1] != null)
                return true;
        }
        return false;
    }

    public boolean hasPrevious(int p) {
        for (Integer[] integers : row) {
            if (integers[0] == p && integers[2] != null)
                return true;
        }
        return false;
    }
}
