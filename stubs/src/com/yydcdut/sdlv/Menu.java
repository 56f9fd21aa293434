// Stand-in for SlideAndDragListView's Menu (com.yydcdut.sdlv): the buttons a row's slide menu
// holds, and what a menu item click may ask for.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    /**
     * Answers of OnMenuItemClickListener: leave the row as it is, or delete it. Any other answer
     * closes the menu.
     */
    public static final int ITEM_NOTHING = 0;
    public static final int ITEM_DELETE_FROM_BOTTOM_TO_TOP = 2;

    final boolean transparentWhileDragging;
    final List<MenuItem> items = new ArrayList<>();

    /**
     * transparentWhileDragging: whether a dragged row is shown half see-through.
     */
    public Menu(boolean transparentWhileDragging) {
        this.transparentWhileDragging = transparentWhileDragging;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
