/*
 * Robolectric tests of the game-space flow. They cover listing saved games from a
 * semicolon-separated preference, adding user apps through AddGameActivity, and boosting then
 * launching a game from the list or from the last-played history dialog. Packages are installed
 * through the shadow PackageManager, and dialogs are laid out by hand so their layout listeners
 * fire and RecyclerView rows get created. Background loading is awaited with idleUntil. The boost
 * tests pause the Choreographer and run AsyncTasks inline, so the process kill, the animation and
 * the final launch happen in a fixed, observable order.
 */
package com.fenratro.ggboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSpaceTest extends TestSupport {

    /**
     * Package names reused across tests; saved lists store each one followed by ';'.
     */
    private static final String G1 = "com.game.one", G2 = "com.game.two";

    /** An installed app; a launcher app also resolves for ACTION_MAIN/CATEGORY_LAUNCHER. */
    private static void install(String pkg, String label, int flags, boolean launcher) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = flags;
        ai.publicSourceDir = "/data/app/" + pkg + ".apk";
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        // The add-game test installs apps without launcher entries and still expects them listed.
        if (!launcher) return;
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The plain query is game space's; the one with the package, getLaunchIntentForPackage's.
        for (Intent i : new Intent[]{main, new Intent(main).setPackage(pkg)}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(i, ri);
        }
    }

    /** Lays a view out at phone size: fires layout listeners, makes RecyclerView rows. */
    private static void layout(View v) {
        // EXACTLY specs force a 1080x1920 size whatever the content, so a RecyclerView has room to
        // bind its rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView rv, int nameId) {
        List<String> names = new ArrayList<>();
        // Only attached children are read, so the result covers rows bound in the last layout, not
        // adapter items off screen.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(text(rv.getChildAt(i), nameId));
        return names;
    }

    private static GGBoostMainActivity dashboard() {
        return Robolectric.buildActivity(GGBoostMainActivity.class).setup().get();
    }

    /** Taps mini_menu_game; game space fills its list after its first layout pass. */
    private static RecyclerView openGameSpace(GGBoostMainActivity main) throws InterruptedException {
        main.findViewById(R.id.mini_menu_game).performClick();
        // Game space opens as a dialog; its decor view is the root that must be laid out to
        // trigger loading.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        RecyclerView rv = root.findViewById(R.id.game_recycler_view);
        // The adapter is set once background loading is done, so the list is laid out again
        // afterwards to create its rows.
        idleUntil(() -> rv.getAdapter() != null);
        layout(rv);
        return rv;
    }

    @Test
    public void gameSpaceListsSavedLauncherGamesOrShowsEmptyText() throws Exception {
        install(G1, "Game One", 0, true);
        install(G2, "Game Two", 0, true);
        install("com.game.tw", "Not Saved", 0, true); // a substring of a saved entry
        GGBoostMainActivity main = dashboard();

        View root = openGameSpace(main).getRootView();
        // With nothing saved, the empty view shows its message.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(main.getString(R.string.empty_saved_game), text(root, R.id.empty_text));
        // Dismissing lets the next tap open a fresh dialog that reads the saved list again.
        ShadowDialog.getLatestDialog().dismiss();

        // The saved value "com.game.one;com.game.two;" contains "com.game.tw" as a substring, so
        // listing only two games shows that matching is per entry.
        GGSharedPref.write(GGSharedPref.APP_SELECTED_PREF, G1 + ";" + G2 + ";");
        RecyclerView rv = openGameSpace(main);
        assertEquals(Arrays.asList("Game One", "Game Two"), names(rv, R.id.game_name_tv));
        assertEquals(View.GONE, rv.getRootView().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void addGamesListsUserAppsNotYetAddedAndSavesTheTickedOne() throws Exception {
        install(G1, "Game One", 0, false);
        install(G2, "Game Two", 0, false);
        install("com.game.tw", "Game Tw", 0, false); // a substring of a saved entry
        // The system flag keeps this app out of the add list.
        install("com.sys.app", "System", ApplicationInfo.FLAG_SYSTEM, false);
        GGBoostMainActivity main = dashboard();
        // Game Two is already saved, so it must be left out of the add list as well.
        GGSharedPref.write(GGSharedPref.APP_SELECTED_PREF, G2 + ";");

        // The intent that game space starts is replayed into a real AddGameActivity build.
        openGameSpace(main).getRootView().findViewById(R.id.btn_add_game).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), next.getComponent().getClassName());
        AddGameActivity add = Robolectric.buildActivity(AddGameActivity.class, next).setup().get();
        RecyclerView rv = add.findViewById(R.id.add_app_rv);
        idleUntil(() -> rv.getAdapter() != null);
        layout(rv);
        List<String> names = names(rv, R.id.txtNameGame);
        // Sorting removes any dependence on the order in which installed apps come back.
        names.sort(null);
        assertEquals(Arrays.asList("Game One", "Game Tw"), names); // not itself, System nor Game Two

        // With nothing ticked, the add button shows a toast and keeps the screen open.
        add.findViewById(R.id.btn_add_game).performClick();
        assertEquals(add.getString(R.string.no_app_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // A fresh, unsorted names list keeps its indexes aligned with the child rows.
        rv.getChildAt(names(rv, R.id.txtNameGame).indexOf("Game One")).findViewById(R.id.cbCheckApp).performClick();
        add.findViewById(R.id.btn_add_game).performClick();
        // The new package is appended after the existing entry, each followed by ';'.
        assertEquals(G2 + ";" + G1 + ";", GGSharedPref.read(GGSharedPref.APP_SELECTED_PREF, ""));
        assertTrue(add.isFinishing());
    }

    @Test
    public void tappingSavedGameBoostsOtherAppsAndLaunchesIt() throws Exception {
        install(G1, "Game One", 0, true);
        GGBoostMainActivity main = dashboard();
        GGSharedPref.write(GGSharedPref.APP_SELECTED_PREF, G1 + ";");
        ActivityManager am = main.getSystemService(ActivityManager.class);
        List<RunningAppProcessInfo> running = new ArrayList<>();
        // The game and this app run after the other package, so a wrong kill would be the last one.
        for (String pkg : new String[]{"com.other", G1, main.getPackageName()}) {
            // Pids run 100, 101 and 102, all with service importance, so only the package name
            // tells the three apart.
            RunningAppProcessInfo p = new RunningAppProcessInfo(pkg, 100 + running.size(), new String[]{pkg});
            p.importance = RunningAppProcessInfo.IMPORTANCE_SERVICE;
            running.add(p);
        }
        shadowOf(am).setProcesses(running);

        RecyclerView rv = openGameSpace(main);
        // Frames only on idleFor: unpaused, one idle() would play the whole animation at once.
        ShadowChoreographer.setPaused(true);
        // RamBoostTask runs inline, so its result is on the main queue before the frames run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Tapping the row saves the game as history before any boost work runs.
        rv.getChildAt(0).performClick();
        assertEquals(G1, GGSharedPref.read(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, null));
        assertEquals("Game One", GGSharedPref.read(GGSharedPref.GAME_HISTORY_GAME_NAME, null));
        // The latest dialog is now the boost dialog holding the Lottie animation view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.animationView));

        // A frame attaches the boost dialog so Lottie plays; RamBoostTask starts with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Waits until ramCleared is set, marking the boost result as handled.
        idleUntil(() -> main.ramCleared != null);
        // getBackgroundPackage is the last package passed to killBackgroundProcesses; "com.other"
        // shows the game and this app were skipped.
        assertEquals("com.other", shadowOf(am).getBackgroundPackage());
        // A paused Choreographer gives one frame per idleFor, so the 500 ms animation runs in steps.
        for (int i = 0; i < 100 && !main.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The freed-memory toast appears before the game is launched.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("freed up"));
        // The launch resolves through the package-specific launcher query registered in install.
        assertEquals(G1, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void historyShowsLastGameOrFallsBackToGameSpace() throws Exception {
        GGBoostMainActivity main = dashboard();
        // With no history saved, the history dialog's button opens game space instead.
        main.findViewById(R.id.minigame_iv).performClick();
        Dialog h = ShadowDialog.getLatestDialog();
        h.findViewById(R.id.open_game_btn).performClick();
        // The history dialog closes before game space opens.
        assertFalse(h.isShowing());
        View space = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(space.findViewById(R.id.game_recycler_view));
        // Laid out so game space runs its layout-triggered loading within this test.
        layout(space);

        GGSharedPref.write(GGSharedPref.GAME_HISTORY_PACKAGE_NAME, G1);
        GGSharedPref.write(GGSharedPref.GAME_HISTORY_GAME_NAME, "Game One");
        GGSharedPref.write(GGSharedPref.GPU_RENDERER, "Adreno 640");
        main.findViewById(R.id.minigame_iv).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Game One", text(root, R.id.game_name));
        // The GPU name read from preference ends the label's text.
        assertTrue(text(root, R.id.gpu_name_tv).endsWith("Adreno 640"));

        // G1 is not installed: the boost plays and the dashboard closes, but nothing is launched.
        ShadowChoreographer.setPaused(true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root.findViewById(R.id.open_game_btn).performClick();
        // Same stepping as the list boost: one 16 ms frame per idleFor until the dashboard
        // finishes.
        for (int i = 0; i < 100 && !main.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
