/*
 * Answers connectivity questions from the active network. A private lookup returns the active
 * NetworkInfo only when it reports connected, and the three public checks build on that one
 * result. A missing or disconnected network therefore makes every check return false.
 */
package com.fenratro.ggboost.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** The active network if it is connected, else null. */
    private static NetworkInfo connected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as absent, so callers never see a
        // half-up network.
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetworkConnected(Context context) {
        return connected(context) != null;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = connected(context);
        // The type is compared only after the null check, so an offline device yields false
        // instead of throwing.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileDataConnected(Context context) {
        NetworkInfo info = connected(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
