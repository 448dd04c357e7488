/*
 * Exercises the SQLite helpers for saved games (ListAppMainSqlite) and for modes (ModeSqlite),
 * then the value map, clone and parcel round trip of SpecialTextItem. app and mode build records
 * whose every text field is derived from one name. rows and fields flatten each record into a
 * "|"-joined string, so one list comparison checks every column. For example, app("com.a",
 * "Alpha", 1) reads back as "com.a|Alpha|Alpha MB|Alpha day|1".
 */
package com.fenratro.ggboost.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.fenratro.ggboost.TestSupport;
import com.fenratro.ggboost.moduls.AppInfo;
import com.fenratro.ggboost.moduls.Mode;
import com.fenratro.ggboost.util.SpecialTextItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest extends TestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedGamesAreKeyedByPackage() {
        ListAppMainSqlite db = new ListAppMainSqlite(context);
        db.addMyListAppMain(app("com.a", "Alpha", 1));
        db.addMyListAppMain(app("com.b", "Beta", 2));
        // rows sorts the strings, so the expected order is by package name and not by storage
        // order.
        assertEquals(Arrays.asList("com.a|Alpha|Alpha MB|Alpha day|1", "com.b|Beta|Beta MB|Beta day|2"), rows(db));

        // Adding a second record for "com.a" replaces the first rather than adding a third row, so
        // the package name acts as the key.
        db.addMyListAppMain(app("com.a", "Alpha2", 3));
        assertEquals(Arrays.asList("com.a|Alpha2|Alpha2 MB|Alpha2 day|3", "com.b|Beta|Beta MB|Beta day|2"), rows(db));

        // The update is matched by the package passed as the second argument, and it replaces
        // every column of that row.
        db.UpdateMyListAppMain(app("com.b", "Gamma", 4), "com.b");
        assertEquals(Arrays.asList("com.a|Alpha2|Alpha2 MB|Alpha2 day|3", "com.b|Gamma|Gamma MB|Gamma day|4"), rows(db));

        db.deleteMyListAppMain("com.a");
        assertEquals(Collections.singletonList("com.b|Gamma|Gamma MB|Gamma day|4"), rows(db));
    }

    @Test
    public void modesRoundTripUpdateAndDelete() {
        ModeSqlite db = new ModeSqlite(context);
        // addMode reports success with true. The sId values 1 and 2 checked below are assigned by
        // the database in insertion order, since mode() never sets sId.
        assertTrue(db.addMode(mode("Game", 7)));
        assertTrue(db.addMode(mode("Battery", 12)));
        List<Mode> all = db.getAllMode();
        assertEquals(Arrays.asList("1|Game|Game t|7|Game m|Game b|Game l|Game r|Game u|Game s",
                "2|Battery|Battery t|12|Battery m|Battery b|Battery l|Battery r|Battery u|Battery s"), fields(all));
        assertEquals(12, all.get(1).iPosition);

        Mode changed = mode("Night", 3);
        // updateMode finds its row by sId, so the changed record borrows the id of the stored
        // "Battery" row.
        changed.sId = all.get(1).sId;
        assertTrue(db.updateMode(changed));
        changed.sId = 99;
        // With sId 99 no row matches, updateMode returns false, and the check below shows row 2
        // still holds "Night".
        assertFalse(db.updateMode(changed)); // no such row
        assertEquals("2|Night|Night t|3|Night m|Night b|Night l|Night r|Night u|Night s", fields(db.getAllMode()).get(1));

        // Deletion is by mode name; "Game" removes the row with id 1 and leaves only row 2.
        db.deleteModeSql("Game");
        assertEquals(Collections.singletonList("2|Night|Night t|3|Night m|Night b|Night l|Night r|Night u|Night s"),
                fields(db.getAllMode()));
        assertEquals(1, db.getModeCount());
    }

    @Test
    public void specialTextItemValuesCloneAndParcel() {
        SpecialTextItem item = new SpecialTextItem();
        // A key that was never put gives null, both before and after a parcel round trip.
        assertNull(item.getValue("font"));
        assertNull(parcel(item).getValue("font")); // an empty item survives the parcel too
        item.putValue("font", "serif");
        item.putValue("size", "12");
        assertEquals("serif", item.getValue("font"));
        assertNull(item.getValue("color"));

        // The clone and the original are independent: the font changed on item and the size
        // changed on copy do not reach each other.
        SpecialTextItem copy = item.clone();
        item.putValue("font", "mono");
        copy.putValue("size", "14");
        assertEquals("serif", copy.getValue("font"));
        assertEquals("12", item.getValue("size"));

        // The parcel carries the latest values, "mono" and "12", and not the values held when
        // clone was taken.
        SpecialTextItem back = parcel(item);
        assertEquals("mono", back.getValue("font"));
        assertEquals("12", back.getValue("size"));
    }

    private static AppInfo app(String pkg, String name, int mode) {
        AppInfo a = new AppInfo();
        a.setsPackageName(pkg);
        a.setsName(name);
        a.setsSize(name + " MB");
        a.setsDate(name + " day");
        a.setsIdMode(mode);
        return a;
    }

    private static List<String> rows(ListAppMainSqlite db) {
        List<String> out = new ArrayList<>();
        for (AppInfo a : db.getAllMyListAppMain()) {
            out.add(a.getsPackageName() + "|" + a.getsName() + "|" + a.getsSize() + "|" + a.getsDate() + "|" + a.getsIdMode());
        }
        Collections.sort(out);
        return out;
    }

    private static Mode mode(String name, int position) {
        Mode m = new Mode();
        m.sNameMode = name;
        m.sTitle = name + " t";
        m.iPosition = position;
        m.sMobidata = name + " m";
        m.sBluetooth = name + " b";
        m.sBrighy = name + " l";
        m.sRotation = name + " r";
        m.sAutoBackUp = name + " u";
        m.sSound = name + " s";
        return m;
    }

    /**
     * sId comes first in each string, so the assertions also check the ids the database assigned.
     */
    private static List<String> fields(List<Mode> modes) {
        List<String> out = new ArrayList<>();
        for (Mode m : modes) {
            out.add(m.sId + "|" + m.sNameMode + "|" + m.sTitle + "|" + m.iPosition + "|" + m.sMobidata + "|"
                    + m.sBluetooth + "|" + m.sBrighy + "|" + m.sRotation + "|" + m.sAutoBackUp + "|" + m.sSound);
        }
        return out;
    }

    private static SpecialTextItem parcel(SpecialTextItem item) {
        Parcel p = Parcel.obtain();
        item.writeToParcel(p, 0);
        // Reading must start from the beginning of what was just written; without the rewind,
        // createFromParcel would read past the data.
        p.setDataPosition(0);
        SpecialTextItem back = SpecialTextItem.CREATOR.createFromParcel(p);
        p.recycle();
        return back;
    }
}
