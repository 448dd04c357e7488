/*
 * Checks the screen that sorts installed packages into two lists, app_rv and bloatware_rv, using
 * packages installed into Robolectric's package manager. install seeds each package with a
 * predictable label and an icon. open builds the activity and waits until the loading view is
 * gone. rowText reads one TextView from a row the RecyclerView has bound. The tests expect rows to
 * appear only after the activity has started, descriptions to come from string resources, and the
 * two headings and no_app to follow which lists have rows.
 */
package com.fenratro.ggboost.appanalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class TrashAppActivityTest extends TestSupport {

    /**
     * Gives each package both a label and an icon, so its rows can be matched by name and a lookup
     * of its icon finds one.
     */
    private static void install(String... packages) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String p : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = p;
            // The label read back is "L:" plus the package name, for example
            // "L:com.facebook.katana", which is the text the assertions expect in app_name.
            info.applicationInfo.nonLocalizedLabel = "L:" + p;
            pm.installPackage(info);
            pm.setApplicationIcon(p, new ColorDrawable(0xFF00FF00));
        }
    }

    /** Opens the screen and waits until initData's final post hides the loading view. */
    private static TrashAppActivity open() throws InterruptedException {
        // setup() runs create, start, resume and visible. The loading view is looked up once, so
        // the wait keeps polling that same view.
        TrashAppActivity a = Robolectric.buildActivity(TrashAppActivity.class).setup().get();
        View loading = a.findViewById(R.id.loading_view);
        idleUntil(() -> loading.getVisibility() == View.GONE);
        return a;
    }

    private static String rowText(TrashAppActivity a, int list, int row, int id) {
        RecyclerView rv = a.findViewById(list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and
        // h.itemView would then throw, so only rows that are on screen can be read.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(row);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void installedAppsAreListedWithDescriptions() throws Exception {
        // Of these three packages, the assertions below expect one in app_rv and two in
        // bloatware_rv.
        install("com.facebook.katana", "com.miui.msa.global", "com.vivo.appstore");
        ActivityController<TrashAppActivity> c = Robolectric.buildActivity(TrashAppActivity.class).create();
        // The lookups run on the executor, but their rows join the lists only on the main thread.
        Thread.sleep(300);
        // Only create has run, and even after the wait both backing lists are still empty. The
        // rows are added only once the main looper runs.
        assertEquals(0, c.get().list.size() + c.get().bloatWarelist.size());
        TrashAppActivity a = c.start().resume().visible().get();
        idleUntil(() -> a.findViewById(R.id.loading_view).getVisibility() == View.GONE);

        // app_rv holds only the first package; the other two are the bloatware rows, in the order
        // msa then vivo.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.app_rv)).getAdapter().getItemCount());
        assertEquals("L:com.facebook.katana", rowText(a, R.id.app_rv, 0, R.id.app_name));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.bloatware_rv)).getAdapter().getItemCount());
        assertEquals("L:com.miui.msa.global", rowText(a, R.id.bloatware_rv, 0, R.id.app_name));
        assertEquals(a.getString(R.string.app_msa), rowText(a, R.id.bloatware_rv, 0, R.id.app_desc));
        // Description 0 falls back to the generic text.
        assertEquals("L:com.vivo.appstore", rowText(a, R.id.bloatware_rv, 1, R.id.app_name));
        assertEquals(a.getString(R.string.no_text), rowText(a, R.id.bloatware_rv, 1, R.id.app_desc));

        assertEquals(View.VISIBLE, a.findViewById(R.id.note_tv1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.note_tv2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.no_app).getVisibility());

        // Only a package present in the package manager counts as installed.
        assertTrue(a.checkAppInstalled("com.facebook.katana"));
        assertFalse(a.checkAppInstalled("com.example.absent"));
    }

    @Test
    public void emptyListsHideTheirHeadings() throws Exception {
        // With nothing installed, both headings hide and no_app shows.
        TrashAppActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.note_tv1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.note_tv2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_app).getVisibility());

        // One list filled: only the other heading hides, and no_app stays hidden.
        install("com.facebook.katana");
        // A new activity is built after the install so it reads the updated package manager; the
        // first instance is left as it was.
        a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.note_tv1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.note_tv2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.no_app).getVisibility());
    }
}
