/*
 * Callback that receives a list of PageModel items once they are fetched.
 */
package ir.drararia.hefzquran.interfaces;

import ir.drararia.hefzquran.model.PageModel;

import java.util.List;

public interface FetchData {
    void fetch(List<PageModel> list);
}
