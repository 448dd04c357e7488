/*
 * The service keeps one ImageView and its layout params between commands. IS_SHOW creates both
 * only when no view exists, so repeated shows add nothing, and IS_UPDATE acts only on a view
 * already shown. Settings are read again from SharePreferenceUtils on every show or update, and
 * onDestroy detaches the view.
 */
package com.fenratro.ggboost.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenratro.ggboost.R;
import com.fenratro.ggboost.crosshair.utils.SharePreferenceUtils;

/**
 * Draws the chosen crosshair over other apps. IS_SHOW adds it, IS_UPDATE re-applies the saved
 * settings, and stopping the service removes it.
 */
public class CrossHairService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private ImageView crossHairView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("IS_SHOW".equals(action) && crossHairView == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            crossHairView = new ImageView(this);
            // Width and height start at 0 and are filled in by applySettings, which must therefore
            // run before addView.
            params = new WindowManager.LayoutParams(0, 0,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            applySettings();
            // OverlayPermissionActivity sends IS_SHOW only once Settings.canDrawOverlays is true.
            windowManager.addView(crossHairView, params);
        } else if ("IS_UPDATE".equals(action) && crossHairView != null) {
            applySettings();
            // The view is already attached, so its new size and offsets take effect through
            // updateViewLayout instead of a second addView.
            windowManager.updateViewLayout(crossHairView, params);
        }
        return START_NOT_STICKY;
    }

    /**
     * Reads the settings that CrosshairActivity saves and applies them to the view and its layout
     * params. Size is a percentage of the drawable's own size, so 50 on a 48 px image gives 24 px.
     */
    private void applySettings() {
        SharePreferenceUtils prefs = new SharePreferenceUtils(this);
        // The image must be set before the size lines, which read the new drawable's intrinsic
        // size.
        crossHairView.setImageResource(prefs.getIntValue("cross_hair", R.drawable.ic_chr_01));
        crossHairView.setColorFilter(prefs.getIntValue("color", Color.RED));
        // Opacity is a percentage: 40 gives alpha 0.4, and the default of 100 is fully opaque.
        crossHairView.setAlpha(prefs.getIntValue("opacity", 100) / 100f);
        int size = prefs.getIntValue("size", 100);
        // Integer arithmetic truncates: size 150 on a 33 px image gives 49 px.
        params.width = crossHairView.getDrawable().getIntrinsicWidth() * size / 100;
        params.height = crossHairView.getDrawable().getIntrinsicHeight() * size / 100;
        // Offsets from the screen centre. The up arrow raises position_y, while a positive y
        // moves a window down, so y is negated.
        params.x = prefs.getIntValue("position_x", 0);
        params.y = -prefs.getIntValue("position_y", 0);
    }

    @Override
    public void onDestroy() {
        // The null check stops a stop that comes before any IS_SHOW from removing a view that was
        // never added.
        if (crossHairView != null) {
            windowManager.removeView(crossHairView);
            crossHairView = null;
        }
        super.onDestroy();
    }
}
