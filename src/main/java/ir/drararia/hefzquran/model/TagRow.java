/*
 * Pairs a piece of tag content with the a_id it belongs to.
 */
package ir.drararia.hefzquran.model;

public class TagRow {
    public String content;
    public String a_id;

    public TagRow(String content, String a_id) {
        this.a_id = a_id;
        this.content = content;
    }

}
