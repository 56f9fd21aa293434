/*
 * Bundles three StringBuilders, two Spannables and a page number into one object, so they can be
 * created, passed around and updated together.
 */
package ir.drararia.hefzquran.model;

import android.text.Spannable;

public class PageStructure {

    private StringBuilder sb_sure;
    private StringBuilder sb_content;
    private Spannable ss_sure;
    private Spannable ss_content;
    private int pageNo;
    private StringBuilder sb_besm;

    /**
     * Leaves every reference null and pageNo at 0 until the setters fill them in.
     */
    public PageStructure() {
    }

    /**
     * sb_besm is the third parameter here but the last field, so match arguments by the parameter
     * list, not by the field order.
     */
    public PageStructure(StringBuilder sb_sure, StringBuilder sb_content, StringBuilder sb_besm, Spannable ss_sure, Spannable ss_content, int pageNo) {
        this.sb_sure = sb_sure;
        this.sb_content = sb_content;
        this.ss_sure = ss_sure;
        this.ss_content = ss_content;
        this.pageNo = pageNo;
        this.sb_besm = sb_besm;
    }

    /**
     * Returns the stored StringBuilder itself, so appending to the result also changes the text
     * held by this object.
     */
    public StringBuilder getSb_sure() {
        return sb_sure;
    }

    public void setSb_sure(StringBuilder sb_sure) {
        this.sb_sure = sb_sure;
    }

    public StringBuilder getSb_content() {
        return sb_content;
    }

    public void setSb_content(StringBuilder sb_content) {
        this.sb_content = sb_content;
    }

    public Spannable getSs_sure() {
        return ss_sure;
    }

    public void setSs_sure(Spannable ss_sure) {
        this.ss_sure = ss_sure;
    }

    public Spannable getSs_content() {
        return ss_content;
    }

    public void setSs_content(Spannable ss_content) {
        this.ss_content = ss_content;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public StringBuilder getSb_besm() {
        return sb_besm;
    }

    public void setSb_besm(StringBuilder sb_besm) {
        this.sb_besm = sb_besm;
    }
}
