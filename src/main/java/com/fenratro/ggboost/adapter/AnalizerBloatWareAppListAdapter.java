package com.fenratro.ggboost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.appanalizer.AABloatWareAppDetails;

import java.util.List;

/** Rows of installed preinstalled apps: icon, name and description. */
public class AnalizerBloatWareAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<AABloatWareAppDetails> list;

    public AnalizerBloatWareAppListAdapter(Context context, List<AABloatWareAppDetails> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row_analizer_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AABloatWareAppDetails app = list.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.app_image)).setImageDrawable(app.getIcon());
        ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(app.getName());
        ((TextView) holder.itemView.findViewById(R.id.app_desc)).setText(app.getDescriptionId());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
