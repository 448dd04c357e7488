/*
 * The permission screens extend this class. The privacy and rating dialogs keep their state in
 * GGSharedPref under the two keys below, so acceptance and the start count outlive the process.
 * The interstitial must be created and loaded with loadMaxInterstitialAd before either show method
 * can display anything; until then both show calls do nothing. The ad call counter lives only in
 * this activity instance, unlike the start count, and restarts at zero with each new screen.
 */
package com.fenratro.ggboost;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fenratro.ggboost.moduls.ConvertInfoApp;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

/**
 * Shared base of the app's screens: full screen, start-up dialogs, size formatting and ads.
 * GGSharedPref must be initialised before showPrivacyPolicy or checkRater.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String PRIVACY_ACCEPTED_PREF = "PRIVACY_ACCEPTED_PREF";
    private static final String START_COUNT_PREF = "START_COUNT_PREF";
    // The rate prompt shows on every RATE_EVERY_STARTS-th start, an interstitial on every
    // AD_EVERY_CALLS-th call of showInterstitialWithCounter.
    private static final int RATE_EVERY_STARTS = 5;
    private static final int AD_EVERY_CALLS = 3;

    protected Dialog dialog;
    protected View gameDialogView;
    protected String ramCleared;

    private MaxInterstitialAd interstitialAd;
    private int interstitialCounter;

    public void setupActivity() {
        // FLAG_FULLSCREEN hides the status bar through the window, and hideStatusbar also sets the
        // matching system UI flag on the decor view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideStatusbar();
    }

    public void hideStatusbar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Size with one decimal in 1024 steps, for example 3984623616 bytes gives "3.7 GB". unit is the
     * step the size is given in: 0 bytes, 1 KB, 2 MB, 3 GB.
     */
    public String formatMemSize(long size, int unit) {
        // The shift turns the unit into bytes. With size 3800 and unit 2, 3800 << 20 is 3984588800
        // bytes, which formatFileSize divides by 1024 three times to 3.71 and prints as "3.7 GB".
        return ConvertInfoApp.formatFileSize(size << (10 * unit));
    }

    /** Total RAM in bytes. */
    public long getTotalMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi.totalMem;
    }

    public boolean checkAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false; flags 0 asks for no extra details.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows the policy on every start until the user accepts it once; only Accept closes it. */
    public void showPrivacyPolicy() {
        // Once Accept has been tapped, the flag stays true and the dialog never appears again.
        if (GGSharedPref.read(PRIVACY_ACCEPTED_PREF, false)) {
            return;
        }
        String text = getString(R.string.privacy_policy_line_first) + "\n\n"
                + getString(R.string.privacy_policy_line_second) + "\n\n"
                + getString(R.string.privacy_policy_line_third) + "\n\n"
                + getString(R.string.privacy_policy_line_fourth);
        // Because it is not cancelable, back presses and outside taps leave it open; only Accept,
        // whose listener stores the flag, closes it.
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.accept_policy,
                        (d, which) -> GGSharedPref.write(PRIVACY_ACCEPTED_PREF, true))
                .show();
    }

    /** Counts starts and asks for a rating on every fifth one. */
    public void checkRater() {
        // The count is read, incremented and written back before the check, so every call counts a
        // start. Starts 1 to 4 return early, start 5 shows the prompt, then 10, 15 and so on.
        int starts = GGSharedPref.read(START_COUNT_PREF, 0) + 1;
        GGSharedPref.write(START_COUNT_PREF, starts);
        if (starts % RATE_EVERY_STARTS != 0) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.ok, (d, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()))))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    public void loadMaxInterstitialAd(String adUnitId) {
        // Each call replaces any earlier ad object with a new one for the given unit and starts
        // loading it.
        interstitialAd = new MaxInterstitialAd(adUnitId, this);
        interstitialAd.loadAd();
    }

    /** Shows the loaded interstitial, only when the ad service reports one ready. */
    public void showMaxInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void showInterstitialWithCounter() {
        // Calls 1 and 2 do nothing and call 3 tries to show. A multiple of three that finds no ad
        // ready is skipped, not retried, so the next attempt comes three calls later.
        interstitialCounter++;
        if (interstitialCounter % AD_EVERY_CALLS == 0) {
            showMaxInterstitialAd();
        }
    }
}
