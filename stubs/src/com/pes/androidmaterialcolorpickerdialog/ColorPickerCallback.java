// Stand-in for the material colour picker's ColorPickerCallback
// (com.pes.androidmaterialcolorpickerdialog): told the colour picked.
package com.pes.androidmaterialcolorpickerdialog;

public interface ColorPickerCallback {
    void onColorChosen(int color);
}
