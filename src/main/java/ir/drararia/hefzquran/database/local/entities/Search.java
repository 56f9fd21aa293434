/*
 * Holds a String a_id with two text forms, unsigned_text and signed_text. It has only the implicit
 * no-argument constructor, so every field starts null until its setter runs.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Search {
    private String a_id;
    private String unsigned_text;
    private String signed_text;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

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

}
