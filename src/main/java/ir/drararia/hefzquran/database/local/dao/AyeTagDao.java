/*
 * Declares tagging of ayes: adding aye-tag pairs, removing one pair, and listing the pairs or tag
 * ids for an aye id.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.AyeTag;

import java.util.List;

public interface AyeTagDao {
    void insert(AyeTag... ayeTag);

    void delete(String a_id, int tag_id);

    List<AyeTag> findAllTagCurrentAye(String a_id);

    List<Integer> findAllCurrentAyeTagIds(String a_id);
}
