/*
 * Robolectric tests of the tools panel and the overlay services. They cover the FPS toggle and its
 * overlay-permission path, FpsService counting frames in a foreground overlay, and
 * CrossHairService drawing the saved crosshair. They also cover the crosshair settings screen,
 * do-not-disturb and the LTE settings shortcut. Services are driven through ServiceController with
 * action intents, and overlays are read back from the shadow WindowManager. Permissions are
 * flipped on shadows between taps, so one test covers both the granted and the refused path.
 */
package com.fenratro.ggboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratro.ggboost.crosshair.utils.SharePreferenceUtils;
import com.fenratro.ggboost.service.CrossHairService;
import com.fenratro.ggboost.service.FpsService;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;
import com.google.android.material.button.MaterialButton;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends TestSupport {

    /** Opens the tools panel from the dashboard. */
    private static View panel(GGBoostMainActivity main) {
        main.findViewById(R.id.mini_menu_setting).performClick();
        // Clearing started activities leaves later getNextStartedActivity calls seeing only what
        // the tap under test started.
        shadowOf(main).clearNextStartedActivities();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static GGBoostMainActivity dashboard() {
        return Robolectric.buildActivity(GGBoostMainActivity.class).setup().get();
    }

    private static Intent action(Class<?> c, String action) {
        return new Intent(RuntimeEnvironment.getApplication(), c).setAction(action);
    }

    private static List<View> overlays(Service s) {
        // The views added to the service's window manager are the overlays currently shown.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Checks that the shown number and the saved preference agree.
     */
    private static void assertPos(TextView tv, SharePreferenceUtils p, String key, int n) {
        assertEquals(String.valueOf(n), tv.getText().toString());
        assertEquals(n, p.getIntValue(key, -1));
    }

    private static void assertStarted(Intent i, Class<?> c, String action) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(action, i.getAction());
    }

    @Test
    public void fpsButtonTogglesServiceOrAsksForOverlayPermission() {
        GGBoostMainActivity main = dashboard();
        MaterialButton fps = panel(main).findViewById(R.id.fps_material_button);
        // With overlay permission, the tap starts FpsService, saves FPS_PREF true and checks the
        // button.
        ShadowSettings.setCanDrawOverlays(true);
        fps.performClick();
        assertStarted(shadowOf(main).getNextStartedService(), FpsService.class, "ACTION_START_FOREGROUND_SERVICE");
        assertTrue(GGSharedPref.read("FPS_PREF", false));
        assertTrue(fps.isChecked());
        fps.performClick();
        assertStarted(shadowOf(main).getNextStartedService(), FpsService.class, "ACTION_STOP_FOREGROUND_SERVICE");
        assertFalse(GGSharedPref.read("FPS_PREF", true));
        assertFalse(fps.isChecked());

        ShadowSettings.setCanDrawOverlays(false);
        fps.performClick();
        // Without permission no service starts and the button stays unchecked.
        assertNull(shadowOf(main).peekNextStartedService());
        assertFalse(fps.isChecked());
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(OverlayPermissionActivity.class.getName(), ask.getComponent().getClassName());
        // The permission screen receives "fps" under EXTRA_, naming the feature to start after the
        // grant.
        assertEquals("fps", ask.getStringExtra("EXTRA_"));

        // The permission screen sends the user to settings and, back with the grant, starts the feature.
        ActivityController<OverlayPermissionActivity> pc =
                Robolectric.buildActivity(OverlayPermissionActivity.class, ask).setup();
        OverlayPermissionActivity perm = pc.get();
        perm.findViewById(R.id.permission_button).performClick();
        Intent settings = shadowOf(perm).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings screen is scoped to this app through a package: URI.
        assertEquals("package:" + perm.getPackageName(), settings.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming acts out the return from settings, when the permission is checked
        // again.
        pc.pause().resume();
        assertStarted(shadowOf(perm).getNextStartedService(), FpsService.class, "ACTION_START_FOREGROUND_SERVICE");
        assertTrue(GGSharedPref.read("FPS_PREF", false));
        // Having started the feature, the permission screen finishes.
        assertTrue(perm.isFinishing());
    }

    @Test
    public void fpsServiceShowsFrameCountInForegroundAndStops() {
        // The frame callback re-posts itself: paused, each idleFor gives one frame.
        ShadowChoreographer.setPaused(true);
        ServiceController<FpsService> c = Robolectric.buildService(FpsService.class,
                action(FpsService.class, "ACTION_START_FOREGROUND_SERVICE")).create().startCommand(0, 1);
        FpsService s = c.get();
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        // Exactly one overlay is added, the FPS TextView.
        assertEquals(1, overlays(s).size());
        TextView tv = (TextView) overlays(s).get(0);
        // 70 frames of 16 ms span 1.12 s, more than one full second after the first frame.
        for (int i = 0; i < 70; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Frames 16 ms apart: the 63rd after the first closes the second (1008 ms).
        assertEquals("63", tv.getText().toString());

        // The stop intent reuses the same controller with start id 2, so it reaches the running
        // instance.
        c.withIntent(action(FpsService.class, "ACTION_STOP_FOREGROUND_SERVICE")).startCommand(0, 2);
        assertTrue(overlays(s).isEmpty());
        assertTrue(shadowOf(s).isForegroundStopped());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void crossHairServiceShowsSavedSizeAndOpacityAndUpdates() {
        SharePreferenceUtils prefs = new SharePreferenceUtils(RuntimeEnvironment.getApplication());
        prefs.setIntValue("size", 50);
        // Size 50 and opacity 40 are percentages: opacity becomes alpha 0.4 and size 50 halves the
        // drawable's width.
        prefs.setIntValue("opacity", 40);
        ServiceController<CrossHairService> c = Robolectric.buildService(CrossHairService.class,
                action(CrossHairService.class, "IS_SHOW")).create().startCommand(0, 1);
        CrossHairService s = c.get();
        assertEquals(1, overlays(s).size());
        ImageView v = (ImageView) overlays(s).get(0);
        assertEquals(0.4f, v.getAlpha(), 0.001f);
        assertEquals(v.getDrawable().getIntrinsicWidth() / 2, v.getLayoutParams().width);

        prefs.setIntValue("opacity", 70);
        // IS_UPDATE rereads the preferences onto the existing view instead of adding a second
        // overlay.
        c.withIntent(action(CrossHairService.class, "IS_UPDATE")).startCommand(0, 2);
        assertEquals(0.7f, v.getAlpha(), 0.001f);
        c.destroy();
        // Destroying the service removes its overlay.
        assertTrue(overlays(s).isEmpty());
    }

    @Test
    public void crosshairScreenMovesResetsChoosesAndStarts() {
        CrosshairActivity a = Robolectric.buildActivity(CrosshairActivity.class).setup().get();
        SharePreferenceUtils prefs = new SharePreferenceUtils(a);
        TextView x = a.findViewById(R.id.tvHorizontalValue), y = a.findViewById(R.id.tvVerticalValue);
        EditText step = a.findViewById(R.id.edtStep);
        // With step 5, up raises y by 5 and right raises x by 5.
        step.setText("5");
        a.findViewById(R.id.imgArrowUp).performClick();
        a.findViewById(R.id.imgArrowRight).performClick();
        assertPos(y, prefs, "position_y", 5);
        assertPos(x, prefs, "position_x", 5);
        // An empty step leaves the position unchanged.
        step.setText("");
        a.findViewById(R.id.imgArrowUp).performClick();
        assertPos(y, prefs, "position_y", 5);
        // Neither does a step too large for an int.
        step.setText("99999999999");
        a.findViewById(R.id.imgArrowUp).performClick();
        assertPos(y, prefs, "position_y", 5);
        // Reset X zeroes x only.
        a.findViewById(R.id.btnResetX).performClick();
        assertPos(x, prefs, "position_x", 0);

        a.findViewById(R.id.imgCrossHair).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ((GridView) list.findViewById(R.id.grvCrossHair)).performItemClick(null, 3, 3);
        assertEquals(R.drawable.ic_chr_04, prefs.getIntValue("cross_hair", -1));
        assertFalse(list.isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission, start launches CrossHairService with IS_SHOW and records
        // CROSSHAIR_PREF.
        a.findViewById(R.id.action_start).performClick();
        assertStarted(shadowOf(a).getNextStartedService(), CrossHairService.class, "IS_SHOW");
        assertTrue(GGSharedPref.read("CROSSHAIR_PREF", false));
    }

    @Test
    public void dndButtonSetsPriorityModeOrAsksForAccess() {
        GGBoostMainActivity main = dashboard();
        View dnd = panel(main).findViewById(R.id.dnd_material_button);
        NotificationManager nm = main.getSystemService(NotificationManager.class);
        // Without notification-policy access, the tap opens DNDPermissionActivity and leaves
        // DND_PREF false.
        dnd.performClick();
        assertEquals(DNDPermissionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GGSharedPref.read("DND_PREF", false));

        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // Once access is granted, the same button sets the priority filter directly and saves
        // DND_PREF.
        dnd.performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        assertTrue(GGSharedPref.read("DND_PREF", false));
    }

    @Test
    public void lteButtonOpensRadioInfoOrToastsWhereMissing() {
        GGBoostMainActivity main = dashboard();
        panel(main).findViewById(R.id.lte_material_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LTEPermissionActivity.class.getName(), next.getComponent().getClassName());
        LTEPermissionActivity lte = Robolectric.buildActivity(LTEPermissionActivity.class, next).setup().get();
        View button = lte.findViewById(R.id.lte_permission_button);

        // With checkActivities on, startActivity fails for intents nothing resolves, so the
        // missing RadioInfo screen leads to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button.performClick();
        assertEquals(lte.getString(R.string.setting_not_supported), ShadowToast.getTextOfLatestToast());

        ComponentName radio = new ComponentName("com.android.settings", "com.android.settings.RadioInfo");
        // Once the RadioInfo component is registered, the tap starts it.
        shadowOf(lte.getPackageManager()).addActivityIfNotPresent(radio);
        button.performClick();
        assertEquals(radio, shadowOf(lte).getNextStartedActivity().getComponent());
    }
}
