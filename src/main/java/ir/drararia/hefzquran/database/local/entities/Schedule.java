/*
 * Represents one schedule with an id, a date stored as epoch milliseconds, an int completion flag
 * and a description. It fetches its Schedule_Data rows through the database manager by S_ID.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import java.util.Date;
import java.util.List;

public class Schedule {
    private int S_ID;
    private long S_Date;
    private int S_IsComplete;
    private String S_Description;

    /**
     * Both value constructors start S_IsComplete at 0; the two-argument form leaves S_Description
     * null.
     */
    public Schedule(int s_id, long S_Date, String S_Description) {
        S_ID = s_id;
        this.S_Date = S_Date;
        this.S_IsComplete = 0;
        this.S_Description = S_Description;
    }

    public Schedule(int s_id, long S_Date) {
        S_ID = s_id;
        this.S_Date = S_Date;
        this.S_IsComplete = 0;
    }

    public Schedule(){}

    public int getS_ID() {
        return S_ID;
    }
    public void setS_ID(int s_id) {
        S_ID = s_id;
    }
    public long getS_Date() {
        return S_Date;
    }
    public void setS_Date(long s_Date) {
        S_Date = s_Date;
    }
    /**
     * Converts to milliseconds with getTime(); getdS_Date wraps them in a new Date on each call,
     * so changing a returned Date leaves S_Date as it was.
     */
    public void setS_Date(Date s_Date) {
        S_Date = s_Date.getTime();
    }
    public Date getdS_Date() {
        return new Date(S_Date);
    }
    public int getS_IsComplete() {
        return S_IsComplete;
    }
    public void setS_IsComplete(int s_IsComplete) {
        S_IsComplete = s_IsComplete;
    }
    public String getS_Description() {
        return S_Description;
    }
    public void setS_Description(String s_Description) {
        S_Description = s_Description;
    }

    /**
     * Queries by the current S_ID, so the id must be set before calling; the second overload
     * passes complete to the DAO unchanged.
     */
    public List<Schedule_Data> Schedule_Datas(AssetDataBaseManager manager){
        return manager.getDB().schedule_dataDao().getScheduleDatasBySchedule(S_ID);
    }

    public List<Schedule_Data> Schedule_Datas(AssetDataBaseManager manager,int complete){
        return manager.getDB().schedule_dataDao().getScheduleDatasBySchedule(S_ID,complete);
    }
}
