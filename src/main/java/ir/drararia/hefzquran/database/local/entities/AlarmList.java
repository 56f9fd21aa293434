package ir.drararia.hefzquran.database.local.entities;

/**
 * One row of alarmList: an alarm group shown in the alarm list, keyed by id.
 */
public class AlarmList {
    private int id;
    private String title;

    public AlarmList() {
    }

    public AlarmList(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
