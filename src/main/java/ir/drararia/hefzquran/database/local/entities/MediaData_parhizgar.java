/*
 * Carries media data for one a_id: a_page, ayepos, filename, fpos and three int pairs,
 * h_start/h_end, t_start/t_end and min_w_line/max_w_line. It repeats MediaData_menshawi and
 * MediaData_noaina field for field while sharing no type with them beyond Object, so a change to
 * the layout of one has to be made to the others by hand.
 */
package ir.drararia.hefzquran.database.local.entities;

public class MediaData_parhizgar {
    private  String a_id;

    private int a_page;

    private int ayepos;

    private String filename;

    private int fpos;

    private int h_end;

    private int h_start;

    private int max_w_line;

    private int min_w_line;

    private int t_end;

    private int t_start;

    /**
     * h_end comes before h_start and t_end before t_start in the argument list; because every one
     * is an int, a swapped pair compiles and is stored reversed.
     */
    public MediaData_parhizgar(String a_id, int a_page, int ayepos, String filename, int fpos, int h_end, int h_start, int max_w_line, int min_w_line, int t_end, int t_start) {
        this.a_id = a_id;
        this.a_page = a_page;
        this.ayepos = ayepos;
        this.filename = filename;
        this.fpos = fpos;
        this.h_end = h_end;
        this.h_start = h_start;
        this.max_w_line = max_w_line;
        this.min_w_line = min_w_line;
        this.t_end = t_end;
        this.t_start = t_start;
    }

    /**
     * Leaves the ints at 0 and a_id and filename null; no start-before-end or min-below-max rule
     * is enforced.
     */
    public MediaData_parhizgar() {
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getA_page() {
        return a_page;
    }

    public void setA_page(int a_page) {
        this.a_page = a_page;
    }

    public int getAyepos() {
        return ayepos;
    }

    public void setAyepos(int ayepos) {
        this.ayepos = ayepos;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getFpos() {
        return fpos;
    }

    public void setFpos(int fpos) {
        this.fpos = fpos;
    }

    public int getH_end() {
        return h_end;
    }

    public void setH_end(int h_end) {
        this.h_end = h_end;
    }

    public int getH_start() {
        return h_start;
    }

    public void setH_start(int h_start) {
        this.h_start = h_start;
    }

    public int getMax_w_line() {
        return max_w_line;
    }

    public void setMax_w_line(int max_w_line) {
        this.max_w_line = max_w_line;
    }

    public int getMin_w_line() {
        return min_w_line;
    }

    public void setMin_w_line(int min_w_line) {
        this.min_w_line = min_w_line;
    }

    public int getT_end() {
        return t_end;
    }

    public void setT_end(int t_end) {
        this.t_end = t_end;
    }

    public int getT_start() {
        return t_start;
    }

    public void setT_start(int t_start) {
        this.t_start = t_start;
    }
}
