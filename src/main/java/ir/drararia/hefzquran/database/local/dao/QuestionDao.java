/*
 * Declares Room access to the Question table: inserting questions as varargs or as an ArrayList,
 * and reading every question with a given azmoon_id.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.Question;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface QuestionDao {
    @Insert
    void insertQuestions(Question... questions);

    @Insert
    void insertQuestions(ArrayList<Question> questions);

    @Query("SELECT * from Question where azmoon_id = :azmoon_id")
    List<Question> getAzmoonQuestions(int azmoon_id);



}
