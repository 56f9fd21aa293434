/*
 * Pairs an integer id with a name and can fetch the Schedule_Data rows linked to that id through
 * the DAO reached from a given AssetDataBaseManager.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import java.util.List;

public class Type {

    private int T_ID;
    private String T_Name;

    public Type() {
    }

    public Type(int T_ID, String T_Name) {
        this.T_ID = T_ID;
        this.T_Name = T_Name;
    }

    public int getT_ID() {
        return T_ID;
    }

    public void setT_ID(int t_ID) {
        T_ID = t_ID;
    }

    public String getT_Name() {
        return T_Name;
    }

    public void setT_Name(String t_Name) {
        T_Name = t_Name;
    }

    /**
     * Runs the DAO lookup on every call with the current T_ID and caches nothing. Changing T_ID
     * through the setter changes what later calls return.
     */
    public List<Schedule_Data> Schedule_Datas(AssetDataBaseManager assetDataBaseManager) {
        return assetDataBaseManager.getDB().schedule_dataDao().getScheduleDatasByType(this.T_ID);
    }
}
