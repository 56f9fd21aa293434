/*
 * Lets wizard pages report that one page's data changed, or that the page tree itself changed.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

public interface ModelCallbacks {
    void onPageDataChanged(Page page);

    void onPageTreeChanged();
}
