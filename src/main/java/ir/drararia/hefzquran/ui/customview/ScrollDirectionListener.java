/*
 * Callback pair reporting whether a scroll moved upward or downward.
 */
package ir.drararia.hefzquran.ui.customview;

public interface ScrollDirectionListener {
    void onScrollUp();
    void onScrollDown();
}
