/*
 * Holds one record keyed by the String a_id, with an Integer s_id and six more Integer values,
 * behind plain getters and setters; no method checks or derives any value, so every rule on these
 * fields is kept by whoever fills them.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Aye {

    private String a_id;
    private Integer s_id;

    private Integer a_aye;
    private Integer a_page;
    private Integer a_hizb;
    private Integer a_hizbMark;
    private Integer a_juz;
    private Integer a_count;

    /**
     * Stores each argument as given, nulls included; the other classes here that carry a_id also
     * hold it as a String, so values compare across them without conversion.
     */
    public Aye(String a_id, Integer s_id, Integer a_aye, Integer a_page, Integer a_hizb, Integer a_hizbMark, Integer a_juz, Integer a_count) {
        this.a_id = a_id;
        this.s_id = s_id;
        this.a_aye = a_aye;
        this.a_page = a_page;
        this.a_hizb = a_hizb;
        this.a_hizbMark = a_hizbMark;
        this.a_juz = a_juz;
        this.a_count = a_count;
    }

    /**
     * Leaves every field null, so a getter read before its setter returns null, and unboxing that
     * into an int throws NullPointerException.
     */
    public Aye() {
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public Integer getS_id() {
        return s_id;
    }

    public void setS_id(Integer s_id) {
        this.s_id = s_id;
    }

    public Integer getA_aye() {
        return a_aye;
    }

    public void setA_aye(Integer a_aye) {
        this.a_aye = a_aye;
    }

    public Integer getA_page() {
        return a_page;
    }

    public void setA_page(Integer a_page) {
        this.a_page = a_page;
    }

    public Integer getA_hizb() {
        return a_hizb;
    }

    public void setA_hizb(Integer a_hizb) {
        this.a_hizb = a_hizb;
    }

    public Integer getA_hizbMark() {
        return a_hizbMark;
    }

    public void setA_hizbMark(Integer a_hizbMark) {
        this.a_hizbMark = a_hizbMark;
    }

    public Integer getA_juz() {
        return a_juz;
    }

    public void setA_juz(Integer a_juz) {
        this.a_juz = a_juz;
    }

    public Integer getA_count() {
        return a_count;
    }

    public void setA_count(Integer a_count) {
        this.a_count = a_count;
    }
}
