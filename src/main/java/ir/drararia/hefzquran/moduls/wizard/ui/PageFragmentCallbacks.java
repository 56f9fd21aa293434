package ir.drararia.hefzquran.moduls.wizard.ui;

import ir.drararia.hefzquran.moduls.wizard.model.Page;

/**
 * A call-back interface that fragments can use to obtain information about their host (i.e., the
 * activity in which the fragment is placed).
 */
public interface PageFragmentCallbacks {
    /**
     * Returns the page stored under key; called from onCreate and onDetach.
     */
    Page onGetPage(String key);
}
