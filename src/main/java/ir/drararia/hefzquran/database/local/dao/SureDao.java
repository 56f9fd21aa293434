/*
 * Declares read-only queries over the Sure table, and over the Aye table for page lookups: full
 * rows, names, single fields by sure number, the neighbours of a sure, and random picks within a
 * range of sure numbers.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.Sure;

import java.util.List;

public interface SureDao {

    List<Sure> getAllSure();

    List<String> getAllSure_str();

    List<String> getAllSureNames();

    String getSureName(int sureNo);

    /**
     * Overload keyed by an aye id string rather than a sure number.
     */
    String getSureName(String a_id);

    String getSureNameAsId(int sureNo);

    String getSureNAmeAsPage(int pageNo);

    int getSureNoAsPage(int pageNo);

    int getLastSureNoAsPage(int pageNo);

    int getJozAsPage(int pageNo);

    int getSureTedadAye(int sureNo);

    int getSureId(String name);

    String getSure_sname_meaningFa(int sureNo);

    /**
     * Boxed return types let these two report a NULL column or a missing row as null.
     */
    Integer getSure_location(int sureNo);

    Integer getsureJoz(int sureNo);

    String getSureMohtavaAsS_Id(int sureNo);

    String getSureRevayatAsS_Id(int sureNo);

    String getSureOtherNAsS_Id(int sureNo);

    String getBeforeSure(int sureNo);

    String getAfterSure(int sureNo);

    List<String> get2PreSureNames(int sureNo);

    List<String> get2NextSureNames(int sureNo);

    List<String> getRandomSureNames1(int fromSure, int toSure, List<Integer> exceptIds, int count);

    List<String> getRandomSureNames2(int fromSure, int toSure, List<String> exceptNames, int count);

    int getRandomSureId(int fromSure, int toSure, int minAyes);
}
