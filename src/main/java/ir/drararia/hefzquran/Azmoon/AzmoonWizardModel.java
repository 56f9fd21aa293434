/*
 * Wizard model whose root page list starts empty and is kept in the pages field, so callers can
 * read or replace it. setmRootPageList updates both the base model and this field, so they refer
 * to the same list.
 */
package ir.drararia.hefzquran.Azmoon;

import android.content.Context;

import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.PageList;

public class AzmoonWizardModel extends AbstractWizardModel {
    private PageList pages;
    public AzmoonWizardModel(Context context) {
        super(context);
    }

    public PageList getPages() {
        return pages;
    }

    public void setPages(PageList pages) {
        this.pages = pages;
    }

    @Override
    protected PageList onNewRootPageList() {
        pages = new PageList();
        return pages;
    }

    @Override
    public void setmRootPageList(PageList pages) {
        super.setmRootPageList(pages);
        this.pages = pages;
    }
}
