/*
 * Callback told whether the bottom sheet has been minimized.
 */
package ir.drararia.hefzquran.interfaces;

public interface Minimize {
     void onBottomSheetMinimized(boolean onBottomSheetMinimized);
}
