/*
 * Drives GpuCheck, the launcher splash, through its GL callback. It checks that the four GL
 * strings are stored in GGSharedPref and that the splash then starts GGBoostMainActivity.
 * Robolectric never creates a real GL surface, so the test calls ClearRenderer.onSurfaceCreated
 * itself with a proxy GL10. It also checks that the dashboard opens from the started intent.
 */
package com.fenratro.ggboost.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenratro.ggboost.GGBoostMainActivity;
import com.fenratro.ggboost.R;
import com.fenratro.ggboost.TestSupport;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpuCheckTest extends TestSupport {

    @Test
    public void launcherRecordsGpuStringsAndOpensDashboard() {
        GpuCheck splash = Robolectric.buildActivity(GpuCheck.class).setup().get();
        // Until the surface is created and the strings are written, the splash stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // After 20 ms of main looper time and no surface, the splash has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Robolectric has no GL driver: hand the renderer a GL10 that answers glGetString.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "GL#" + args[0] : null);
        // ClearRenderer is an inner class, so it is built through the splash instance.
        splash.new ClearRenderer().onSurfaceCreated(gl, null);
        assertEquals("GL#" + GL10.GL_RENDERER, GGSharedPref.read(GGSharedPref.GPU_RENDERER, ""));
        assertEquals("GL#" + GL10.GL_VENDOR, GGSharedPref.read(GGSharedPref.GPU_VENDOR, ""));
        assertEquals("GL#" + GL10.GL_VERSION, GGSharedPref.read(GGSharedPref.GPU_VERSION, ""));
        assertEquals("GL#" + GL10.GL_EXTENSIONS, GGSharedPref.read(GGSharedPref.GPU_EXTENSIONS, ""));

        // Once the strings are written, another 20 ms of main looper time lets the splash start
        // the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GGBoostMainActivity.class.getName(), next.getComponent().getClassName());

        // The dashboard opens from that intent, and its views are found by the checked-in R ids.
        GGBoostMainActivity main = Robolectric.buildActivity(GGBoostMainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.ram_tv));
        assertEquals("GG Boost", main.getString(R.string.app_name));
    }
}
