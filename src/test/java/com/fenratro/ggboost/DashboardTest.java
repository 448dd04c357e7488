/*
 * Robolectric tests of the main dashboard activity. They cover battery percentage and temperature
 * bands driven by sticky broadcasts, and the RAM percentage and its detail panel, fed by a
 * shadowed ActivityManager and the host's /proc/meminfo. They also cover ping results with their
 * colour bands and the privacy dialog that shows only until it is accepted. Helpers inject state
 * before or after start and idle the main looper, so receivers and posted work have run before
 * each assertion.
 */
package com.fenratro.ggboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends TestSupport {

    private static GGBoostMainActivity start() {
        // setup drives the activity through create, start, resume and visible, so views, receivers
        // and first-run dialogs exist on return.
        return Robolectric.buildActivity(GGBoostMainActivity.class).setup().get();
    }

    private static TextView tv(GGBoostMainActivity a, int id) {
        return a.findViewById(id);
    }

    private static void battery(int level, int scale, int tenths) {
        // The values follow BatteryManager: level over scale gives the percentage, and temperature
        // is in tenths of a degree.
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths);
        // Because the broadcast is sticky, a receiver registered later still gets it, which is why
        // it can be sent before start.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(i);
        // Idling delivers the broadcast to any registered receiver before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets a quarter of the host's total RAM free; the dashboard reads the total from /proc/meminfo. */
    private static long quarterFree() throws Exception {
        long total;
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first meminfo line is MemTotal in kB: "MemTotal: 8000000 kB" splits to 8000000,
            // and times 1024 gives bytes.
            total = Long.parseLong(r.readLine().split("\\s+")[1]) * 1024;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 2 * total; // must not be used as the total
        // Available memory is set to a quarter of the real total, so the dashboard should show 25%
        // free.
        mi.availMem = total / 4;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        return total;
    }

    @Test
    public void batteryShowsPercentageAndTemperatureBands() {
        battery(91, 200, 399); // sticky before start: 45.5% -> 45, 39.9 C -> 39
        GGBoostMainActivity a = start();
        shadowOf(Looper.getMainLooper()).idle();
        TextView batt = tv(a, R.id.batt_tv), temp = tv(a, R.id.temperature_tv);
        assertEquals("45", batt.getText().toString());
        assertEquals("39", temp.getText().toString());
        assertEquals(Color.GREEN, temp.getCurrentTextColor());
        // Each row holds temperature in tenths, the shown whole degrees and the expected colour.
        // 400 and 609 bracket yellow and 610 is the first red, so by shown degree the bands are
        // green below 40, yellow 40 to 60 and red from 61.
        int[][] cases = {{400, 40, Color.YELLOW}, {609, 60, Color.YELLOW}, {610, 61, Color.RED}};
        for (int[] c : cases) {
            battery(3, 4, c[0]);
            // Level 3 of scale 4 is 75% in every row, so each broadcast must refresh the
            // percentage as well as the temperature.
            assertEquals("75", batt.getText().toString());
            assertEquals(String.valueOf(c[1]), temp.getText().toString());
            assertEquals("temp " + c[1], c[2], temp.getCurrentTextColor());
        }
    }

    @Test
    public void ramTvShowsFreePercentage() throws Exception {
        quarterFree();
        assertEquals("25%", tv(start(), R.id.ram_tv).getText().toString());
    }

    @Test
    public void ramTapTogglesPanel() throws Exception {
        long total = quarterFree();
        GGBoostMainActivity a = start();
        View panel = a.findViewById(R.id.half_circle_container);
        // The panel starts disabled, and each tap on ram_tv flips its enabled state.
        assertFalse(panel.isEnabled());
        tv(a, R.id.ram_tv).performClick();
        assertTrue(panel.isEnabled());
        // The expected strings come from the activity's own formatMemSize, so the values passed in
        // are checked, not the formatting.
        assertEquals(a.formatMemSize(total, 0), tv(a, R.id.total_ram).getText().toString());
        // Used is total minus available: with total T and available T/4, the panel shows 3T/4.
        assertEquals(a.formatMemSize(total - total / 4, 0), tv(a, R.id.used_ram).getText().toString());
        assertEquals(a.formatMemSize(total / 4, 0), tv(a, R.id.free_ram).getText().toString());
        tv(a, R.id.ram_tv).performClick();
        assertFalse(panel.isEnabled());
    }

    @Test
    public void pingReportsIntoNetworkTvWithColourBands() throws Exception {
        GGBoostMainActivity a = start();
        View offline = a.findViewById(R.id.net_offline), box = a.findViewById(R.id.net_layout_container);
        TextView net = tv(a, R.id.network_tv);
        // Loopback answers in well under 1 ms: the average truncates to 0, which the code treats as offline.
        idleUntil(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals("0", net.getText().toString());
        // A zero average hides the result container and shows the offline marker instead.
        assertEquals(View.GONE, box.getVisibility());

        // appendResultsNoteText is private, so it is reached by reflection to feed exact averages
        // without real pings.
        Method m = GGBoostMainActivity.class.getDeclaredMethod("appendResultsNoteText", float.class);
        m.setAccessible(true);
        // Pairs sit on band edges: 79.9 is green, 80 through 200.5 are yellow and 201 is red; the
        // text shows the average truncated to int.
        float[] avg = {79.9f, 80f, 200.5f, 201f};
        int[] colour = {Color.GREEN, Color.YELLOW, Color.YELLOW, Color.RED};
        for (int i = 0; i < avg.length; i++) {
            m.invoke(a, avg[i]);
            assertEquals(String.valueOf((int) avg[i]), net.getText().toString());
            assertEquals("avg " + avg[i], colour[i], net.getCurrentTextColor());
            // Any positive average brings the container back and hides the offline marker again.
            assertEquals(View.VISIBLE, box.getVisibility());
            assertEquals(View.GONE, offline.getVisibility());
        }
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        start();
        // GGSharedPref is reset before each test, so this fresh start has no saved acceptance and
        // shows the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView msg = d.findViewById(android.R.id.message);
        assertTrue(msg.getText().toString().contains(
                RuntimeEnvironment.getApplication().getString(R.string.privacy_policy_line_first)));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());

        start();
        // After acceptance a second start opens no new dialog, so the latest dialog is still the
        // accepted one.
        assertSame(d, ShadowDialog.getLatestDialog());
    }
}
