/*
 * Callback taking the left and top float coordinates to move a marker to.
 */
package ir.drararia.hefzquran.interfaces;

public interface MarkerPosition{
    void moveMarkerToPosition(float positionLeft, float positionTop);
}
