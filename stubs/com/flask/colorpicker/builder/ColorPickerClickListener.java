// Stand-in for ColorPickerClickListener of the ColorPicker library (com.flask.colorpicker), which
// no registry serves: called with the chosen colour and all colours the dialog offered.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
