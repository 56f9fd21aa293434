package ir.drararia.hefzquran.model;

/**
 * A word of Words_taha with the aye it belongs to.
 */
public class WordModel {
    private String w_text;
    private String a_id;

    public WordModel(String w_text, String a_id) {
        this.w_text = w_text;
        this.a_id = a_id;
    }

    public String getW_text() {
        return w_text;
    }

    public String getA_id() {
        return a_id;
    }
}
