/*
 * Holds LD_ID, a from/to line pair, a page and the owning L_ID, and navigates both ways: down to
 * its LessonLine rows by LD_ID and up to its Lesson by L_ID. With Lesson and LessonLine it forms a
 * chain walked through AssetDataBaseManager's DAOs, each step a fresh query.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.database.AssetDataBaseManager;

import java.util.List;

public class LessonData {

    private int LD_ID;

    private int LD_FromLine;

    private int LD_ToLine;

    private int LD_Page;

    private int L_ID;

    public LessonData() {}

    /**
     * The last parameter is spelled l_ID but fills L_ID, the key lesson() uses to reach the
     * parent.
     */
    public LessonData(int LD_ID, int LD_FromLine, int LD_ToLine, int LD_Page, int l_ID) {
        this.LD_ID = LD_ID;
        this.LD_FromLine = LD_FromLine;
        this.LD_ToLine = LD_ToLine;
        this.LD_Page = LD_Page;
        this.L_ID = l_ID;
    }

    public int getLD_ID() {
        return LD_ID;
    }

    public void setLD_ID(int LD_ID) {
        this.LD_ID = LD_ID;
    }

    public int getLD_FromLine() {
        return LD_FromLine;
    }

    public void setLD_FromLine(int lD_FromLine) {
        this.LD_FromLine = lD_FromLine;
    }

    public int getLD_ToLine() {
        return LD_ToLine;
    }

    public void setLD_ToLine(int lD_ToLine) {
        this.LD_ToLine = lD_ToLine;
    }

    public int getLD_Page() {
        return LD_Page;
    }

    public void setLD_Page(int lD_Page) {
        this.LD_Page = lD_Page;
    }

    public int getL_ID() {
        return L_ID;
    }

    public void setL_ID(int l_ID) {
        this.L_ID = l_ID;
    }

    /**
     * Keyed by this row's LD_ID, the same value LessonLine.lessonData uses to come back up to this
     * row.
     */
    public List<LessonLine> lessonLines(AssetDataBaseManager op){
        return op.getDB().lessonLineDao().getLessonLines(this.LD_ID);
    }

    /**
     * Returns whatever getLesson yields for L_ID; a default-built object queries id 0.
     */
    public Lesson lesson(AssetDataBaseManager op){
        return op.getDB().lessonDao().getLesson(this.L_ID);
    }
}
