/*
 * Declares adding a Type row and reading one back by T_ID.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.Type;

public interface TypeDao {

    void add(Type type);

    Type getType(int T_ID);
}
