package ir.drararia.hefzquran.moduls.wizard.model;

import java.util.ArrayList;

/**
 * Defines the features a class must implement to work with the Page abstraction. Specifically,
 * implementers must be capable of flattening themselves so they can be used as a linear sequence
 * of {@link Page} instances and also be capable of finding the given Page by its key.
 */
public interface PageTreeNode {
    /**
     * Traverse the node's children to collect the {@link Page} instances into a single-level list.
     */
    void flattenCurrentPageSequence(ArrayList<Page> dest);

    /**
     * Finds the page with the given key in the page or its descendants.
     *
     * @return The page with the corresponding key, or null if it could not be found.
     */
    Page findByKey(String key);
}
