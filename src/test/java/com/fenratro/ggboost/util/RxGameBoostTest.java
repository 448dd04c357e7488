/*
 * Tests RxGameBoost.startGameBoost, which sweeps packages that have recent usage stats and kills
 * the ones that may be killed. It also tests UsagePermissionActivity, which sends the user to the
 * usage access settings and reports the result on return. The fixtures seed Robolectric's package
 * manager, the app-ops mode and the usage stats. sweep hooks RxJavaPlugins to catch the first
 * subscriber and waits until that subscriber is disposed, while errors collects whatever reaches
 * the Rx error handler. The shadow ActivityManager's getBackgroundPackage gives the package last
 * passed to killBackgroundProcesses, so null means nothing was killed.
 */
package com.fenratro.ggboost.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.TestSupport;
import com.fenratro.ggboost.UsagePermissionActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class RxGameBoostTest extends TestSupport {
    /**
     * CURRENT is passed to the sweep as the current package, so the test expects it to be spared.
     */
    private static final String GAME = "com.example.game", CURRENT = "com.example.current";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a copy-on-write list because the Rx error handler may run on a worker thread while
     * the test thread reads the list.
     */
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();

    @Before
    public void catchRxErrors() {
        // subscribe() has no error handler: a throwing sweep lands here.
        RxJavaPlugins.setErrorHandler(errors::add);
    }

    @After
    public void resetRx() {
        // The reset clears both the error handler and the subscribe hook that sweep installs, so
        // neither carries over into the next test.
        RxJavaPlugins.reset();
    }

    @Test
    public void sweepKillsOnlyBackgroundUserApps() throws Exception {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // This package comes from the app's own list of system packages, and it is installed
        // without FLAG_SYSTEM.
        String system = Utils.getSystemPackages().get(1);
        // Installed as user apps, so only the sweep's own rules can spare them.
        install(system, 0);
        install(CURRENT, 0);
        // This package is spared only by its FLAG_SYSTEM flag, and "com.example.gone" has stats
        // but is not installed at all.
        install("com.example.vendor", ApplicationInfo.FLAG_SYSTEM);
        for (String p : new String[]{system, CURRENT, "com.example.vendor", "com.example.gone"}) {
            addStats(p);
        }
        sweep();
        // None of the four packages is killed.
        assertNull(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        // An ordinary user package that is neither current nor listed is the one the sweep kills.
        install(GAME, 0);
        addStats(GAME);
        sweep();
        assertEquals(GAME, shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
    }

    @Test
    public void sweepWithoutUsageAccessKillsNothingAndCompletes() throws Exception {
        // Without usage access the sweep kills nothing, yet sweep still requires it to finish
        // without an Rx error.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        install(GAME, 0);
        addStats(GAME);
        sweep();
        assertNull(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
    }

    @Test
    public void usageScreenReportsTheGrantOnReturn() {
        UsagePermissionActivity a = returnFromSettings(AppOpsManager.MODE_ALLOWED);
        // The grant is announced by a toast, and idling the looper lets the posted finish run.
        assertEquals(a.getString(R.string.usagestats_granted), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void usageScreenClosesWithNoResultWhenStillDenied() {
        // While access is still denied, the screen finishes with RESULT_CANCELED, no result intent
        // and no toast.
        UsagePermissionActivity a = returnFromSettings(AppOpsManager.MODE_IGNORED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
        assertNull(ShadowToast.getLatestToast());
    }

    private UsagePermissionActivity returnFromSettings(int mode) {
        setUsageAccess(mode);
        ActivityController<UsagePermissionActivity> c = Robolectric.buildActivity(UsagePermissionActivity.class).setup();
        UsagePermissionActivity a = c.get();
        assertFalse(a.isFinishing()); // the first resume must not judge the grant
        a.findViewById(R.id.permission_button).performClick();
        // The button opens the usage access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // Pausing and then resuming stands for the return from settings; this second resume is
        // where the grant is judged.
        c.pause().resume();
        return a;
    }

    /** Runs startGameBoost and waits until its subscription has completed without error. */
    private void sweep() throws InterruptedException {
        AtomicReference<Object> outer = new AtomicReference<>();
        // The hook sees every Observable subscription. compareAndSet keeps only the first one,
        // which is the observer given to the final subscribe call.
        RxJavaPlugins.setOnObservableSubscribe((o, observer) -> {
            outer.compareAndSet(null, observer);
            return observer;
        });
        new RxGameBoost().startGameBoost(app, CURRENT);
        // RxJava's lambda observer reports itself disposed once it completes or fails, so this
        // waits for the end of the sweep. The errors check then tells the two outcomes apart.
        idleUntil(() -> ((Disposable) outer.get()).isDisposed());
        assertTrue(errors.toString(), errors.isEmpty());
    }

    private void setUsageAccess(int mode) {
        // The mode is set for this app's own uid and package under OPSTR_GET_USAGE_STATS, the
        // operation both the sweep and the permission screen are expected to check.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void addStats(String pkg) {
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // Each entry spans from 10 minutes ago (600_000 ms) to 1 minute ago (60_000 ms) in the
        // daily interval, so a query for recent daily usage finds it.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 600_000).setLastTimeStamp(now - 60_000).build());
    }
}
