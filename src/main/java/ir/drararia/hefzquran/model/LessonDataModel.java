/*
 * Holds four values: an Integer a_page, a String a_id, an Integer w_line and an Integer position.
 * The only constructor sets all four together. The Integer fields may be null and throw if unboxed
 * while null.
 */
package ir.drararia.hefzquran.model;

public class LessonDataModel {
    private Integer a_page;
    private String a_id;
    private Integer w_line;
    private Integer position;

    /**
     * Arguments follow the field order: page, id, line, then position.
     */
    public LessonDataModel(Integer a_page, String a_id, Integer w_line, Integer position) {
        this.a_page = a_page;
        this.a_id = a_id;
        this.w_line = w_line;
        this.position = position;
    }

    public Integer getA_page() {
        return a_page;
    }

    public void setA_page(Integer a_page) {
        this.a_page = a_page;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public Integer getW_line() {
        return w_line;
    }

    public void setW_line(Integer w_line) {
        this.w_line = w_line;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
