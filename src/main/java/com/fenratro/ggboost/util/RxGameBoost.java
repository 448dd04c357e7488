/*
 * Kills the background processes of recently used user apps off the main thread, using RxJava.
 * startGameBoost creates an Observable whose BoostSubscriber runs killBackgroundUserApps on an
 * IO-scheduler thread, and registers the subscription with DisposableManager.
 * killBackgroundUserApps reads usage stats for the last hour and skips system packages, the
 * excluded package and non-user apps. It asks ActivityManager to kill the rest, and it emits no
 * items, only completion.
 */
package com.fenratro.ggboost.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RxGameBoost {

    /**
     * Carries the context and excluded package into the subscribe call that runs for each
     * subscription.
     */
    public static class BoostSubscriber implements ObservableOnSubscribe<Object> {

        public final Context context;
        public final String excludedPackage;

        public BoostSubscriber(Context context, String excludedPackage) {
            this.context = context;
            this.excludedPackage = excludedPackage;
        }

        @Override
        public final void subscribe(ObservableEmitter<Object> emitter) {
            killBackgroundUserApps(context, excludedPackage, emitter);
        }
    }

    static void killBackgroundUserApps(Context context, String excludedPackage,
                                       ObservableEmitter<Object> emitter) {
        // If the subscription is already disposed, nothing is killed and no completion is sent.
        if (!emitter.isDisposed()) {
            // Copied into a new list that is then checked against every usage entry.
            List<String> system = new ArrayList<>(Utils.getSystemPackages());
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without usage-access permission nothing is killed, but the emitter still completes
            // below.
            if (Utils.hasUsagePermission(context)) {
                long endSearchTime = Calendar.getInstance().getTimeInMillis();
                // The window is the last hour: with the end at T, the begin is T minus 3,600,000
                // ms.
                long beginSearchTime = Calendar.getInstance().getTimeInMillis() - TimeUnit.HOURS.toMillis(1);
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                Objects.requireNonNull(usageStatsManager);
                // With the daily interval, the stats come back as whole daily buckets that overlap
                // the one-hour range.
                List<UsageStats> statsList = usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_DAILY, beginSearchTime, endSearchTime);
                if ((statsList != null) && (!statsList.isEmpty())) {
                    for (UsageStats item : statsList) {
                        // Checked on each entry, so disposing the subscription stops the loop
                        // early.
                        if (emitter.isDisposed()) {
                            break;
                        }
                        if ((item != null) && !system.contains(item.getPackageName())) {
                            // excludedPackage must be non-null, because equals is called on it.
                            if (excludedPackage.equals(item.getPackageName()))
                                continue;
                            ApplicationInfo appInfo = Utils.getApplicationInfo(context, item.getPackageName());
                            if (appInfo != null) {
                                if (Utils.isUserApp(appInfo)) {
                                    try {
                                        // A failure for one package is printed, and the loop goes
                                        // on to the next entry.
                                        manager.killBackgroundProcesses(item.getPackageName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on every path, including denied permission and an empty stats list, so
        // completion is sent unless the subscription was disposed.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    public void startGameBoost(Context context, String excludedPackage) {
        // subscribe() has no error consumer, so an exception thrown inside killBackgroundUserApps,
        // such as from requireNonNull, goes to RxJava's global error handler.
        Disposable disposable = Observable.create(new BoostSubscriber(context, excludedPackage))
                .subscribeOn(Schedulers.io())
                .subscribe();
        // Hands the subscription to DisposableManager; disposing it stops the kill loop at its
        // next check.
        DisposableManager.add(disposable);
    }
}
