/*
 * Robolectric tests of the ping stability screen. They cover the network label taken from the
 * active NetworkInfo, a full run of a hundred pings with its min, max, average and loss figures,
 * and the toast that blocks a run while offline. The active network is set on the shadow
 * ConnectivityManager before each activity is built, because the label is already in place when
 * setup returns.
 */
package com.fenratro.ggboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PingStabilityTestActivityTest extends TestSupport {

    private static String text(PingStabilityTestActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PingStabilityTestActivity start(NetworkInfo active) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null leaves no active network, which the screen labels Offline.
        shadowOf(cm).setActiveNetworkInfo(active);
        return Robolectric.buildActivity(PingStabilityTestActivity.class).setup().get();
    }

    @Test
    public void connectedRunPingsHundredTimesAndShowsStats() throws Exception {
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        PingStabilityTestActivity a = start(mobile);
        assertEquals(a.getString(R.string.mobile_data), text(a, R.id.network_name_tv));

        a.findViewById(R.id.begin_test_button_tv).performClick();
        // Starting a run disables the circle view at once, before any reply comes back.
        assertEquals(false, a.findViewById(R.id.ping_test_circle_view).isEnabled());
        // The tapped button itself is off too, so a second tap starts no second run.
        assertFalse(a.findViewById(R.id.begin_test_button_tv).isEnabled());
        // One task at a time, so the reply count is seen before onFinished resets it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String finished = a.getString(R.string.finished);
        int replies = 0;
        // Up to 20000 steps, each running one looper task or sleeping 5 ms while the pinging
        // threads post; the loop stops at the finished status.
        for (int i = 0; i < 20000 && !finished.equals(text(a, R.id.test_status)); i++) {
            // position is a static reply counter; the largest value seen is kept because
            // onFinished resets it to 0.
            replies = Math.max(replies, PingStabilityTestActivity.position);
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
        }
        assertEquals(finished, text(a, R.id.test_status));
        assertEquals(100, replies);
        // After the run, onFinished has reset the counter to 0.
        assertEquals(0, PingStabilityTestActivity.position);

        // Each figure is a space, digits, a point, exactly two decimals and " ms", for example "
        // 0.05 ms".
        String ms = " \\d+\\.\\d\\d ms";
        assertTrue(text(a, R.id.pingMaxTextView).matches(ms));
        assertTrue(text(a, R.id.pingMinTextView).matches(ms));
        TextView avg = a.findViewById(R.id.pingAvgTextView);
        assertTrue(avg.getText().toString().matches(ms));
        // Loopback replies are far below 50 ms: the green band.
        assertEquals(a.getColor(R.color.green), avg.getCurrentTextColor());
        // Loopback drops nothing, so the loss count after the label is 0.
        assertEquals(a.getString(R.string.ping_packet_lost) + " 0", text(a, R.id.ping_info));
        // Once done, the button text switches to restart.
        assertEquals(a.getString(R.string.restart_test), text(a, R.id.begin_test_button_tv));
        // Both controls are enabled again, so a new run can start.
        assertTrue(a.findViewById(R.id.ping_test_circle_view).isEnabled());
        assertTrue(a.findViewById(R.id.begin_test_button_tv).isEnabled());
    }

    @Test
    public void networkLabelAndOfflineGate() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A Wi-Fi network gets the literal label "Wi-Fi".
        assertEquals("Wi-Fi", text(start(wifi), R.id.network_name_tv));

        PingStabilityTestActivity a = start(null);
        assertEquals("Offline", text(a, R.id.network_name_tv));
        a.findViewById(R.id.begin_test_button_tv).performClick();
        assertEquals(a.getString(R.string.connect_first), ShadowToast.getTextOfLatestToast());
        // No run began: the button stays enabled and no status or result placeholder is written.
        Thread.sleep(100);
        // The sleep and the idle give any background work that did start time to post before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.ping_test_circle_view).isEnabled());
        assertEquals("", text(a, R.id.test_status));
        assertEquals("", text(a, R.id.ping_info));
    }
}
