/*
 * Mutable holder for one word record with a String a_id and nine boxed fields, set through the
 * ten-argument constructor or per-field setters. Every field can hold null.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Words_taha {
    /**
     * All numeric fields are Integer rather than int, so a null can be stored, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer w_id;

    /**
     * Unlike w_id and the other numeric fields, a_id is a String, so comparisons with integer ids
     * need an explicit conversion.
     */
    private String a_id;

    private String w_text;

    private Integer w_start;

    private Integer w_end;

    private String w_meaningAR;

    private String w_meaningFR;

    private Integer w_line;

    private Integer w_unicode;

    private Integer w_type;

    /**
     * Arguments follow the field declaration order. w_start and w_end are adjacent Integers, as
     * are w_line, w_unicode and w_type, so swapping two of them still compiles and silently
     * mislabels the values.
     */
    public Words_taha(Integer w_id, String a_id, String w_text, Integer w_start, Integer w_end, String w_meaningAR, String w_meaningFR, Integer w_line, Integer w_unicode, Integer w_type) {
        this.w_id = w_id;
        this.a_id = a_id;
        this.w_text = w_text;
        this.w_start = w_start;
        this.w_end = w_end;
        this.w_meaningAR = w_meaningAR;
        this.w_meaningFR = w_meaningFR;
        this.w_line = w_line;
        this.w_unicode = w_unicode;
        this.w_type = w_type;
    }

    public Integer getW_id() {
        return w_id;
    }

    public void setW_id(Integer w_id) {
        this.w_id = w_id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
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

    public String getW_meaningFR() {
        return w_meaningFR;
    }

    public void setW_meaningFR(String w_meaningFR) {
        this.w_meaningFR = w_meaningFR;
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
}
