/*
 * Stores one key, type and value triple as Strings, with an int SP_ID that the three-argument
 * constructor leaves at 0. Its simple name matches Android's SharedPreferences interface, so a
 * class that uses both must fully qualify one of them.
 */
package ir.drararia.hefzquran.database.local.entities;

public class SharedPreferences {
    private int SP_ID;
    private String SP_Key;
    private String SP_Type;
    private String SP_Value;

    public SharedPreferences(String SP_Key, String SP_Type, String SP_Value) {
        this.SP_Key = SP_Key;
        this.SP_Type = SP_Type;
        this.SP_Value = SP_Value;
    }

    public SharedPreferences(){}

    public int getSP_ID() {
        return SP_ID;
    }
    public void setSP_ID(int SP_ID) {
        this.SP_ID = SP_ID;
    }
    public String getSP_Key() {
        return SP_Key;
    }
    public void setSP_Key(String SP_Key) {
        this.SP_Key = SP_Key;
    }
    public String getSP_Type() {
        return SP_Type;
    }
    public void setSP_Type(String SP_Type) {
        this.SP_Type = SP_Type;
    }
    public String getSP_Value() {
        return SP_Value;
    }
    public void setSP_Value(String SP_Value) {
        this.SP_Value = SP_Value;
    }
}
