/*
 * Generic click callback giving the clicked view, its position and the item of type T.
 */
package ir.drararia.hefzquran.interfaces;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, int position, T item);
}
