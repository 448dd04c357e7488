/*
 * Each row shows a saved game's name and an icon looked up from the package manager at bind time.
 * A tap first stores the game's package and name in GGSharedPref as the last game played, then
 * hands the package to the dashboard's openGame. The adapter therefore needs the dashboard
 * activity itself as its context.
 */
package com.fenratro.ggboost.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.GGBoostMainActivity;
import com.fenratro.ggboost.R;
import com.fenratro.ggboost.moduls.AppInfo;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import java.util.List;

/**
 * The saved games in game space. A tap records the game as the last one played and boosts and
 * launches it through the dashboard.
 */
public class GramespaceGameListAdapter extends RecyclerView.Adapter<GramespaceGameListAdapter.ViewHolder> {

    private final Context context;
    private final List<AppInfo> list;

    /**
     * context must be a GGBoostMainActivity. The tap handler casts it, and with any other context
     * a tap throws ClassCastException.
     */
    public GramespaceGameListAdapter(Context context, List<AppInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_saved_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = list.get(position);
        holder.name.setText(app.getsName());
        try {
            // The icon comes from the installed package rather than from AppInfo, so a saved game
            // shows its current icon.
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getsPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            // The game was uninstalled after it was saved
            holder.icon.setImageResource(R.drawable.ic_app_default);
        }
        // The listener is set on every bind and replaces the recycled row's listener, so a tap
        // always opens the game bound last.
        holder.itemView.setOnClickListener(v -> {
            GGSharedPref.write(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, app.getsPackageName());
            GGSharedPref.write(GGSharedPref.GAME_HISTORY_GAME_NAME, app.getsName());
            ((GGBoostMainActivity) context).openGame(context, app.getsPackageName());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.game_icon);
            name = itemView.findViewById(R.id.game_name_tv);
        }
    }
}
