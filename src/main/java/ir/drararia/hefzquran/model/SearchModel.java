/*
 * Mutable holder for a searchable text with and without signs, plus its a_id. All three fields
 * stay null until their setters are called.
 */
package ir.drararia.hefzquran.model;

public class SearchModel {
    private String signed_text;
    private String unsigned_text;
    private String a_id;

    public String getSigned_text() {
        return signed_text;
    }

    public void setSigned_text(String signed_text) {
        this.signed_text = signed_text;
    }


    public String getUnsigned_text() {
        return unsigned_text;
    }

    public void setUnsigned_text(String unsigned_text) {
        this.unsigned_text = unsigned_text;
    }


    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }
}
