package ir.drararia.hefzquran.database.translation.entity;

/**
 * One row of translation: the translated text of the aye a_id.
 */
public class TranslationEntity {
    private String a_id;
    private String tr_text;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getTr_text() {
        return tr_text;
    }

    public void setTr_text(String tr_text) {
        this.tr_text = tr_text;
    }
}
