/*
 * Pairs a double joz_status with an int a_juz. The only constructor requires both, and either can
 * later be replaced through its setter.
 */
package ir.drararia.hefzquran.model;

public class JozStatusModel {
    private double joz_status;
    private int a_juz;

    public JozStatusModel(double joz_status, int a_juz) {
        this.joz_status = joz_status;
        this.a_juz = a_juz;
    }

    public double getJoz_status() {
        return joz_status;
    }

    public void setJoz_status(double joz_status) {
        this.joz_status = joz_status;
    }

    public int getA_juz() {
        return a_juz;
    }

    public void setA_juz(int a_juz) {
        this.a_juz = a_juz;
    }
}
