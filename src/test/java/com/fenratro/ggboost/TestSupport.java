/*
 * Base class for the Robolectric tests. It clears GGSharedPref's cached store before every test
 * and offers a polling wait that pumps the main looper while the app's threads work.
 */
package com.fenratro.ggboost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/** Shared by the tests: a fresh GGSharedPref for each test, and a wait for background threads. */
public abstract class TestSupport {

    @Before
    public void resetSharedPref() throws Exception {
        // GGSharedPref keeps the store of the first context it saw; each test has a new application.
        Field f = GGSharedPref.class.getDeclaredField("mSharedPref");
        f.setAccessible(true);
        // Nulling the static field makes the next GGSharedPref use build its store from the
        // current application.
        f.set(null, null);
    }

    /** Runs the main looper until done holds, for work on the app's own threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s, before the last check fails
        // with "timed out".
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
