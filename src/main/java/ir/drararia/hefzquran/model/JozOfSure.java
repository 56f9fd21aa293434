/*
 * Holds two ints, a_juz and start. The only constructor sets both together, and each can be
 * changed through its setter.
 */
package ir.drararia.hefzquran.model;

public class JozOfSure {
    private int a_juz;
    private int start;

    public JozOfSure(int a_juz, int start) {
        this.a_juz = a_juz;
        this.start = start;
    }

    public int getA_juz() {
        return a_juz;
    }

    public void setA_juz(int a_juz) {
        this.a_juz = a_juz;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
