/*
 * One button sends the user to the system's Do Not Disturb access list. When they come back,
 * onResume finishes this screen only if access was granted; otherwise the screen stays so they can
 * try again or go back.
 */
package com.fenratro.ggboost;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Sends the user to the Do Not Disturb access screen and closes once access is granted.
 */
public class DNDPermissionActivity extends BaseActivity {

    /**
     * Set only when the user is sent to the settings screen, so the resume that follows onCreate
     * does nothing.
     */
    private boolean launchRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_dnd_layout);

        findViewById(R.id.dnd_permission_button).setOnClickListener(v -> {
            launchRequested = true;
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        });
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Access is checked on every resume after the first launch, so coming back without
        // granting it keeps the screen open.
        if (launchRequested && manager.isNotificationPolicyAccessGranted()) {
            finish();
        }
    }
}
