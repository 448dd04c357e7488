/*
 * Finds which apps from two fixed package lists are installed on the device and shows them in two
 * lists: store apps, and preinstalled apps that each carry a description. onCreate sets up both
 * RecyclerViews, shows the loading view and calls initData, which runs every lookup on a single
 * background thread. Each lookup asks the PackageManager for the package. A package that is found
 * becomes a row, which is appended to the shared list and refreshed on the main thread. A last
 * main-thread post hides the note for any empty list, shows the empty-state view when both lists
 * are empty and hides the loading view.
 */
package com.fenratro.ggboost.appanalizer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.BaseActivity;
import com.fenratro.ggboost.R;
import com.fenratro.ggboost.adapter.AnalizerBloatWareAppListAdapter;
import com.fenratro.ggboost.adapter.AnalizerPlaystoreAppListAdapter;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;
import com.fenratro.ggboost.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen that lists installed apps from two fixed package lists. Its list fields and adapters are
 * created on the background thread, and after that they are read and changed through main-thread
 * posts.
 */
public class TrashAppActivity extends BaseActivity {
    private RecyclerView playstoreAppRecyclerView, bloatWareAppRecyclerView;

    /**
     * noAppBurden is made visible only when both lists end up empty. loadingView covers the screen
     * from onCreate until the summary post hides it.
     */
    private RelativeLayout noAppBurden, loadingView;

    /**
     * Adapters are created in the background task and attached to the RecyclerViews only on the
     * main thread.
     */
    AnalizerBloatWareAppListAdapter analizerBloatWareAppListAdapter;
    AnalizerPlaystoreAppListAdapter analizerPlaystoreAppListAdapter;

    /**
     * Backing lists for the two adapters. They are created inside the background task, so they
     * stay null until it starts, and rows are added to them only on the main thread.
     */
    List<AAPlayStoreAppDetails> list;
    List<AABloatWareAppDetails> bloatWarelist;

    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException for an
     * unknown package, which maps to false, and no row is built.
     */
    @Override
    public boolean checkAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sets up the views before initData runs, because the background task attaches adapters to
     * these RecyclerViews and the summary post hides loadingView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg_boost_trash_app_layout);

        GGSharedPref.init(this);

        playstoreAppRecyclerView = findViewById(R.id.app_rv);
        bloatWareAppRecyclerView = findViewById(R.id.bloatware_rv);
        noAppBurden = findViewById(R.id.no_app);
        loadingView = findViewById(R.id.loading_view);
        RelativeLayout cancelButton = findViewById(R.id.cancel_button);

        loadingView.setVisibility(View.VISIBLE);

        // Both lists get the same vertical layout and the same dimension-based spacing between
        // rows.
        playstoreAppRecyclerView.setHasFixedSize(true);
        playstoreAppRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        playstoreAppRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        bloatWareAppRecyclerView.setHasFixedSize(true);
        bloatWareAppRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bloatWareAppRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        initData();

        cancelButton.setOnClickListener(v -> finish());
    }

    /**
     * Looks up one store package on the calling background thread and reads its label and icon. If
     * the package is found it returns true. A missing package throws NameNotFoundException, which
     * returns false with nothing added.
     */
    private boolean checkPlaystoreAppInstalled(String packageName) {
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            String appName = (String) packageManager.getApplicationLabel(packageInfo);
            Drawable appIcon = getApplicationContext().getPackageManager().getApplicationIcon(packageName);

            AAPlayStoreAppDetails model = new AAPlayStoreAppDetails(appName, packageName, appIcon);

            // The adapter's list and its refreshes belong to the main thread, but this method runs
            // on the executor thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    list.add(model);
                    analizerPlaystoreAppListAdapter.notifyDataSetChanged();
                }
            });

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same lookup as the store check, but the row also carries a string resource id that describes
     * the app.
     */
    private boolean checkBloatwareAppInstalled(String packageName, int descriptionId) {
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            String appName = (String) packageManager.getApplicationLabel(packageInfo);
            Drawable appIcon = getApplicationContext().getPackageManager().getApplicationIcon(packageName);
            // A descriptionId of 0 marks a package with no description of its own. For example,
            // the call for com.vivo.email passes 0, so its row gets R.string.no_text, while
            // com.miui.weather2 keeps R.string.app_weather2.
            int finalDescriptionId = descriptionId == 0 ? R.string.no_text : descriptionId;

            AABloatWareAppDetails model = new AABloatWareAppDetails(appName, packageName, finalDescriptionId, appIcon);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bloatWarelist.add(model);
                    analizerBloatWareAppListAdapter.notifyDataSetChanged();
                }
            });

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs every package lookup on one background thread. Each lookup that finds an app queues its
     * row and an adapter refresh on the main thread. The summary post at the end goes to the same
     * main looper after all of them, so it counts the finished lists.
     */
    private void initData() {
        // A single thread runs the lookups one at a time, so rows are queued to the main thread in
        // the order of the calls below.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // The lists and adapters are built before the adapter post and before any lookup, so
            // every queued add finds its list and adapter already in place.
            list = new ArrayList<>();
            analizerPlaystoreAppListAdapter = new AnalizerPlaystoreAppListAdapter(this, list);

            bloatWarelist = new ArrayList<>();
            analizerBloatWareAppListAdapter = new AnalizerBloatWareAppListAdapter(this, bloatWarelist);

            // Views belong to the main thread, so the adapters are set there, ahead of every refresh.
            handler.post(() -> {
                playstoreAppRecyclerView.setAdapter(analizerPlaystoreAppListAdapter);
                bloatWareAppRecyclerView.setAdapter(analizerBloatWareAppListAdapter);
            });

            // The boolean each call returns is ignored; only the row it may queue matters. The
            // order of these calls fixes the order of rows in the store list.
            checkPlaystoreAppInstalled("com.facebook.katana");
            checkPlaystoreAppInstalled("com.facebook.orca");
            checkPlaystoreAppInstalled("com.lenovo.anyshare.gps");
            checkPlaystoreAppInstalled("com.ss.android.ugc.trill"); //tiktok
            checkPlaystoreAppInstalled("com.kwai.bulldog");
            checkPlaystoreAppInstalled("sg.bigo.live");
            checkPlaystoreAppInstalled("video.like");
            checkPlaystoreAppInstalled("com.p1.mobile.putong");
            checkPlaystoreAppInstalled("com.vostic.android");
            checkPlaystoreAppInstalled("world.social.group.video.share");
            checkPlaystoreAppInstalled("com.instagram.android");
            checkPlaystoreAppInstalled("com.viber.voip");
            checkPlaystoreAppInstalled("com.pure.indosat.care");
            checkPlaystoreAppInstalled("com.imo.android.imoim");
            checkPlaystoreAppInstalled("com.skype.raider");
            checkPlaystoreAppInstalled("com.vkontakte.android");
            checkPlaystoreAppInstalled("com.gojek.app");
            checkPlaystoreAppInstalled("com.grabtaxi.passenger");
            checkPlaystoreAppInstalled("com.lazada.android");
            checkPlaystoreAppInstalled("com.michatapp.im");
            checkPlaystoreAppInstalled("com.shopee.id");
            checkPlaystoreAppInstalled("jp.naver.line.android");
            checkPlaystoreAppInstalled("com.tinder");
            checkPlaystoreAppInstalled("com.okcupid.okcupid");
            checkPlaystoreAppInstalled("co.vine.android");
            checkPlaystoreAppInstalled("com.telkomsel.telkomselcm");
            checkPlaystoreAppInstalled("com.maxstream");
            checkPlaystoreAppInstalled("com.nbs.useetv");
            checkPlaystoreAppInstalled("com.vidio.android");
            checkPlaystoreAppInstalled("jd.cdyjy.overseas.market.indonesia");
            checkPlaystoreAppInstalled("com.tokopedia.tkpd");
            checkPlaystoreAppInstalled("com.yy.hiyo");
            checkPlaystoreAppInstalled("com.huya.nimo");
            checkPlaystoreAppInstalled("com.huya.nimogameassist");
            checkPlaystoreAppInstalled("com.snapchat.android");
            checkPlaystoreAppInstalled("mobisocial.arcade");
            checkPlaystoreAppInstalled("tv.twitch.android.app");
            checkPlaystoreAppInstalled("io.dlive");
            checkPlaystoreAppInstalled("com.facebook.games");
            checkPlaystoreAppInstalled("com.machipopo.media17");
            checkPlaystoreAppInstalled("com.bstar.intl");
            checkPlaystoreAppInstalled("com.tencent.qqlivei18n");
            checkPlaystoreAppInstalled("com.vuclip.viu");
            checkPlaystoreAppInstalled("com.iqiyi.i18n");
            checkPlaystoreAppInstalled("com.streamlabs");
            checkPlaystoreAppInstalled("com.rsupport.mobizen.live");
            checkPlaystoreAppInstalled("com.prism.live");
            checkPlaystoreAppInstalled("com.ebay.mobile");
            checkPlaystoreAppInstalled("com.linkedin.android");
            checkPlaystoreAppInstalled("com.pinterest");
            checkPlaystoreAppInstalled("com.airbnb.android");
            checkPlaystoreAppInstalled("com.contextlogic.wish");
            checkPlaystoreAppInstalled("com.amazon.mShop.android.shopping");
            checkPlaystoreAppInstalled("com.alibaba.aliexpresshd");
            checkPlaystoreAppInstalled("com.ss.android.article.master.id");
            checkPlaystoreAppInstalled("com.kumparan");
            checkPlaystoreAppInstalled("inktone.okezone.android");
            checkPlaystoreAppInstalled("com.woi.liputan6.android");

            // The bloatware lookups run after all store lookups on the same thread, so the second
            // list starts filling only once every store lookup has finished.
            checkBloatwareAppInstalled("com.miui.msa.global", R.string.app_msa );
            checkBloatwareAppInstalled("com.netflix.partner.activation", R.string.app_netflix );
            checkBloatwareAppInstalled("com.zhiliaoapp.musically", R.string.app_musically );
            checkBloatwareAppInstalled("ru.yandex.searchplugin", R.string.app_searchplugin );
            checkBloatwareAppInstalled("com.ebay.carrier", R.string.app_ebay );
            checkBloatwareAppInstalled("ru.ozon.app.android", R.string.app_ozon );
            checkBloatwareAppInstalled("ru.auto.ara", R.string.app_auto );
            checkBloatwareAppInstalled("com.yandex.zen", R.string.app_zen );
            checkBloatwareAppInstalled("com.mi.global.shop", R.string.app_shop );
            checkBloatwareAppInstalled("com.mi.global.bbs", R.string.app_bbs );
            checkBloatwareAppInstalled("com.miui.android.fashiongallery", R.string.app_fashiongallery );
            // The entries for com.mfashiongallery.emag and mfashiongallery.emag share one
            // description, so if both packages are found the list shows two rows with the same
            // text.
            checkBloatwareAppInstalled("com.mfashiongallery.emag", R.string.app_mfashiongallery );
            checkBloatwareAppInstalled("mfashiongallery.emag", R.string.app_mfashiongallery );
            checkBloatwareAppInstalled("com.miui.bugreport", R.string.app_bugreport );
            checkBloatwareAppInstalled("com.miui.weather2", R.string.app_weather2 );
            checkBloatwareAppInstalled("com.miui.hybrid", R.string.app_hybrid );
            checkBloatwareAppInstalled("com.miui.hybrid.accessory", R.string.app_accessory);
            checkBloatwareAppInstalled("com.xiaomi.mipicks", R.string.app_mipicks );
            checkBloatwareAppInstalled("com.miui.analytics", R.string.app_analytics );
            checkBloatwareAppInstalled("com.facebook.services", R.string.app_fb_services );
            checkBloatwareAppInstalled("com.facebook.system", R.string.app_fb_app_installer );
            checkBloatwareAppInstalled("com.facebook.appmanager", R.string.app_fb_app_manager );
            // From here on every call passes 0, so each package that is found shows the fallback
            // text.
            checkBloatwareAppInstalled("com.vivo.appstore", 0);
            checkBloatwareAppInstalled("com.vivo.compass", 0);
            checkBloatwareAppInstalled("com.vivo.email", 0);
            checkBloatwareAppInstalled("com.vivo.globalsearch", 0);
            checkBloatwareAppInstalled("com.google.android.apps.tachyon", 0);
            checkBloatwareAppInstalled("flipboard.boxer.app", 0);
            checkBloatwareAppInstalled("com.samsung.android.wellbeing", 0);
            checkBloatwareAppInstalled("com.samsung.android.da.daagent", 0);
            checkBloatwareAppInstalled("com.samsung.android.service.livedrawing", 0);
            checkBloatwareAppInstalled("com.cnn.mobile.android.phone", 0);
            checkBloatwareAppInstalled("com.bleacherreport.android.teamstream", 0);
            checkBloatwareAppInstalled("com.microsoft.skydrive", 0);
            checkBloatwareAppInstalled("com.oppo.market", 0);

            handler.post(() -> {
                TextView notetv1 = findViewById(R.id.note_tv1);
                TextView notetv2 = findViewById(R.id.note_tv2);

                // Each note is hidden when its own list is empty. Example: three store apps found
                // and no bloatware hides notetv2, keeps notetv1 and leaves noAppBurden as it was.
                // Zero and zero hides both notes and shows noAppBurden.
                if (analizerPlaystoreAppListAdapter.getItemCount() == 0) {
                    notetv1.setVisibility(View.GONE);
                }
                if (analizerBloatWareAppListAdapter.getItemCount() == 0) {
                    notetv2.setVisibility(View.GONE);
                }
                if (analizerPlaystoreAppListAdapter.getItemCount() == 0 && analizerBloatWareAppListAdapter.getItemCount() == 0) {
                    noAppBurden.setVisibility(View.VISIBLE);
                }

                // The loading view is hidden in every case, as the last step once both lists are
                // final.
                loadingView.setVisibility(View.GONE);
            });
        });
        // shutdown lets the task already queued run to completion and then lets the thread end. No
        // further tasks are accepted.
        executor.shutdown();
    }
}
