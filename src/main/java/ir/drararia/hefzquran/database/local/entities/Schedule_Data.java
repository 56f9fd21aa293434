/*
 * Links a schedule (S_ID) and a type (T_ID) to a lesson (L_ID), a page (SD_Page) or both, and
 * resolves those ids to Schedule, Lesson and Type objects through the database manager. L_ID and
 * SD_Page are Integer, so either can be null; the other ids are primitives that default to 0.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

public class Schedule_Data {
    private long SD_ID;
    private Integer L_ID;
    private int S_ID;
    private int T_ID;
    private Integer SD_Page;

    public Schedule_Data(long sd_id, int l_id, int s_id, int t_id , Integer sd_page) {
        SD_ID = sd_id;
        L_ID = l_id;
        S_ID = s_id;
        T_ID = t_id;
        SD_Page = sd_page;
    }

    /**
     * Lesson form: SD_ID stays 0 and SD_Page stays null.
     */
    public Schedule_Data(Integer l_id, int s_id, int t_id) {
        L_ID = l_id;
        S_ID = s_id;
        T_ID = t_id;
    }

    /**
     * Page form: SD_ID stays 0 and L_ID stays null.
     */
    public Schedule_Data(int s_id, int t_id, Integer SD_Page) {
        this.SD_Page = SD_Page;
        S_ID = s_id;
        T_ID = t_id;
    }

    /**
     * The all-int form of (L_ID, S_ID, T_ID), as the schedule and homework screens call it; it
     * makes a call with three ints unambiguous between the two constructors above.
     */
    public Schedule_Data(int l_id, int s_id, int t_id) {
        this(Integer.valueOf(l_id), s_id, t_id);
    }

    public Schedule_Data(){}

    public long getSD_ID() {
        return SD_ID;
    }
    public void setSD_ID(long sd_id) {
        SD_ID = sd_id;
    }
    public Integer getL_ID() {
        return L_ID;
    }
    public void setL_ID(Integer l_id) {
        L_ID = l_id;
    }
    public int getS_ID() {
        return S_ID;
    }
    public void setS_ID(int s_id) {
        S_ID = s_id;
    }
    public int getT_ID() {
        return T_ID;
    }
    public void setT_ID(int t_id) {
        T_ID = t_id;
    }
    public Integer getSD_Page() {
        return SD_Page;
    }
    public void setSD_Page(Integer SD_Page) {
        this.SD_Page = SD_Page;
    }

    public Schedule schedule(AssetDataBaseManager manager){
        return manager.getDB().scheduleDao().getSchedule(S_ID);
    }
    public Lesson lesson(AssetDataBaseManager manager){
        // Returns null without a query when no lesson id is set, which is the case for objects
        // made by the page constructor.
        if (L_ID==null){
            return null;
        }
        return manager.getDB().lessonDao().getLesson(L_ID);
    }
    /**
     * Looks up by T_ID even if it was never set, in which case the id passed is 0.
     */
    public Type type(AssetDataBaseManager manager){
        return manager.getDB().typeDao().getType(T_ID);
    }
}
