/*
 * Declares storage of AzmoonResult records: insert, delete, lookups by id or by a min and max
 * passed as Strings, chart data for a count, and row count and id queries.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.model.AzmoonChartData;

import java.util.List;

public interface AzmoonResultDao {
    void insertAzmoon(AzmoonResult azmoonResult);

    AzmoonResult getAzmoonResult(int resultId);

    List<AzmoonResult> getAllAzmoonResults();

    List<AzmoonResult> getAzmoonResults(String min, String max);

    void deleteAzmoonResult(AzmoonResult azmoonResult);

    List<AzmoonChartData> getAzmoonChartData(int count);

    int getId(int row);

    int getRowCount();

    int getMaxId();
}
