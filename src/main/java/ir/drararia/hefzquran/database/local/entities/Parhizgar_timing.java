/*
 * Carries six String fields for one entry keyed by a_id: start, end, t_segments, filename and
 * mark_positions. Every field, start and end included, is a String, so this class does no parsing
 * or range checks on any of them.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Parhizgar_timing {
    private String a_id;
    private String start;
    private String end;
    private String t_segments;
    private String filename;
    private String mark_positions;

    /**
     * Arguments go to fields in declaration order; since all six share the String type, passing
     * two of them in swapped positions still compiles.
     */
    public Parhizgar_timing(String a_id, String start, String end, String t_segments, String filename, String mark_positions) {
        this.a_id = a_id;
        this.start = start;
        this.end = end;
        this.t_segments = t_segments;
        this.filename = filename;
        this.mark_positions = mark_positions;
    }

    /**
     * Leaves all six fields null until their setters run.
     */
    public Parhizgar_timing(){}

    public String getMark_positions() {
        return mark_positions;
    }

    public void setMark_positions(String mark_positions) {
        this.mark_positions = mark_positions;
    }

    public String getT_segments() {
        return t_segments;
    }
    public void setT_segments(String t_segments) {
        this.t_segments = t_segments;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
