/*
 * Lets the user pick installed apps to add to a saved selection. onCreate starts one background
 * thread that lists user-installed packages other than this app and drops those already named in
 * the APP_SELECTED_PREF string. It then posts back to the main thread to show the rest in a
 * two-column grid, or an empty message if there are none. Tapping the add button appends every
 * checked entry to that same semicolon-separated string and closes the screen, while the close
 * button just finishes.
 */
package com.fenratro.ggboost;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.adapter.GamespaceAddAppAdapter;
import com.fenratro.ggboost.moduls.AppInfo;
import com.fenratro.ggboost.moduls.ConvertInfoApp;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddGameActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView addAppRecyclerView;
    /**
     * Replaced on the background thread by the result of getListOfInstalledApp, so after loading
     * it refers to the same list object as installedApps, and the removals in onCreate change
     * both.
     */
    private List<AppInfo> listApp = new ArrayList<>();
    public List<AppInfo> installedApps = new ArrayList<>();
    /**
     * Filled from the split preference string, with one entry per stored package name.
     */
    private final List<String> listPackage = new ArrayList<>();
    private RelativeLayout emptyBg, buttonClose, buttonAdd, loadingView;
    private TextView emptyTv;

    /**
     * Builds on the stored string rather than replacing it. With a stored value of "a.b;" and
     * checked entries c.d and e.f, it writes "a.b;c.d;e.f;". The preference is written and the
     * activity closed only when at least one entry is checked; otherwise a warning toast is shown
     * and nothing is saved.
     */
    private void AddPackage() {
        String packageApp  = GGSharedPref.read(GGSharedPref.APP_SELECTED_PREF, "");
        int count = 0;
        for (int i = 0; i < listApp.size(); i++ ) {
            if (listApp.get(i).isCheckBox()) {
                count++;
                packageApp = packageApp + listApp.get(i).getsPackageName() + ";";
            }
        }
        if (count > 0 && count <= listApp.size()) {
            GGSharedPref.write(GGSharedPref.APP_SELECTED_PREF, packageApp);
            finish();
        } else {
            Toasty.warning(AddGameActivity.this, R.string.no_app_selected, Toast.LENGTH_LONG, true).show();
        }
    }

    /**
     * Returns null when the package manager reports no packages. Otherwise it appends to the
     * installedApps field and returns that field, so each call adds to whatever the list already
     * holds.
     */
    private List<AppInfo> getListOfInstalledApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pkgInfoList = packageManager.getInstalledPackages(0);
        String currentPackageMame = context.getPackageName();
        if ((pkgInfoList == null) || (pkgInfoList.isEmpty())) {
            return null;
        }

        for (int i = 0; i < pkgInfoList.size(); i++) {
            PackageInfo pkgInfo = pkgInfoList.get(i);
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgInfo.packageName, 0);

                //Check for user installed apps only and do not include itself
                AppInfo _Info = new AppInfo();
                // The label, icon, size and install time are loaded for every package before the
                // check below decides whether to keep it.
                _Info.setsName(pkgInfo.applicationInfo.loadLabel(packageManager).toString());
                _Info.setsPackageName(pkgInfo.packageName);
                Drawable mIcon = pkgInfo.applicationInfo.loadIcon(packageManager);
                _Info.setmIcon(mIcon);
                // The size is the length in bytes of the package's public source file, formatted
                // for display.
                _Info.setsSize(ConvertInfoApp.formatFileSize(new File(pkgInfo.applicationInfo.publicSourceDir).length()));
                _Info.setsDate(pkgInfo.firstInstallTime + "");
                // Keeps an entry only when the FLAG_SYSTEM bit is clear and the package is not
                // this app itself.
                if ( ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM )== 0) && !currentPackageMame.equals(_Info.getsPackageName())) {
                    installedApps.add(_Info);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return installedApps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg_boost_add_game_layout);

        GGSharedPref.init(this);
        emptyBg = findViewById(R.id.rl_empty);
        emptyTv = findViewById(R.id.empty_text);
        buttonClose = findViewById(R.id.btn_close);
        buttonAdd = findViewById(R.id.btn_add_game);
        addAppRecyclerView = findViewById(R.id.add_app_rv);
        loadingView = findViewById(R.id.loading_view);
        buttonClose.setOnClickListener(this);
        buttonAdd.setOnClickListener(this);
        loadingView.setVisibility(View.VISIBLE);

        // Package scanning and icon loading run off the main thread, and the loading view stays
        // visible until the posted UI block hides it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            listApp = getListOfInstalledApp(this);
            String listPackageName = GGSharedPref.read(GGSharedPref.APP_SELECTED_PREF, "");

            GamespaceAddAppAdapter adapter = new GamespaceAddAppAdapter(listApp);

            Handler mainThreadHandler = new Handler(Looper.getMainLooper());

            //Background work here
            String[] tokens = listPackageName.split(";");

            for (String token : tokens) {
                listPackage.add(token);
            }

            // Hide apps that were already added
            for (int i = 0; i < listPackage.size(); i++) {
                for (int j = 0; j < listApp.size(); j ++) {
                    if (listPackage.get(i).equals(listApp.get(j).getsPackageName())) {
                        // Stepping j back after the removal keeps the element that shifted into
                        // index j from being skipped.
                        listApp.remove(j);
                        j--;
                    }
                }
            }

            // Views may only be touched on the main thread, so the empty check and the
            // RecyclerView setup are posted through a handler on the main looper.
            mainThreadHandler.post(() -> {
                //UI Thread work here
                if (adapter.getItemCount() == 0) {
                    emptyBg.setVisibility(View.VISIBLE);
                    emptyTv.setText(getString(R.string.empty_add_game));
                }
                addAppRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                addAppRecyclerView.setAdapter(adapter);

                loadingView.setVisibility(View.GONE);
            });
        });
        // shutdown lets the one queued task run to completion and then releases the thread; no
        // further work can be submitted to it.
        executor.shutdown();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_add_game) {
            AddPackage();
        }
    }
}
