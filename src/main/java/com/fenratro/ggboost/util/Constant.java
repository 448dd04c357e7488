/*
 * Holds the AppLovin MAX interstitial ad unit id as one shared static string.
 */
package com.fenratro.ggboost.util;

public class Constant {
    // Placeholder ad unit id for the AppLovin MAX stand-in.
    public static final String APPLOVIN_INTERSTITIAL_AD_UNIT = "0000000000000000";
}
