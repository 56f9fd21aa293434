/*
 * Ties an A_ID string to the LessonData row named by LD_ID, and fetches that parent through
 * lessonDataDao.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

public class LessonLine {

    private int LL_ID;

    private String A_ID;

    private int LD_ID;

    public LessonLine() {
    }

    /**
     * Leaves LL_ID at 0; only the three-argument constructor or setLL_ID gives it another value.
     */
    public LessonLine(String A_ID, int LD_ID) {
        this.A_ID = A_ID;
        this.LD_ID = LD_ID;
    }

    public LessonLine(int LL_ID, String A_ID, int LD_ID) {
        this.LL_ID = LL_ID;
        this.A_ID = A_ID;
        this.LD_ID = LD_ID;
    }

    public int getLL_ID() {
        return LL_ID;
    }

    public void setLL_ID(int LL_ID) {
        this.LL_ID = LL_ID;
    }

    public String getA_ID() {
        return A_ID;
    }

    public void setA_ID(String A_ID) {
        this.A_ID = A_ID;
    }

    public int getLD_ID() {
        return LD_ID;
    }

    public void setLD_ID(int LD_ID) {
        this.LD_ID = LD_ID;
    }

    /**
     * Queries by LD_ID on every call, with no caching, and returns whatever the DAO yields for
     * that id.
     */
    public LessonData lessonData(AssetDataBaseManager op){
        return op.getDB().lessonDataDao().getLessonData(this.LD_ID);
    }
}
