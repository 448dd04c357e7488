/*
 * Binds each list entry to one inflated row by setting the icon and name from the entry. The
 * subclass overrides the binding to add a description.
 */
package com.fenratro.ggboost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.appanalizer.AAPlayStoreAppDetails;

import java.util.List;

/** Rows of installed store apps: icon and name. The bloatware list adds a description. */
public class AnalizerPlaystoreAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<? extends AAPlayStoreAppDetails> list;

    public AnalizerPlaystoreAppListAdapter(Context context, List<? extends AAPlayStoreAppDetails> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row. It
        // caches no views, so binding finds them by id each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row_analizer_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AAPlayStoreAppDetails app = list.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.app_image)).setImageDrawable(app.getIcon());
        ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(app.getName());
        // The description is hidden on every bind so that rows of this list never show it; the
        // bloatware subclass turns it back on after this call.
        holder.itemView.findViewById(R.id.app_desc).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
