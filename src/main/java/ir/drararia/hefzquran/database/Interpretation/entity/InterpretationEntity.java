/*
 * Holds one commentary row as a plain mutable bean: InterpretationDao_Impl creates it empty and
 * fills each field through its setter. t_start and t_end stay text, so any range test on them
 * compares strings. Every field may be null except t_id, which defaults to 0.
 */
package ir.drararia.hefzquran.database.Interpretation.entity;

/**
 * One row of interpretation: a commentary text on the ayes t_start..t_end (aye ids).
 */
public class InterpretationEntity {
    private int t_id;
    private String t_start;
    private String t_end;
    private String t_text;

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getT_start() {
        return t_start;
    }

    public void setT_start(String t_start) {
        this.t_start = t_start;
    }

    public String getT_end() {
        return t_end;
    }

    public void setT_end(String t_end) {
        this.t_end = t_end;
    }

    public String getT_text() {
        return t_text;
    }

    public void setT_text(String t_text) {
        this.t_text = t_text;
    }
}
