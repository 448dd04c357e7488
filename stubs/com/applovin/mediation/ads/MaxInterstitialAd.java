// Plain stand-in for the AppLovin MAX interstitial ad service, which is not rebuilt here: it never has an ad ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    // There is no ad service to load from.
    public void loadAd() {
    }

    /**
     * Fixed at false here, whereas the AppLovin SDK reports true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    // Never called while isReady() is false, so there is nothing to show.
    public void showAd() {
    }
}
