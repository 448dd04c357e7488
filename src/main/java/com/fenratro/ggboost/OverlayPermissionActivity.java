/*
 * The permission button opens the system overlay screen for this package. On each later resume, if
 * the permission now holds, the feature named by the extra is started, its flag is saved and the
 * screen closes. Any other extra value just closes the screen.
 */
package com.fenratro.ggboost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.fenratro.ggboost.service.CrossHairService;
import com.fenratro.ggboost.service.FpsService;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

/**
 * Asks for the draw-over-other-apps permission. EXTRA_ names the feature that asked for it
 * ("crosshair" or "fps"), which is turned on once the user comes back with the permission.
 */
public class OverlayPermissionActivity extends BaseActivity {

    /**
     * Set only when the user is sent to the settings screen, so the resume that follows onCreate
     * does nothing.
     */
    private boolean launchRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_overlay_layout);
        // Initialised here because onResume writes the feature flags through it.
        GGSharedPref.init(this);

        findViewById(R.id.permission_button).setOnClickListener(v -> {
            launchRequested = true;
            // The package URI opens the settings page for this app rather than the list of all
            // apps.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        });
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission the screen stays open, so the user can press the button again.
        if (!launchRequested || !Settings.canDrawOverlays(this)) {
            return;
        }
        // Same start intents and flags as the dashboard's turnCrosshair and turnFps.
        String feature = getIntent().getStringExtra("EXTRA_");
        if ("crosshair".equals(feature)) {
            Intent intent = new Intent(this, CrossHairService.class);
            intent.setAction("IS_SHOW");
            startService(intent);
            GGSharedPref.write(GGSharedPref.CROSSHAIR_PREF, true);
        } else if ("fps".equals(feature)) {
            Intent intent = new Intent(this, FpsService.class);
            intent.setAction("ACTION_START_FOREGROUND_SERVICE");
            startService(intent);
            GGSharedPref.write(GGSharedPref.FPS_PREF, true);
        }
        // Finishing after either branch, or after neither, means one granted return starts the
        // feature at most once.
        finish();
    }
}
