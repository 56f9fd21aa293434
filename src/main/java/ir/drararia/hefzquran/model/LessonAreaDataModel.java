/*
 * Holds four Integers (L_ID, LD_Page, LD_FromLine and LD_ToLine). It can be built empty, from the
 * four values, or by copying them out of a LessonData entity.
 */
package ir.drararia.hefzquran.model;

import ir.drararia.hefzquran.database.local.entities.LessonData;

public class LessonAreaDataModel {
    /**
     * Boxed Integers allow null, which is what the no-argument constructor leaves in all four
     * fields.
     */
    private Integer L_ID;
    private Integer LD_Page;
    private Integer LD_FromLine;
    private Integer LD_ToLine;

    public LessonAreaDataModel() {
    }

    public LessonAreaDataModel(Integer l_ID, Integer LD_Page, Integer LD_FromLine, Integer LD_ToLine) {
        L_ID = l_ID;
        this.LD_Page = LD_Page;
        this.LD_FromLine = LD_FromLine;
        this.LD_ToLine = LD_ToLine;
    }

    /**
     * Copies the four values through the LessonData getters, so later setter calls on this model
     * do not touch the entity. A null lessonData throws NullPointerException.
     */
    public LessonAreaDataModel(LessonData lessonData) {
        this.L_ID = lessonData.getL_ID();
        this.LD_Page = lessonData.getLD_Page();
        this.LD_FromLine = lessonData.getLD_FromLine();
        this.LD_ToLine = lessonData.getLD_ToLine();
    }

    public Integer getL_ID() {
        return L_ID;
    }

    public void setL_ID(Integer l_ID) {
        L_ID = l_ID;
    }

    public Integer getLD_Page() {
        return LD_Page;
    }

    public void setLD_Page(Integer LD_Page) {
        this.LD_Page = LD_Page;
    }

    public Integer getLD_FromLine() {
        return LD_FromLine;
    }

    public void setLD_FromLine(Integer LD_FromLine) {
        this.LD_FromLine = LD_FromLine;
    }

    public Integer getLD_ToLine() {
        return LD_ToLine;
    }

    public void setLD_ToLine(Integer LD_ToLine) {
        this.LD_ToLine = LD_ToLine;
    }
}
