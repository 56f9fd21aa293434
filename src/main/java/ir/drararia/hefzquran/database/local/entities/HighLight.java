/*
 * A plain mutable holder with a no-arg constructor and a setter for every field, so a row can be
 * filled one column at a time. The six-argument constructor sets the page, the span bounds, s_id,
 * a_id and tv_tag. It leaves id at 0 and color_span and a_tag null until their setters run.
 */
package ir.drararia.hefzquran.database.local.entities;

/**
 * One row of highLight: a marked span (start..end, relative to its text view) on a page.
 */
public class HighLight {
    private int id;
    private int a_page;
    private int start;
    private int end;
    /**
     * s_id is a boxed Integer, so unlike the int fields it can be null, and unboxing a null value
     * throws.
     */
    private Integer s_id;
    private String a_id;
    private String color_span;
    private String tv_tag;
    private String a_tag;

    /**
     * Every field starts at its default here: the ints are 0 and the references are null.
     */
    public HighLight() {
    }

    public HighLight(int a_page, int start, int end, Integer s_id, String a_id, String tv_tag) {
        this.a_page = a_page;
        this.start = start;
        this.end = end;
        this.s_id = s_id;
        this.a_id = a_id;
        this.tv_tag = tv_tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getA_page() {
        return a_page;
    }

    public void setA_page(int a_page) {
        this.a_page = a_page;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public Integer getS_id() {
        return s_id;
    }

    public void setS_id(Integer s_id) {
        this.s_id = s_id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getColor_span() {
        return color_span;
    }

    public void setColor_span(String color_span) {
        this.color_span = color_span;
    }

    public String getTv_tag() {
        return tv_tag;
    }

    public void setTv_tag(String tv_tag) {
        this.tv_tag = tv_tag;
    }

    public String getA_tag() {
        return a_tag;
    }

    public void setA_tag(String a_tag) {
        this.a_tag = a_tag;
    }
}
