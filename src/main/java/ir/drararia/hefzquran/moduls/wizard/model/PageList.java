/*
 * Holds pages in order and answers the tree's queries by delegating to each child in list order,
 * so the first match wins and flattened sequences keep that order.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import java.util.ArrayList;

/**
 * An ordered list of pages that is itself a node of the page tree.
 */
public class PageList extends ArrayList<Page> implements PageTreeNode {

    public PageList() {
    }

    public PageList(Page... pages) {
        for (Page page : pages) {
            add(page);
        }
    }

    @Override
    public Page findByKey(String key) {
        for (Page childPage : this) {
            Page found = childPage.findByKey(key);
            if (found != null) {
                return found;
            }
        }
        // Also the result for an empty list.
        return null;
    }

    @Override
    public void flattenCurrentPageSequence(ArrayList<Page> dest) {
        for (Page childPage : this) {
            childPage.flattenCurrentPageSequence(dest);
        }
    }
}
