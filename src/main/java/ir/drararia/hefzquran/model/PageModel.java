/*
 * Carries sixteen values for one row as a plain mutable object. The constructor fills every field
 * at once. After that, each value has its own getter that returns it and its own setter that
 * replaces it. No method checks or converts anything, so nulls and any numbers pass through
 * exactly as given.
 */
package ir.drararia.hefzquran.model;

/**
 * Every numeric field is a boxed Integer rather than an int, so each one can hold null. A caller
 * that unboxes a null one into an int gets a NullPointerException.
 */
public class PageModel {
    /**
     * a_id is the only identifier held as a String, while w_id and s_id are Integers, so comparing
     * a_id with them needs an explicit conversion.
     */
    private String a_id;
    private Integer w_id;
    private String w_text;
    private Integer w_start;
    private Integer w_end;
    private String w_meaningAR;
    private String w_meaningFA;

    private Integer w_line;
    private Integer w_unicode;
    private Integer w_type;

    private Integer s_id;

    private Integer a_aye;

    private Integer a_page;
    private Integer a_hizb;
    private Integer a_hizbMark;
    private Integer a_juz;

    /**
     * Twelve of the sixteen parameters are Integer and four are String. Swapping two neighbours of
     * the same type, such as a_hizb and a_hizbMark, still compiles and silently stores each value
     * in the wrong field, so call sites must keep this exact order.
     */
    public PageModel(String a_id, Integer w_id, String w_text, Integer w_start, Integer w_end, String w_meaningAR, String w_meaningFA, Integer w_line, Integer w_unicode, Integer w_type, Integer s_id, Integer a_aye, Integer a_page, Integer a_hizb, Integer a_hizbMark, Integer a_juz) {
        this.a_id = a_id;
        this.w_id = w_id;
        this.w_text = w_text;
        this.w_start = w_start;
        this.w_end = w_end;
        this.w_meaningAR = w_meaningAR;
        this.w_meaningFA = w_meaningFA;
        this.w_line = w_line;
        this.w_unicode = w_unicode;
        this.w_type = w_type;
        this.s_id = s_id;
        this.a_aye = a_aye;
        this.a_page = a_page;
        this.a_hizb = a_hizb;
        this.a_hizbMark = a_hizbMark;
        this.a_juz = a_juz;
    }

    /**
     * Getters hand back the stored reference itself and setters overwrite it without checks, so a
     * null set through a setter comes back as null from its getter.
     */
    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public Integer getW_id() {
        return w_id;
    }

    public void setW_id(Integer w_id) {
        this.w_id = w_id;
    }

    public String getW_text() {
        return w_text;
    }

    public void setW_text(String w_text) {
        this.w_text = w_text;
    }

    public Integer getW_start() {
        return w_start;
    }

    public void setW_start(Integer w_start) {
        this.w_start = w_start;
    }

    public Integer getW_end() {
        return w_end;
    }

    public void setW_end(Integer w_end) {
        this.w_end = w_end;
    }

    public String getW_meaningAR() {
        return w_meaningAR;
    }

    public void setW_meaningAR(String w_meaningAR) {
        this.w_meaningAR = w_meaningAR;
    }

    public String getW_meaningFA() {
        return w_meaningFA;
    }

    public void setW_meaningFA(String w_meaningFA) {
        this.w_meaningFA = w_meaningFA;
    }

    public Integer getW_line() {
        return w_line;
    }

    public void setW_line(Integer w_line) {
        this.w_line = w_line;
    }

    public Integer getW_unicode() {
        return w_unicode;
    }

    public void setW_unicode(Integer w_unicode) {
        this.w_unicode = w_unicode;
    }

    public Integer getW_type() {
        return w_type;
    }

    public void setW_type(Integer w_type) {
        this.w_type = w_type;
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
}
