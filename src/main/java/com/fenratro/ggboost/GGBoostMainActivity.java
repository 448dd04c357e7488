/*
 * Runs a game-booster home screen: it samples battery level and temperature, storage, RAM and ping
 * latency into gauges, and opens circular-reveal panels for saved games and for overlay tools.
 * Statistics flow one way, from system services, the battery broadcast and the ping callback into
 * the views and into the netValue, freeRamPersentageValue and temperatureValue fields, which the
 * game space panel later reads. Launching a game chains dialog, Lottie animation, background RAM
 * boost and launch intent, with ramCleared carrying the boost message from RamBoostTask to the
 * animation's end. Tool toggles keep GGSharedPref flags in step with the services and the
 * do-not-disturb state they control.
 */
package com.fenratro.ggboost;

import Hub.ub30ub3eub27ub47ub15ub43ub37ub4dub23;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.bumptech.glide.Glide;
import io.github.florent37.shapeofview.shapes.CircleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.john.waveview.WaveView;
import com.natasa.progressviews.CircleSegmentBar;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
import com.fenratro.ggboost.adapter.GramespaceGameListAdapter;
import com.fenratro.ggboost.appanalizer.TrashAppActivity;
import com.fenratro.ggboost.databases.ListAppMainSqlite;
import com.fenratro.ggboost.moduls.AppInfo;
import com.fenratro.ggboost.moduls.ConvertInfoApp;
import com.fenratro.ggboost.rammbooster.RamBoosting;
import com.fenratro.ggboost.rammbooster.RammBoosterInstalledPackage;
import com.fenratro.ggboost.service.CrossHairService;
import com.fenratro.ggboost.service.FpsService;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;
import com.fenratro.ggboost.util.Constant;
import com.fenratro.ggboost.util.ProgressBarAnimation;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GGBoostMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * waveView shows the battery percentage and storageWaveView the free storage percentage; both
     * are filled once from refreshStatistic during onCreate.
     */
    private WaveView waveView, storageWaveView;
    private TextView temperatureTextView, volumeText, battText, ramTextView, networkTextView;
    private boolean isTempCalculated = false;
    private ImageView miniGameIcon;
    private View boostDiaogView;
    /**
     * Filled by checkRam and read only by openHalpCircleRam, so the half-circle shows whatever the
     * last RAM sample produced; before any sample with percentAvail above zero they stay null.
     */
    private String freeRamValue, usedRamValue, totalRamValue, gamePackageName;
    /**
     * halpCircleIsOpen is the single source of truth for whether the half-circle RAM panel is
     * scaled open; onClick reads it to decide between opening and closing.
     */
    private boolean revealGameIsShowing = false, halpCircleIsOpen;
    private RelativeLayout rlHalfCircle;
    private TextView total_ram, used_ram, free_ram;
    private CircleSegmentBar ramBar;
    /**
     * Last ping average in whole milliseconds, written by appendResultsNoteText and handed to
     * showRevealGame as its net argument.
     */
    private int netValue;
    /**
     * freeRamPersentageValue comes from setPercentage and temperatureValue from the battery
     * receiver; both are snapshots passed into the game space panel when it opens.
     */
    private int freeRamPersentageValue, temperatureValue;
    private FloatingActionButton revealFloatingActionButton;
    private RelativeLayout errorStorage;
    private LinearLayout net_container;
    private CircleView net_offline;
    /**
     * Receives sticky ACTION_BATTERY_CHANGED broadcasts; it writes rawlevel and scale before using
     * them, so the fields below always hold the most recent broadcast's values.
     */
    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Check if it's present
            boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            // A missing extra yields -1 for scale or level, which only matters when isPresent is
            // true and the percentage is computed.
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // requireNonNull throws a NullPointerException if the intent carries no extras bundle
            // at all.
            Log.i("BatteryLevel", Objects.requireNonNull(intent.getExtras()).toString());
            if (isPresent) {

                // Dividing by a float keeps the fraction before truncation, e.g. rawlevel 90 with
                // scale 200 gives 90 * 100 / 200.0 = 45.
                int percentage = (int) (rawlevel * 100 / (float) scale);

                waveView.setProgress(percentage);
                battText.setText(String.valueOf(percentage));
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 385 becomes 38 by integer
                // division, dropping the fraction.
                int temp = (temperature / 10);
                temperatureTextView.setText(String.valueOf(temp));
                temperatureValue = temp;
                // Because this branch is tested first and includes 60, exactly 60 shows yellow;
                // red starts at 61. For example 42 is yellow and 38 falls through to green.
                if (temp >= 40 && temp <= 60) {
                    temperatureTextView.setTextColor(Color.YELLOW);
                    if (!isTempCalculated)
                        isTempCalculated = true;
                } else if (temp >= 60) {
                    temperatureTextView.setTextColor(Color.RED);
                } else {
                    temperatureTextView.setTextColor(Color.GREEN);
                    if (!isTempCalculated)
                        isTempCalculated = true;
                }

            }
        }
    };
    int rawlevel;
    int scale;

    /**
     * Called from the ping library's onFinished callback, which may run off the main thread, so
     * all view work is posted through runOnUiThread.
     */
    private void appendResultsNoteText(float result) {
        // The average is truncated, so 45.7 ms becomes 45; a ping run where no reply arrived
        // averages to 0 and takes the offline branch below.
        int finalResult = (int) result;
        runOnUiThread(() -> {
            networkTextView.setText(String.valueOf(finalResult));
            netValue = finalResult;
            // Bands: 80 to 200 ms yellow, above 200 red, exactly 0 shows the offline circle
            // instead of the number, and anything else (1 to 79) green. Since 200 matches this
            // first test it is yellow, not red.
            if (finalResult >= 80 && finalResult <= 200) {
                networkTextView.setTextColor(Color.YELLOW);
                net_container.setVisibility(View.VISIBLE);
                net_offline.setVisibility(View.GONE);
            } else if (finalResult >= 200) {
                networkTextView.setTextColor(Color.RED);
                net_container.setVisibility(View.VISIBLE);
                net_offline.setVisibility(View.GONE);
            } else if (finalResult == 0) {
                networkTextView.setTextColor(Color.RED);
                networkTextView.setText("0");
                net_container.setVisibility(View.GONE);
                net_offline.setVisibility(View.VISIBLE);
            } else {
                networkTextView.setTextColor(Color.GREEN);
                net_container.setVisibility(View.VISIBLE);
                net_offline.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Storage statistics by volume UUID need API 26 (O); on older versions the gauge is zeroed and
     * the error overlay shown instead.
     */
    private void checkStorageVolumes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager s = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
            if (sm == null || s == null) {
                return;
            }
            // Every volume is processed in turn and each success overwrites the gauge and text, so
            // the last readable volume is what stays on screen. A failure on any volume shows
            // errorStorage, and nothing here hides it again.
            for (StorageVolume sv : sm.getStorageVolumes()) {
                try {
                    UUID u;
                    String uid = sv.getUuid();
                    // The primary shared volume reports a null UUID string, which
                    // StorageStatsManager expects as StorageManager.UUID_DEFAULT instead.
                    if (uid == null) {
                        u = StorageManager.UUID_DEFAULT;
                    } else {
                        u = UUID.fromString(uid);
                    }
                    long freeSpace = s.getFreeBytes(u);
                    long storageSpace = s.getTotalBytes(u);
                    // Free space as a share of total, e.g. 32 GB free of 128 GB gives 0.25 * 100 =
                    // 25.
                    int percentage = (int) ((freeSpace / (float) storageSpace) * 100);
                    storageWaveView.setProgress(percentage);
                    volumeText.setText(String.valueOf(percentage));
                } catch (Exception error) {
                    storageWaveView.setProgress(0);
                    errorStorage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            storageWaveView.setProgress(0);
            errorStorage.setVisibility(View.VISIBLE);
        }
    }

    private void doPing() throws Exception {
        // Ping a single host, with a timeout and 10 repetitions
        Ping.onAddress(System.getProperty("ping.host", "8.8.8.8")).setTimeOutMillis(1000).setTimes(10).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
            }

            @Override
            public void onFinished(PingStats pingStats) {
                appendResultsNoteText(pingStats.getAverageTimeTaken());
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Compares fully qualified class names against every service the ActivityManager reports as
     * running; turnCrosshair uses this, rather than the stored preference, to decide whether to
     * start or stop the crosshair.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The three TextViews are updated on every call, including the initial call from onCreate with
     * nulls that leaves them empty. The scale pivots at the left edge and vertical middle (0f,
     * 0.5f), so the panel grows out of and shrinks back into its left side over 200 ms.
     */
    private void openHalpCircleRam(boolean isShow, String freeTV, String usedTv, String totalTv) {
        total_ram.setText(totalTv);
        free_ram.setText(freeTV);
        used_ram.setText(usedTv);
        if (isShow) {
            Animation scaleAnimation = new ScaleAnimation(
                    0.0f, 1.0f, // Start and end values for the X axis scaling
                    0.0f, 1.0f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            scaleAnimation.setFillAfter(true); // Needed to keep the result of the animation
            scaleAnimation.setDuration(200);
            halpCircleIsOpen = true;
            rlHalfCircle.startAnimation(scaleAnimation);
            // Enabling and clickability follow the open state so the collapsed, invisible panel
            // does not keep catching taps on half_circle_container.
            rlHalfCircle.setEnabled(true);
            rlHalfCircle.setClickable(true);
        } else {
            Animation scaleAnimation = new ScaleAnimation(
                    1.0f, 0.0f, // Start and end values for the X axis scaling
                    1.0f, 0.0f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            scaleAnimation.setFillAfter(true); // Needed to keep the result of the animation
            scaleAnimation.setDuration(200);
            halpCircleIsOpen = false;
            rlHalfCircle.startAnimation(scaleAnimation);
            rlHalfCircle.setEnabled(false);
            rlHalfCircle.setClickable(false);
        }
    }

    /**
     * Runs all four samplers on the main thread; each network sample is asynchronous and reports
     * back later through the ping listener.
     */
    private void refreshStatistic() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkRam();
                checkNetworking();
                registerBatteryLevelReceiver();
                checkStorageVolumes();
            }
        });
    }

    /**
     * The receiver is registered each time this runs and unregistered once in onDestroy; the
     * sticky battery broadcast is delivered right after registering, so the gauges fill without
     * waiting for a battery change.
     */
    private void registerBatteryLevelReceiver() {

        // Register a new BroadcastReceiver to receive action.BATTERY_CHANGED
        // and display the battery level
        IntentFilter recv = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        this.registerReceiver(mBatteryReceiver, recv);
    }

    /**
     * Plays a circular reveal on the panel's R.id.dialog view: b true grows it from radius 0 over
     * 500 ms, false shrinks it to 0 over 300 ms and then dismisses the dialog, hides the FAB and
     * makes the view invisible. Callers opening a panel pass a null dialog, which is only touched
     * in the closing branch.
     */
    private void revealShow(View dialogView, boolean b, final Dialog dialog, FloatingActionButton fab_view) {

        final View view = dialogView.findViewById(R.id.dialog);
        int w = view.getWidth();
        int h = view.getHeight();

        // The diagonal is the largest distance from any point in the view, so the reveal circle
        // covers every corner; for a 1080 x 2340 view it is about 2577 pixels.
        int endRadius = (int) Math.hypot(w, h);

        // The circle's centre is the FAB's horizontal middle and a point 56 pixels below the FAB's
        // bottom edge, so panels appear to grow out of the button.
        int cx = (int) (fab_view.getX() + (fab_view.getWidth() / 2));
        int cy = (int) (fab_view.getY()) + fab_view.getHeight() + 56;


        if (b) {
            // The view must be made visible right after the animator is built so the first frame
            // already clips to the small circle.
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, endRadius);

            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(500);
            revealAnimator.start();

        } else {

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, 0);

            // Dismissal waits for the animation end so the shrinking circle is seen before the
            // window disappears.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    fab_view.setVisibility(View.GONE);
                    view.setVisibility(View.INVISIBLE);

                }
            });
            anim.setDuration(300);
            anim.start();
        }

    }

    /**
     * Slides the eight dashboard blocks into place over 700 ms; the absolute TranslateAnimation
     * constructor takes pixel offsets, so each block starts 200 pixels away diagonally or sideways
     * (500 for the left and right blocks) and ends at its layout position.
     */
    private void startAnimationLayout() {
        RelativeLayout circular_1 = findViewById(R.id.circular_1);
        RelativeLayout circular_2 = findViewById(R.id.circular_2);
        RelativeLayout circular_3 = findViewById(R.id.circular_3);
        RelativeLayout circular_4 = findViewById(R.id.circular_4);
        RelativeLayout circular_5 = findViewById(R.id.circular_5);
        RelativeLayout circular_6 = findViewById(R.id.circular_6);
        RelativeLayout circular_left = findViewById(R.id.circular_left);
        RelativeLayout circular_right = findViewById(R.id.circular_right);

        // Starts 200 pixels right and 200 down, so circular_1 comes in from the lower right; the
        // other five use the remaining right/left and down/level/up combinations.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(
                200, 0,
                200, 0);
        translateAnimation1.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation1.setDuration(700);
        circular_1.startAnimation(translateAnimation1);

        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                200, 0,
                0, 0);
        translateAnimation2.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation2.setDuration(700);
        circular_2.startAnimation(translateAnimation2);

        TranslateAnimation translateAnimation3 = new TranslateAnimation(
                200, 0,
                -200, 0);
        translateAnimation3.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation3.setDuration(700);
        circular_3.startAnimation(translateAnimation3);


        TranslateAnimation translateAnimation4 = new TranslateAnimation(
                -200, 0,
                200, 0);
        translateAnimation4.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation4.setDuration(700);
        circular_4.startAnimation(translateAnimation4);

        TranslateAnimation translateAnimation5 = new TranslateAnimation(
                -200, 0,
                0, 0);
        translateAnimation5.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation5.setDuration(700);
        circular_5.startAnimation(translateAnimation5);

        TranslateAnimation translateAnimation6 = new TranslateAnimation(
                -200, 0,
                -200, 0);
        translateAnimation6.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation6.setDuration(700);
        circular_6.startAnimation(translateAnimation6);

        TranslateAnimation translateAnimation7 = new TranslateAnimation(
                500, 0,
                0, 0);
        translateAnimation7.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation7.setDuration(700);
        circular_right.startAnimation(translateAnimation7);

        TranslateAnimation translateAnimation8 = new TranslateAnimation(
                -500, 0,
                0, 0);
        translateAnimation8.setFillAfter(true); // Needed to keep the result of the animation
        translateAnimation8.setDuration(700);
        circular_left.startAnimation(translateAnimation8);
    }

    /**
     * Runs on RamBoostTask's background thread. It kills every running package except the target
     * game, this app and any visible one, samples free memory after each kill, and reports the
     * best sample minus the free memory measured before starting.
     */
    public String booostRam(String packageName) {
        ArrayList<RammBoosterInstalledPackage> runningPackages = RamBoosting.getRunningPackages(this);

        float totalBytesFree = RamBoosting.getFreeMemory(this);
        // Highest free memory seen after killing packages
        float maxBytesFree = 0.0f;

        for (int i = 0; i < runningPackages.size(); i++) {

            float freeBytesAfterKill = 0.0f;
            RammBoosterInstalledPackage runningPackage = runningPackages.get(i);
            // Skips the package passed in, this app itself, and any entry that is visible to the
            // user.
            if (!packageName.equals(runningPackage.packageName) &&
                    !runningPackage.packageName.equals(getPackageName()) &&
                    runningPackage != null && !runningPackage.isVisibleToUser()) {

                RamBoosting.killPackage(runningPackage.packageName, (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE), runningPackage.pids);
                freeBytesAfterKill = RamBoosting.getFreeMemory(this);

                if (freeBytesAfterKill > maxBytesFree)
                    maxBytesFree = freeBytesAfterKill;
            }
        }


        StringBuilder stringBuilder = new StringBuilder();

        // With 1000 MB free at the start and a best reading of 1250 MB the gain is 250 MB. If no
        // package was killed maxBytesFree stays 0, the difference is negative and the message
        // reports "0 MB".
        float bytesFree = maxBytesFree - totalBytesFree;
        // Float.MIN_VALUE is the smallest positive float, so this branch runs for any gain above
        // zero. A result of zero or below reports "0 MB".
        if (bytesFree >= Float.MIN_VALUE) {
            String str = RamBoosting.formatMegabytes((long) bytesFree);
            stringBuilder.append(getResources().getString(R.string.freed_up, str));
        } else {
            stringBuilder.append(getResources().getString(R.string.freed_up, "0 MB"));
        }

        return stringBuilder.toString();
    }

    public void checkNetworking() {
        try {
            doPing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only on API 23 (M) and above. Without notification-policy access the user is sent to
     * DNDPermissionActivity and the preference is left unchanged; with access the priority-only
     * filter is applied and DND_PREF set to true.
     */
    public void checkNotificationPolicyPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            NotificationManager n =
                    (NotificationManager) getSystemService(
                            Context.NOTIFICATION_SERVICE);

            if (!n.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(GGBoostMainActivity.this, DNDPermissionActivity.class);
                startActivity(intent);
                showInterstitialWithCounter();
            } else {
                try {
                    n.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
                    GGSharedPref.write(GGSharedPref.DND_PREF, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toasty.error(this, R.string.setting_not_supported, Toast.LENGTH_LONG, true).show();
                    GGSharedPref.write(GGSharedPref.DND_PREF, false);
                }
            }
        }
    }

    /**
     * Available memory as a percentage of the /proc/meminfo total, e.g. 1.5 GB available of 3.9 GB
     * total gives 38. The string fields and the RAM gauge change only when that percentage is
     * above zero.
     */
    public void checkRam() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        long minfo = getTotalMemory();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem;
        int percentAvail = (int) ((availableMegs / (float) minfo) * 100);
        if (percentAvail != 0) {
            totalRamValue = formatMemSize(minfo, 0);
            // Used memory is derived as total minus available rather than read from a separate
            // source.
            usedRamValue = formatMemSize(minfo - availableMegs, 0);
            freeRamValue = formatMemSize(availableMegs, 0);
            setPercentage(percentAvail);
        }
    }

    @Override
    public long getTotalMemory() {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String[] arrayOfString;
        long initial_memory = 0;

        long free_memory = 0;
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            String Tag = "tag";
            int k = 0;
            while (k < 2) {
                // The lines are joined onto "tag" so splitting on whitespace gives fixed
                // positions: "tag MemTotal: 3809520 kB MemFree: 123456 kB" splits into tag,
                // MemTotal:, 3809520, kB, MemFree:, 123456, kB.
                Tag = Tag + " " + localBufferedReader.readLine(); // 读取meminfo前两行，系统总内存和free内存大小
                k++;
            }
            arrayOfString = Tag.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(Tag, num + "\t");
            }

            // Index 2 is the MemTotal figure in kB, e.g. 3809520, which the return multiplies by
            // 1024 to give 3900948480 bytes.
            initial_memory = Integer.valueOf(arrayOfString[2]).intValue();// 获得系统总内存，单位是KB
            // Index 5 is MemFree in kB; dividing by 1024 gives whole megabytes, e.g. 123456
            // becomes 120, which is only logged.
            free_memory = Integer.valueOf(arrayOfString[5]).intValue() / 1024;// 获得系统free内存，单位是MB

            Log.d("MEM", "FREE " + free_memory + " MB");
            Log.d("MEM", "INIT " + (initial_memory * 1024) + " MB");
            localBufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return initial_memory * 1024;// 返回Byte
    }

    @Override
    public void onClick(View v) {
        // Each id is tested in its own if, so every branch is independent and at most one matches
        // a given view.
        int id = v.getId();
            if (id == R.id.mini_menu_game) {
                showRevealGame(revealFloatingActionButton, freeRamPersentageValue, netValue, temperatureValue);
            }
            // Tapping the RAM value toggles the half-circle panel, while tapping the panel itself
            // (half_circle_container below) only closes it.
            if (id == R.id.ram_tv) {
                if (halpCircleIsOpen)
                    openHalpCircleRam(false, freeRamValue, usedRamValue, totalRamValue);
                else
                    openHalpCircleRam(true, freeRamValue, usedRamValue, totalRamValue);
            }
            if (id == R.id.mini_menu_setting) {
                showRevealAnalizer(revealFloatingActionButton);
                showMaxInterstitialAd();
            }
            if (id == R.id.analizer_iv) {
                showRevealAnalizer(revealFloatingActionButton);
                showMaxInterstitialAd();
            }
            if (id == R.id.minigame_iv) {
                showHistoryDialog();
                showInterstitialWithCounter();
            }
            if (id == R.id.half_circle_container) {
                if (halpCircleIsOpen) {
                    openHalpCircleRam(false, freeRamValue, usedRamValue, totalRamValue);
                }
            }
            if (id == R.id.network_tv) {
                showInterstitialWithCounter();
                Intent intent = new Intent(GGBoostMainActivity.this, PingStabilityTestActivity.class);
                startActivity(intent);
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, receiving the activity before any of its state or content
        // view is set up.
        ub30ub3eub27ub47ub15ub43ub37ub4dub23.Mod(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg_boost_activity_main);
        // GGSharedPref is initialised here, before any read or write that follows, including those
        // in setupActivity, refreshStatistic and the click handlers.
        GGSharedPref.init(GGBoostMainActivity.this);
        setupActivity();
        revealFloatingActionButton = findViewById(R.id.fab);
        waveView = findViewById(R.id.wave_view);
        storageWaveView = findViewById(R.id.storage_wave_view);
        storageWaveView.setOnClickListener(this);
        errorStorage = findViewById(R.id.storage_error);
        ImageView analizer_iv = findViewById(R.id.analizer_iv);
        analizer_iv.setOnClickListener(this);
        ImageView minimeu = findViewById(R.id.mini_menu_setting);
        minimeu.setOnClickListener(this);
        volumeText = findViewById(R.id.storage_tv);
        battText = findViewById(R.id.batt_tv);
        rlHalfCircle = findViewById(R.id.half_circle_container);
        rlHalfCircle.setOnClickListener(this);
        ImageView miniGameMenu = findViewById(R.id.mini_menu_game);
        miniGameMenu.setOnClickListener(this);
        miniGameIcon = findViewById(R.id.minigame_iv);
        miniGameIcon.setOnClickListener(this);
        temperatureTextView = findViewById(R.id.temperature_tv);
        ramTextView = findViewById(R.id.ram_tv);
        ramTextView.setOnClickListener(this);
        networkTextView = findViewById(R.id.network_tv);
        networkTextView.setOnClickListener(this);
        ramBar = findViewById(R.id.ram_bar);
        used_ram = findViewById(R.id.used_ram);
        free_ram = findViewById(R.id.free_ram);
        total_ram = findViewById(R.id.total_ram);
        net_container = findViewById(R.id.net_layout_container);
        net_offline = findViewById(R.id.net_offline);

        //ad load.
        loadMaxInterstitialAd(Constant.APPLOVIN_INTERSTITIAL_AD_UNIT);



        ImageView a1 = findViewById(R.id.a1_iv);
        ImageView a2 = findViewById(R.id.a2_iv);
        ImageView b3 = findViewById(R.id.b3_iv);

        Glide.with(this).load(R.drawable.a1).into(a1);
        Glide.with(this).load(R.drawable.a2).into(a2);
        Glide.with(this).load(R.drawable.b3).into(b3);

        // Must come after all the findViewById calls above, since the samplers write straight into
        // those views.
        refreshStatistic();
        // Starts the half-circle in its collapsed state; the null texts leave its three labels
        // empty until the user opens it.
        openHalpCircleRam(false, null, null, null);
        showPrivacyPolicy();
        checkRater();

        startAnimationLayout();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the entry animation is
        // started twice and the later call restarts it.
        startAnimationLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made through refreshStatistic in onCreate.
        unregisterReceiver(mBatteryReceiver);
    }

    /**
     * Launch sequence: shows the boosting dialog with a reveal, and when its Lottie animation
     * starts a RamBoostTask frees memory in the background. When the animation ends, the freed
     * amount is toasted if the task has already stored it, the saved game's launch intent is
     * started and this activity finishes.
     */
    public void openGame(Context context, String packageName) {
        revealFloatingActionButton.setVisibility(View.VISIBLE);
        // previously invisible view
        boostDiaogView = View.inflate(this, R.layout.dialog_boosting_reveal, null);
        dialog = new Dialog(GGBoostMainActivity.this, R.style.MyRevealAlertDialogStyle);
        // FLAG_NOT_FOCUSABLE is set on the dialog window before content is attached, so the dialog
        // does not take input focus from the activity window.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setContentView(boostDiaogView);

        dialog.setOnShowListener(dialogInterface -> {
            revealShow(boostDiaogView, true, null, revealFloatingActionButton);

        });
        // Stored in the field because RamBoostTask reads gamePackageName from the activity
        // instance, not from a parameter.
        this.gamePackageName = packageName;
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.animationView);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                new RamBoostTask(GGBoostMainActivity.this).execute();
                // Display a success message using Toasty library
            GGBoostMainActivity.this.runOnUiThread(() ->
            Toasty.success(GGBoostMainActivity.this, R.string.boosting, Toast.LENGTH_SHORT, true).show());

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Update the UI on the main thread
                GGBoostMainActivity.this.runOnUiThread(() -> {
                    // Display the cleared RAM amount if available
                    if (ramCleared != null && !ramCleared.isEmpty()) {
                        Toast.makeText(GGBoostMainActivity.this, ramCleared, Toast.LENGTH_SHORT).show();
                    }
                });

                // Launch the game after showing the RAM cleared toast
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(gamePackageName);
                if (launchIntent != null)
                    startActivity(launchIntent);

                // Finish the current activity
                GGBoostMainActivity.this.finish();
            }


            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Display the dialog
        dialog.show();
    }

    /**
     * Posted to the UI thread so it can be called from any thread. The second setText overwrites
     * the first, leaving e.g. "38%", and the segment bar animates from 0 up to the percentage over
     * one second.
     */
    public void setPercentage(final int percentage) {
        runOnUiThread(() -> {
            ramTextView.setText(String.valueOf(percentage));
            freeRamPersentageValue = percentage;
            ramTextView.setText(percentage + "%");
            ProgressBarAnimation anim = new ProgressBarAnimation(ramBar, 0, percentage);
            anim.setDuration(1 * 1000);
            ramBar.startAnimation(anim);
        });
    }

    /**
     * Shows the last-played game card from GAME_HISTORY_* preferences, full screen and not
     * cancelable by outside touches. Its main button opens the game space panel when no game is
     * saved, otherwise boosts and launches the saved package through openGame.
     */
    public void showHistoryDialog() {
        // Inflate the dialog view
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hystory, null);

        // Create an AlertDialog builder and set the custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FullScreenDialogTheme);
        builder.setView(dialogView);

        // Create the AlertDialog instance
        AlertDialog alertDialog = builder.create();

        ImageView gameImage = dialogView.findViewById(R.id.game_history_icon);
        ImageView frameImage = dialogView.findViewById(R.id.game_history_frame);
        ImageView closeBtn = dialogView.findViewById(R.id.close_btn);
        TextView gameName = dialogView.findViewById(R.id.game_name);
        TextView gpuTV = dialogView.findViewById(R.id.gpu_name_tv);
        RelativeLayout action_button = dialogView.findViewById(R.id.open_game_btn);
        action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null) == null) {
                    alertDialog.dismiss();
                    showRevealGame(revealFloatingActionButton, freeRamPersentageValue, netValue, temperatureValue);
                    showInterstitialWithCounter();
                } else {
                    alertDialog.dismiss();
                    openGame(GGBoostMainActivity.this, GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null));
                }

            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showInterstitialWithCounter();
            }
        });

        RelativeLayout btn_gamespace = dialogView.findViewById(R.id.btn_gamespace);
        btn_gamespace.setOnClickListener(view -> {
            showInterstitialWithCounter();
            alertDialog.dismiss();
            showRevealGame(revealFloatingActionButton, freeRamPersentageValue, netValue, temperatureValue);
        });

        // Load the image using Glide library
        Glide.with(this).load(R.drawable.gg_boost_frame_background).centerCrop().into(frameImage);
        gameName.setText(GGSharedPref.read(GGSharedPref.GAME_HISTORY_GAME_NAME, "GG Boost"));
        // The GPU name comes from GPU_RENDERER, falling back to a single space, so the label reads
        // "powered" followed by the renderer.
        gpuTV.setText(getResources().getString(R.string.powered) + " " + GGSharedPref.read(GGSharedPref.GPU_RENDERER, " "));

        if (GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null) != null) {
            gameImage.setVisibility(View.VISIBLE);
            Drawable gameIcon = null;
            try {
                // A saved package that has since been uninstalled throws NameNotFoundException;
                // the icon view then stays visible but without the game's icon.
                gameIcon = getPackageManager().getApplicationIcon(GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null));
                Glide.with(this).load(gameIcon).into(gameImage);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            gameImage.setVisibility(View.GONE);
        }

        // Hide the status bar and make the dialog full screen
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Show the dialog
        alertDialog.show();
        // Applied after show, and it also makes the back key ignored, so the dialog closes only
        // through its own buttons.
        alertDialog.setCancelable(false);// Disable dismissal when touching outside the dialog
    }

    /**
     * Opens the saved-games panel with the passed RAM, ping and temperature snapshots. The list is
     * built after the first layout: a background thread scans launcher apps, adds those named in
     * APP_SELECTED_PREF to ListAppMainSqlite, reads back all stored entries and hands them to a
     * carousel RecyclerView on the main thread.
     */
    public void showRevealGame(FloatingActionButton fab_view, int ram, int net, int temperature) {
        fab_view.setVisibility(View.VISIBLE);
        // previously invisible view
        revealGameIsShowing = true;
        gameDialogView = View.inflate(this, R.layout.dialog_saved_game_reveal, null);
        dialog = new Dialog(GGBoostMainActivity.this, R.style.MyRevealAlertDialogStyle);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setContentView(gameDialogView);

        gameDialogView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes the setup below run on the first layout only,
                // so later layout passes do not rebuild the list or stack duplicate click
                // listeners.
                v.removeOnLayoutChangeListener(this);

                RecyclerView mRecyclerView = dialog.findViewById(R.id.game_recycler_view);

                List<AppInfo> list = new ArrayList<>();
                GramespaceGameListAdapter mAdapter = new GramespaceGameListAdapter(GGBoostMainActivity.this, list);
                ListAppMainSqlite listApp = new ListAppMainSqlite(GGBoostMainActivity.this);
                RelativeLayout rl_empty = dialog.findViewById(R.id.rl_empty);
                TextView emty_tv = dialog.findViewById(R.id.empty_text);
                LinearLayout content_layout = dialog.findViewById(R.id.game_list_content);
                RelativeLayout loading_view = dialog.findViewById(R.id.loading_view);

                RelativeLayout back_btn = dialog.findViewById(R.id.back_btn);
                RelativeLayout btn_add_game = dialog.findViewById(R.id.btn_add_game);
                ImageView history_btn = dialog.findViewById(R.id.history_btn);
                TextView ram_tv = dialog.findViewById(R.id.ram_tv);
                TextView net_tv = dialog.findViewById(R.id.network_tv);
                TextView temp_tv = dialog.findViewById(R.id.temperature_tv);
                ram_tv.setText(String.valueOf(ram));
                // Colour thresholds differ from the main screen: free RAM at or below 20 percent
                // turns yellow, ping of 100 ms or more red, and temperature of 50 degrees or more
                // red.
                if (ram <= 20) {
                    ram_tv.setTextColor(getResources().getColor(R.color.yellow));
                }

                net_tv.setText(String.valueOf(net));
                if (net >= 100) {
                    net_tv.setTextColor(getResources().getColor(R.color.red));
                }

                temp_tv.setText(String.valueOf(temperature));
                if (temperature >= 50) {
                    temp_tv.setTextColor(getResources().getColor(R.color.red));
                }

                back_btn.setOnClickListener(v1 -> {

                    revealShow(gameDialogView, false, dialog, fab_view);
                    revealGameIsShowing = false;
                    showInterstitialWithCounter();
                });

                // Closes the panel with the shrinking reveal before starting AddGameActivity;
                // unlike the back button, it leaves revealGameIsShowing set to true.
                btn_add_game.setOnClickListener(v1 -> {

                    revealShow(gameDialogView, false, dialog, fab_view);
                    revealGameIsShowing = true;
                    startActivity(new Intent(GGBoostMainActivity.this, AddGameActivity.class));
                    showInterstitialWithCounter();
                });

                // Builds the same full-screen history card as showHistoryDialog, but from inside
                // the panel: with a saved game its button also closes this panel before openGame,
                // and with none it just closes the card.
                history_btn.setOnClickListener(v1 -> {
                    // Inflate the dialog view
                    View dialogView = LayoutInflater.from(GGBoostMainActivity.this).inflate(R.layout.dialog_hystory, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(GGBoostMainActivity.this, R.style.FullScreenDialogTheme);
                    builder.setView(dialogView);

                    // Create the AlertDialog instance
                    AlertDialog alertDialog = builder.create();

                    ImageView gameImage = dialogView.findViewById(R.id.game_history_icon);
                    ImageView frameImage = dialogView.findViewById(R.id.game_history_frame);
                    TextView gameName = dialogView.findViewById(R.id.game_name);
                    TextView gpuTV = dialogView.findViewById(R.id.gpu_name_tv);
                    RelativeLayout action_button = dialogView.findViewById(R.id.open_game_btn);
                    action_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null) == null) {
                                alertDialog.dismiss();

                            } else {
                                alertDialog.dismiss();
                                revealShow(gameDialogView, false, dialog, fab_view);
                                openGame(GGBoostMainActivity.this, GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null));
                            }

                        }
                    });

                    RelativeLayout btn_gamespace = dialogView.findViewById(R.id.btn_gamespace);
                    btn_gamespace.setOnClickListener(view -> {
                        showInterstitialWithCounter();
                        alertDialog.dismiss();
                    });

                    ImageView closeBtn = dialogView.findViewById(R.id.close_btn);
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            showInterstitialWithCounter();
                        }
                    });

                    Glide.with(GGBoostMainActivity.this).load(R.drawable.gg_boost_frame_background).centerCrop().into(frameImage);
                    gameName.setText(GGSharedPref.read(GGSharedPref.GAME_HISTORY_GAME_NAME, "GG Boost"));
                    gpuTV.setText(getResources().getString(R.string.powered) + " " + GGSharedPref.read(GGSharedPref.GPU_RENDERER, " "));

                    if (GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null) != null) {
                        gameImage.setVisibility(View.VISIBLE);
                        Drawable gameIcon = null;
                        try {
                            gameIcon = getPackageManager().getApplicationIcon(GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null));
                            Glide.with(GGBoostMainActivity.this).load(gameIcon).into(gameImage);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        gameImage.setVisibility(View.GONE);
                    }


                    // Hide the status bar and make the dialog full screen
                    alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Show the dialog
                    alertDialog.show();
                    alertDialog.setCancelable(false);

                });

                rl_empty.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                // The loading view covers the list until the background work posts back and hides
                // it.
                loading_view.setVisibility(View.VISIBLE);
                // Load the saved games on a background thread
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                    String namePackage = GGSharedPref.read(GGSharedPref.APP_SELECTED_PREF, "");
                    final PackageManager pm = getApplicationContext().getPackageManager();
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    long firstInstallTimeOfApp = 0;
                    // Only activities with a launcher entry are scanned, so packages the user
                    // cannot open from the home screen never reach the saved list.
                    for (ResolveInfo a : pm.queryIntentActivities(mainIntent, 0)) {
                        final String appName = (String) a.loadLabel(pm);
                        final String packageName = a.activityInfo.packageName;
                        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                            AppInfo appData = new AppInfo();
                            appData.setsPackageName(packageName);
                            appData.setsName(appName);
                            appData.setSelect(true);
                            File sourceFile = new File(a.activityInfo.applicationInfo.publicSourceDir);
                            // The size is that of the APK at publicSourceDir only, formatted for
                            // display by ConvertInfoApp.
                            long totalSize = sourceFile.length();
                            appData.setsSize(ConvertInfoApp.formatFileSize(totalSize));
                            try {
                                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                                // firstInstallTime is read through reflection; when any lookup
                                // fails, the value already held from the previous app in the scan
                                // is used.
                                firstInstallTimeOfApp = PackageInfo.class.getField("firstInstallTime").getLong(packageInfo);
                            } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                            appData.setsDate("" + firstInstallTimeOfApp);
                            // The preference holds "pkg;pkg;", so a whole entry is matched.
                            if ((";" + namePackage).contains(";" + packageName + ";")) {
                                listApp.addMyListAppMain(appData);
                            }
                        }
                    }

                    list.clear();
                    // The list passed to the adapter is refilled in place from the database, so
                    // every stored entry is shown, including ones added in earlier sessions.
                    list.addAll(listApp.getAllMyListAppMain());

                    for (int idx = 0; idx < list.size(); idx++) {
                        AppInfo mAppData = list.get(idx);
                        // Every entry is marked selected before display, whatever the stored
                        // selection flag was.
                        mAppData.setSelect(true);
                        list.set(idx, mAppData);
                    }

                    // Update UI on the main thread
                    mainThreadHandler.post(() -> {
                        // With no stored games, the empty message is shown next to the
                        // still-attached carousel.
                        if (mAdapter.getItemCount() == 0) {
                            rl_empty.setVisibility(View.VISIBLE);
                            emty_tv.setText(getString(R.string.empty_saved_game));
                        }
                        // A horizontal, circular carousel whose zoom listener scales items by
                        // distance from centre; CenterScrollListener snaps the nearest item to the
                        // middle after scrolling.
                        CarouselLayoutManager layoutManager = new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL, true);
                        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.addOnScrollListener(new CenterScrollListener());
                        loading_view.setVisibility(View.GONE);
                    });
                });
                executor.shutdown();

            }
        });

        dialog.setOnShowListener(dialogInterface -> {
            revealShow(gameDialogView, true, null, fab_view);

        });
        // Back closes the panel with the shrinking reveal instead of dismissing instantly; any
        // other key returns false so the system handles it.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                revealShow(gameDialogView, false, dialog, fab_view);
                revealGameIsShowing = false;
                hideStatusbar();
                // Return true to consume the event
                return true;
            }
            // Return false to allow the system to handle the event as usual
            return false;
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Display the dialog
        dialog.show();
    }

    /**
     * The tools panel, revealed like the game space: the four toggles, the crosshair settings and
     * trash-app screens, and back.
     */
    public void showRevealAnalizer(FloatingActionButton fab_view) {
        fab_view.setVisibility(View.VISIBLE);
        View analizerDialogView = View.inflate(this, R.layout.dialog_analizer_reveal, null);
        dialog = new Dialog(GGBoostMainActivity.this, R.style.MyRevealAlertDialogStyle);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setContentView(analizerDialogView);

        MaterialButton fpsButton = analizerDialogView.findViewById(R.id.fps_material_button);
        MaterialButton crosshairButton = analizerDialogView.findViewById(R.id.crosshair_material_button);
        MaterialButton dndButton = analizerDialogView.findViewById(R.id.dnd_material_button);
        // The three toggles show from their prefs which tools are on, when the panel opens and
        // after each tap.
        Runnable showToolStates = () -> {
            fpsButton.setChecked(GGSharedPref.read(GGSharedPref.FPS_PREF, false));
            crosshairButton.setChecked(GGSharedPref.read(GGSharedPref.CROSSHAIR_PREF, false));
            dndButton.setChecked(GGSharedPref.read(GGSharedPref.DND_PREF, false));
        };
        showToolStates.run();
        // Each toggle acts first and then rereads the preferences, so a toggle whose action only
        // opened a permission screen springs back to its unchanged state.
        fpsButton.setOnClickListener(v -> { turnFps(); showToolStates.run(); });
        crosshairButton.setOnClickListener(v -> { turnCrosshair(); showToolStates.run(); });
        dndButton.setOnClickListener(v -> { turnDND(); showToolStates.run(); });
        // The LTE button only opens LTEPermissionActivity and has no stored state, so it is not
        // part of showToolStates.
        analizerDialogView.findViewById(R.id.lte_material_button).setOnClickListener(v -> turnLTE());
        analizerDialogView.findViewById(R.id.crosshair_setting_tv).setOnClickListener(v ->
                startActivity(new Intent(GGBoostMainActivity.this, CrosshairActivity.class)));
        analizerDialogView.findViewById(R.id.trash_app_setting_tv).setOnClickListener(v ->
                startActivity(new Intent(GGBoostMainActivity.this, TrashAppActivity.class)));
        analizerDialogView.findViewById(R.id.back_btn).setOnClickListener(v ->
                revealShow(analizerDialogView, false, dialog, fab_view));

        dialog.setOnShowListener(dialogInterface -> revealShow(analizerDialogView, true, null, fab_view));
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                revealShow(analizerDialogView, false, dialog, fab_view);
                return true;
            }
            return false;
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Start and stop both go through startService, the action string telling FpsService which to
     * do; hideStatusbar restores immersive mode afterwards.
     */
    public void startFpsService() {
        Intent startIntent = new Intent(this, FpsService.class);
        startIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        startService(startIntent);
        hideStatusbar();
    }

    public void stopFpsService() {
        Intent stopIntent = new Intent(this, FpsService.class);
        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        startService(stopIntent);
        hideStatusbar();
    }

    /**
     * Needs overlay permission on API 23 (M) and above; without it the user is sent to
     * OverlayPermissionActivity tagged "crosshair" and nothing is toggled. Otherwise the actual
     * running state of CrossHairService decides the toggle and CROSSHAIR_PREF follows it.
     */
    public void turnCrosshair() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(this, OverlayPermissionActivity.class);
            intent.putExtra("EXTRA_", "crosshair");
            startActivity(intent);
            showInterstitialWithCounter();
        } else {
            // ---- when have been granted permissions -----
            if (!isMyServiceRunning(CrossHairService.class)) {
                Intent FirstIntent = new Intent(this, CrossHairService.class);
                FirstIntent.setAction("IS_SHOW");
                startService(FirstIntent);
                GGSharedPref.write(GGSharedPref.CROSSHAIR_PREF, true);
            } else {
                stopService(new Intent(this, CrossHairService.class));
                GGSharedPref.write(GGSharedPref.CROSSHAIR_PREF, false);
            }
        }

    }

    /**
     * Turning on goes through checkNotificationPolicyPermission, which may only open the
     * permission screen. Turning off clears DND_PREF straight away and, on API 23 (M) and up with
     * policy access, restores the all-interruptions filter.
     */
    public void turnDND() {

        boolean isDNDEnable = GGSharedPref.read(GGSharedPref.DND_PREF, false);
        if (!isDNDEnable) {
            checkNotificationPolicyPermission();
        } else {
            GGSharedPref.write(GGSharedPref.DND_PREF, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                NotificationManager n =
                        (NotificationManager) getSystemService(
                                Context.NOTIFICATION_SERVICE);

                if (n.isNotificationPolicyAccessGranted()) {
                    try {
                        n.setInterruptionFilter(
                                NotificationManager.INTERRUPTION_FILTER_ALL);
                        GGSharedPref.write(GGSharedPref.DND_PREF, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasty.error(this, getString(R.string.went_wrong), Toast.LENGTH_LONG, true).show();
                    }

                }
            }
        }
    }

    /**
     * Toggles purely on FPS_PREF, not on whether FpsService is running. Below API 23 (M) the
     * method does nothing, and without overlay permission it only opens OverlayPermissionActivity
     * tagged "fps".
     */
    public void turnFps() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this, OverlayPermissionActivity.class);
                intent.putExtra("EXTRA_", "fps");
                startActivity(intent);
                showInterstitialWithCounter();
            } else {
                    if (!GGSharedPref.read(GGSharedPref.FPS_PREF, false)) {
                        startFpsService();
                        GGSharedPref.write(GGSharedPref.FPS_PREF, true);
                    } else {
                        stopFpsService();
                        GGSharedPref.write(GGSharedPref.FPS_PREF, false);
                    }
            }
        }
    }

    public void turnLTE() {

        Intent intent = new Intent(this, LTEPermissionActivity.class);
        startActivity(intent);
        showInterstitialWithCounter();
    }

    /**
     * Carries one boost for openGame: booostRam runs on the background thread, and the resulting
     * message is stored in ramCleared for the Lottie end callback to toast.
     */
    class RamBoostTask extends AsyncTask<Void, String, String> {
        final GGBoostMainActivity mainActivity;

        public RamBoostTask(GGBoostMainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public String doInBackground(Void... params) {
            // Perform the memory boosting in the background thread
            return mainActivity.booostRam(mainActivity.gamePackageName);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Keep the result (RAM cleared message) for the toast
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty message leaves any earlier ramCleared value in place.
                    if(result != null && !result.isEmpty()) {
                        ramCleared = result;
                    }
                }
            });
        }
    }
}
