/*
 * Declares the three reads on the commentary table: a row count, every row, and the rows whose
 * start aye falls in a range.
 */
package ir.drararia.hefzquran.database.Interpretation.dao;

import ir.drararia.hefzquran.database.Interpretation.entity.InterpretationEntity;

import java.util.List;

public interface InterpretationDao {

    int getSize();

    List<InterpretationEntity> data();

    List<InterpretationEntity> getInterpretationRange(String startAye, String endAye);
}
