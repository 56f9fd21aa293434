/*
 * Declares the tag operations: add, remove, list all, list ids, and read the tag texts of one aye.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.Tag;

import java.util.List;

public interface TagDao {

    long insert(Tag tag);

    void delete(int t_id);

    List<Tag> load();

    List<Integer> loadTagIds();

    List<String> fetchAyeTags(String a_id);
}
