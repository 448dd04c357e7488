/*
 * Holds the fixed crosshair choices. DialogList reports a tap as a grid position, which is the
 * index into the list it was given.
 */
package com.fenratro.ggboost.crosshair.common;

import com.fenratro.ggboost.R;

import java.util.Arrays;
import java.util.List;

public class Const {

    /**
     * The crosshair images offered in DialogList, in grid order.
     */
    public static List<Integer> createListCrossHair() {
        // Arrays.asList gives a fixed-size list, so calling add or remove on it throws; a new list
        // is built on every call.
        return Arrays.asList(R.drawable.ic_chr_01, R.drawable.ic_chr_02, R.drawable.ic_chr_03,
                R.drawable.ic_chr_04, R.drawable.ic_chr_05, R.drawable.ic_chr_06, R.drawable.ic_chr_07,
                R.drawable.ic_chr_08, R.drawable.ic_chr_09, R.drawable.ic_chr_10, R.drawable.ic_chr_11,
                R.drawable.ic_chr_12, R.drawable.ic_chr_13, R.drawable.ic_chr_14, R.drawable.ic_chr_15,
                R.drawable.ic_chr_16, R.drawable.ic_chr_17, R.drawable.ic_chr_18, R.drawable.ic_chr_19,
                R.drawable.ic_chr_20);
    }
}
