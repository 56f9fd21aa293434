/*
 * Holds timing data for one a_id entirely as Strings: start, end, t_segments, filename and
 * mark_positions. Nothing here parses them, so whatever form they carry is decoded by callers; the
 * class matches Noaina_timing field for field.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Menshawi_timing {

    private String a_id;

    private String start;

    private String end;

    private String t_segments;

    private String filename;

    private String mark_positions;

    /**
     * All six parameters are Strings in the order a_id, start, end, t_segments, filename,
     * mark_positions, so swapping start and end, or segments and positions, compiles without
     * error.
     */
    public Menshawi_timing(String a_id, String start, String end, String t_segments, String filename, String mark_positions) {
        this.a_id = a_id;
        this.start = start;
        this.end = end;
        this.t_segments = t_segments;
        this.filename = filename;
        this.mark_positions = mark_positions;
    }

    /**
     * Leaves every field null, so callers parsing these strings must handle null before any setter
     * runs.
     */
    public Menshawi_timing() {
    }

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
