/*
 * Reuses the store-app row binding, then shows the description that the base binding hides.
 */
package com.fenratro.ggboost.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.appanalizer.AABloatWareAppDetails;

import java.util.List;

/** Rows of installed preinstalled apps: icon, name and description. */
public class AnalizerBloatWareAppListAdapter extends AnalizerPlaystoreAppListAdapter {
    private final List<AABloatWareAppDetails> list;

    public AnalizerBloatWareAppListAdapter(Context context, List<AABloatWareAppDetails> list) {
        super(context, list);
        // Kept here with its element type so the description id can be read; the base holds the
        // same list only as its supertype.
        this.list = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first and sets the description to GONE, so the lines below must
        // follow it to make the description visible again.
        super.onBindViewHolder(holder, position);
        TextView desc = holder.itemView.findViewById(R.id.app_desc);
        desc.setVisibility(View.VISIBLE);
        desc.setText(list.get(position).getDescriptionId());
    }
}
