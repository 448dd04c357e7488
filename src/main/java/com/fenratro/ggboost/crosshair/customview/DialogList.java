/*
 * The caller passes drawable ids and a listener. The grid shows one image per id, and the listener
 * learns only the tapped position, which it must map back to its own list.
 */
package com.fenratro.ggboost.crosshair.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.crosshair.interfaces.ItemListDialogClick;

import java.util.List;

/**
 * A grid of drawable ids. A tap reports the position to the listener and closes the dialog.
 */
public class DialogList extends Dialog {

    public DialogList(Context context, List<Integer> list, ItemListDialogClick listener) {
        super(context);
        setContentView(R.layout.item_row_crosshair_layout_dialog_list);
        GridView grid = findViewById(R.id.grvCrossHair);
        grid.setAdapter(new ArrayAdapter<Integer>(context, R.layout.item_row_cross_hair_list, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when there is one; the cast holds only while the root
                // view of the row layout is an ImageView.
                ImageView image = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.item_row_cross_hair_list, parent, false));
                image.setImageResource(getItem(position));
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Every tap closes the dialog, so at most one choice is reported each time it is
            // shown.
            listener.onItemClick(position);
            dismiss();
        });
    }
}
