/*
 * Declares reading one LessonData row's lines and deleting the lines of test lessons.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.LessonLine;

import java.util.List;

public interface LessonLineDao {

    List<LessonLine> getLessonLines(int LD_ID);

    void deleteAllTest();
}
