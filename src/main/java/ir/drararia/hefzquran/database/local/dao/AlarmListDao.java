/*
 * Declares the alarmList data access: inserting single or batched AlarmList rows, deleting them,
 * and reading their count, all rows and the highest id.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.AlarmList;

import java.util.List;

public interface AlarmListDao {
    void insert(List<AlarmList> list);

    void insert(AlarmList... list);

    void deleteAlarm(AlarmList... list);

    int getNumRows();

    List<AlarmList> getData();

    int getLastRowId();
}
