/*
 * Single-method callback whose implementer performs highLightPart when asked.
 */
package ir.drararia.hefzquran.interfaces;

public interface BottomSheet {
    void highLightPart();
}
