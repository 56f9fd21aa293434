/*
 * Holds six strings (a_id, filename, start, end, t_segments and mark_positions). The only
 * constructor sets all six, and each can be replaced through its setter.
 */
package ir.drararia.hefzquran.model;

public class MemoPlayerModel {

    private String a_id;
    private String filename;
    private String start;
    private String end;
    /**
     * t_segments and mark_positions are single strings. Splitting them into parts is left to
     * whatever code reads them.
     */
    private String t_segments;
    private String mark_positions;

    /**
     * The argument order is a_id, start, end, filename, t_segments, mark_positions, which differs
     * from the field order. Since all six are Strings, a swapped argument still compiles and lands
     * in the wrong field.
     */
    public MemoPlayerModel(String a_id, String start, String end, String filename, String t_segments, String mark_positions) {
        this.a_id = a_id;
        this.start = start;
        this.end = end;
        this.t_segments = t_segments;
        this.filename = filename;
        this.mark_positions = mark_positions;
    }

    public void setMark_positions(String mark_positions) {
        this.mark_positions = mark_positions;
    }

    public String getMark_positions() {
        return mark_positions;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getT_segments() {
        return t_segments;
    }

    public void setT_segments(String t_segments) {
        this.t_segments = t_segments;
    }
}
