/*
 * Declares reads and writes keyed by file name strings: fetching one Menshawi_timing, listing file
 * names by a start and end name or by a list, and reading or replacing two string values per file
 * name.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.Menshawi_timing;
import ir.drararia.hefzquran.model.MemoPlayerModel;

import java.util.List;

public interface Menshawi_timingDao {

    Menshawi_timing fetchItem(String file_name);

    List<String> getFileNames(String start_file_name, String end_file_name);

    List<String> getFileNames(List<String> file_name);

    List<MemoPlayerModel> fetchMemoPlayerData(List<String> a_id);

    void update_tSegments(String t_segments, String file_name);

    void update_markPositions(String mark_positions, String file_name);

    String getTSegments(String file_name);

    String getMarkPositions(String file_name);
}
