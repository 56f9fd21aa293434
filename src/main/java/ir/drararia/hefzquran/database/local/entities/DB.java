/*
 * Pairs db_id with db_ver as boxed Integers, either of which may be null, with only an
 * all-argument constructor and plain accessors.
 */
package ir.drararia.hefzquran.database.local.entities;

public class DB {

    private Integer db_id;
    private Integer db_ver;

    public DB(Integer db_id, Integer db_ver) {
        this.db_id = db_id;
        this.db_ver = db_ver;
    }

    public Integer getDb_id() {
        return db_id;
    }

    public void setDb_id(Integer db_id) {
        this.db_id = db_id;
    }

    public Integer getDb_ver() {
        return db_ver;
    }

    public void setDb_ver(Integer db_ver) {
        this.db_ver = db_ver;
    }
}
