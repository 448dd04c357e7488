/*
 * Each row shows an app's icon, its name and a checkbox. The ticked state is kept on the AppInfo
 * objects themselves, not in the rows, so it survives scrolling and row reuse, and the owner of
 * the list reads it back from the same objects.
 */
package com.fenratro.ggboost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.moduls.AppInfo;

import java.util.List;

/**
 * The installed apps in the add-game grid. Ticking an app's box marks it for AddGameActivity to
 * save.
 */
public class GamespaceAddAppAdapter extends RecyclerView.Adapter<GamespaceAddAppAdapter.ViewHolder> {

    private final List<AppInfo> list;

    public GamespaceAddAppAdapter(List<AppInfo> list) {
        // The list is held, not copied, so ticks land in the caller's objects.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_add_app_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = list.get(position);
        holder.icon.setImageDrawable(app.getmIcon());
        holder.name.setText(app.getsName());
        // Drop the recycled row's listener before showing this app's state
        holder.check.setOnCheckedChangeListener(null);
        // If the listener were not removed first, setChecked would fire the listener left from the
        // row's previous app and overwrite that app's flag with this app's state.
        holder.check.setChecked(app.isCheckBox());
        holder.check.setOnCheckedChangeListener((button, isChecked) -> app.setCheckBox(isChecked));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIconApp);
            name = itemView.findViewById(R.id.txtNameGame);
            check = itemView.findViewById(R.id.cbCheckApp);
        }
    }
}
