/*
 * Holds one search hit: its result text, a name and the a_id it belongs to, all in public fields.
 */
package ir.drararia.hefzquran.model;

public class SearchIn {
    public String result;
    public String name;
    public String a_id;

    public SearchIn(String result, String name,String a_id) {
        this.result = result;
        this.name = name;
        this.a_id = a_id;
    }

}
