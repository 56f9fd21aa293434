/*
 * Holds L_ID, L_Number and L_Type, and fetches its related rows through the DAOs an
 * AssetDataBaseManager exposes, always keyed by L_ID.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import java.util.List;

public class Lesson {

    private int L_ID;

    private int L_Number;

    private int L_Type;

    public Lesson() {}

    public Lesson(int L_ID, int L_Number, int l_Type) {
        this.L_ID = L_ID;
        this.L_Number = L_Number;
        this.L_Type = l_Type;
    }

    public int getL_ID() {
        return L_ID;
    }

    public void setL_ID(int l_ID) {
        this.L_ID = l_ID;
    }

    public int getL_Number() {
        return L_Number;
    }

    public void setL_Number(int l_Number) {
        this.L_Number = l_Number;
    }

    public int getL_Type() {
        return L_Type;
    }

    public void setL_Type(int l_Type) {
        this.L_Type = l_Type;
    }

    /**
     * Queries on every call with no caching, so repeated calls reach the database again, and a
     * Lesson whose L_ID is still 0 asks for id 0.
     */
    public List<LessonData> lessonDatas(AssetDataBaseManager op){
        return op.getDB().lessonDataDao().getLessonDatas(this.L_ID);
    }

    /**
     * Same pattern as lessonDatas, against schedule_dataDao.
     */
    public List<Schedule_Data> scheduleDatas(AssetDataBaseManager op){
        return op.getDB().schedule_dataDao().getScheduleDatasByLesson(this.L_ID);
    }
}
