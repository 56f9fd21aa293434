/*
 * Plain mutable holder with only the default constructor, so every value comes from its setter. It
 * has nine String fields (a_id, filename, h_start, h_end, t_start, t_end, fpos, ayepos, a_page)
 * and two int fields, min_w_line and max_w_line.
 */
package ir.drararia.hefzquran.model;

public class MediaPlayerModel {
    private String a_id;
    private String filename;
    /**
     * The start and end values are kept as Strings, so any numeric use needs parsing by the
     * caller.
     */
    private String h_start;
    private String h_end;
    private String t_start;
    private String t_end;
    private String fpos;
    private String ayepos;
    /**
     * a_page is a String here, unlike the int or Integer page fields in the other models, so it
     * must be parsed before numeric comparison.
     */
    private String a_page;
    /**
     * Until set, both int fields hold 0, which cannot be told apart from a real 0.
     */
    private int min_w_line;
    private int max_w_line;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getH_start() {
        return h_start;
    }

    public void setH_start(String h_start) {
        this.h_start = h_start;
    }

    public String getH_end() {
        return h_end;
    }

    public void setH_end(String h_end) {
        this.h_end = h_end;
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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFpos() {
        return fpos;
    }

    public void setFpos(String fpos) {
        this.fpos = fpos;
    }

    public String getAyepos() {
        return ayepos;
    }

    public void setAyepos(String ayepos) {
        this.ayepos = ayepos;
    }

    public String getA_page() {
        return a_page;
    }

    public void setA_page(String a_page) {
        this.a_page = a_page;
    }

    public int getMin_w_line() {
        return min_w_line;
    }

    public void setMin_w_line(int min_w_line) {
        this.min_w_line = min_w_line;
    }

    public int getMax_w_line() {
        return max_w_line;
    }

    public void setMax_w_line(int max_w_line) {
        this.max_w_line = max_w_line;
    }
}
