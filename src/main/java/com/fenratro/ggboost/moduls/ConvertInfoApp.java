/*
 * Formats byte counts for display; values under 1024, negative ones included, print as whole
 * bytes.
 */
package com.fenratro.ggboost.moduls;

import java.util.Locale;

public class ConvertInfoApp {

    /** A byte count as text in 1024 steps, for example 12897484 gives "12.3 MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // GB is the last unit, so larger sizes stay in GB: 5 * 2^40 bytes prints as "5120.0 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
