/*
 * Declares the LessonData access operations: insert, two bulk deletes, and lookups by a single
 * lesson, lesson id arrays, a row id or page arrays.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.model.LessonAreaDataModel;

import java.util.List;

public interface LessonDataDao {
    long add(LessonData ld);

    void deleteAll();

    void deleteAllTest();

    List<LessonData> getLessonDatas(int L_ID);

    List<LessonData> getLessonDatas(Integer[] lessonIds);

    LessonData getLessonData(int LD_ID);

    List<String> getLessonsPages(Integer[] lessonIds);

    List<Integer> getPagesFromLids(Integer[] lessonIds);

    List<String> getLessonsA_IDs(Integer[] pages);

    /**
     * Overload of the pages-only form that also takes a lesson id array.
     */
    List<String> getLessonsA_IDs(Integer[] pages, Integer[] lessonIds);

    List<LessonAreaDataModel> getLessonArea(int[] lessonIds,int page);
}
