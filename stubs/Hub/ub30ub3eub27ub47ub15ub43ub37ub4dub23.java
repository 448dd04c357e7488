// Plain stand-in for the class Hub.ub30ub3eub27ub47ub15ub43ub37ub4dub23, which no registry serves.
// The dashboard calls Mod(Context) first thing in onCreate, and nothing in the project tells what
// the original does, so Mod does nothing here.
package Hub;

import android.content.Context;

public class ub30ub3eub27ub47ub15ub43ub37ub4dub23 {
    public static void Mod(Context context) {
    }
}
