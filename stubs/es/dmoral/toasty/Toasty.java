// Stand-in for the Toasty library (es.dmoral.toasty), which no registry serves: each call returns a
// plain android.widget.Toast with the given text. The icon flag is accepted and not used.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Returns plain Toasts, whereas the library colours each kind and can add an icon.
 */
public final class Toasty {
    private Toasty() {
    }

    public static Toast success(Context context, int resId, int duration, boolean withIcon) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast error(Context context, int resId, int duration, boolean withIcon) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast warning(Context context, int resId, int duration, boolean withIcon) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast warning(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
