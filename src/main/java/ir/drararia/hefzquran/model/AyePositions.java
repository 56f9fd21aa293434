/*
 * Plain mutable holder for four values: two ints, start and endd, a string a_id and an int w_id.
 * It is filled either by the four-argument constructor or by the empty constructor followed by the
 * setters.
 */
package ir.drararia.hefzquran.model;

public class AyePositions {
    private int start;
    private int endd;
    private String a_id;
    private int w_id;

    public AyePositions(int start, int endd, String a_id, int w_id) {
        this.start = start;
        this.endd = endd;
        this.a_id = a_id;
        this.w_id = w_id;
    }

    public AyePositions() {
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEndd() {
        return endd;
    }

    public void setEndd(int endd) {
        this.endd = endd;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getW_id() {
        return w_id;
    }

    public void setW_id(int w_id) {
        this.w_id = w_id;
    }
}
