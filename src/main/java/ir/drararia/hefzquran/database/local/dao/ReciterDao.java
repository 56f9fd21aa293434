/*
 * Declares Room access to the reciter table: inserting one or several Reciter rows, reading all
 * rows, and reading one whole row or a single column by reciter_id. The single columns are the
 * names, folder, image URL and art.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.Reciter;

import java.util.List;

@Dao
public interface ReciterDao {
    @Insert
    void insert(Reciter rec);
    @Insert
    void insert(Reciter... recs);
    @Query("select * from reciter")
    List<Reciter> fetchAll();
    @Query("select name_fa from reciter where reciter_id=:id")
    String fetchNameFa(int id);
    @Query("select name_en from reciter where reciter_id=:id")
    String fetchNameEn(int id);
    @Query("select name_ar from reciter where reciter_id=:id")
    String fetchNameAr(int id);
    @Query("select folder from reciter where reciter_id=:id")
    String fetchFolder(int id);
    @Query("select img_url from reciter where reciter_id=:id")
    String fetchUrl(int id);
    @Query("select * from reciter where reciter_id=:id")
    Reciter fetchReciter(int id);
    @Query("select art from reciter where reciter_id=:id")
    String fetchArt(int id);

}
