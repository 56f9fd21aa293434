/*
 * Declares reads of aye position records: all positions on one page number, positions for a list
 * of aye ids, and span details for one aye id.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.model.AyePositions;
import ir.drararia.hefzquran.model.PageAyePositions;

import java.util.List;

public interface AyePosDao {

    List<PageAyePositions> getCurrentPageAllAyesPositions(int currentPage);

    List<PageAyePositions> getReservedListAyesPositions(List<String> ayeIds);

    AyePositions fetchAyeSpanInfo(String ayeId);
}
