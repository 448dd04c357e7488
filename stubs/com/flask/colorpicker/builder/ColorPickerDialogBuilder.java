// Stand-in for ColorPickerDialogBuilder of the ColorPicker library (com.flask.colorpicker), which no
// registry serves. It builds an AlertDialog with a single-choice list of `density` fully saturated
// hues, each shown as a coloured square and its hex code. The initial colour takes the place of the
// hue nearest to it and starts selected. The wheel type does not change this list.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/**
 * The dialog holds a single-choice list, not the library's ColorPickerView wheel with its
 * lightness slider, so density sets the number of list rows rather than the circles on a wheel.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        final Integer[] colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        int selected = Math.round(hsv[0] * density / 360f) % density;
        colors[selected] = initialColor;

        CharSequence[] names = new CharSequence[density];
        for (int i = 0; i < density; i++) {
            SpannableString name = new SpannableString(
                    String.format("\u25A0 #%06X", colors[i] & 0xFFFFFF));
            name.setSpan(new ForegroundColorSpan(colors[i]), 0, 1, 0);
            names[i] = name;
        }
        // The list keeps the checked row itself, so no item listener is needed.
        builder.setSingleChoiceItems(names, selected, null);
        builder.setPositiveButton(positiveText, (d, which) -> {
            int checked = ((AlertDialog) d).getListView().getCheckedItemPosition();
            positiveListener.onClick(d, colors[checked], colors);
        });
        return builder.create();
    }
}
