// Stand-in for ColorPickerView of the ColorPicker library (com.flask.colorpicker), which no registry
// serves. The app uses only its WHEEL_TYPE enum, so this holds just that.
package com.flask.colorpicker;

/**
 * Unlike the library's class, this is not a View.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
