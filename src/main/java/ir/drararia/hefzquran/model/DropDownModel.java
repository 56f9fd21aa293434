/*
 * Holds a display string and an int named chbx. The only constructor sets both together, and each
 * can be changed through its setter.
 */
package ir.drararia.hefzquran.model;

public class DropDownModel {
    private String content;
    private int chbx;

    public DropDownModel(String content, int chbx) {
        this.content = content;
        this.chbx = chbx;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getChbx() {
        return chbx;
    }

    public void setChbx(int chbx) {
        this.chbx = chbx;
    }
}
