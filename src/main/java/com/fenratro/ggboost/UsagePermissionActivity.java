/*
 * Sends the user to the system usage-access settings and reports back whether access was granted.
 * A button click sets launchRequested and opens the settings. When the user returns, onResume
 * checks the permission and either shows a toast and finishes with RESULT_OK or finishes with no
 * result set. The first onResume, before any launch, returns early so the screen stays open.
 */
package com.fenratro.ggboost;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.fenratro.ggboost.util.Utils;

public class UsagePermissionActivity extends BaseActivity {

    private MaterialButton enablePermission;
    private RelativeLayout backButton;


    /**
     * Set only by launch; it keeps onResume from acting when the activity first comes up.
     */
    private boolean launchRequested;

    public final void launch(View view) {
        launchRequested = true;
        Utils.intenToUsagePermission(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps a touch outside the window from finishing the activity.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.permission_usage_layout);

        enablePermission = findViewById(R.id.permission_button);
        enablePermission.setOnClickListener(new LaunchSettingsClick(this));

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!launchRequested) {
            return;
        }
        if (Utils.isSupportPermission(this)) {
            Toast.makeText(getApplicationContext(), R.string.usagestats_granted, Toast.LENGTH_SHORT).show();
            // Posting delays setResult and finish until onResume has returned.
            new Handler().post(new FinishWithResultRunnable(this));
        } else {
            // Access is still missing, so it finishes with no result set and the caller receives
            // the default cancelled result.
            finish();
        }
    }

    /**
     * Forwards button clicks to launch on the activity it was built with.
     */
    final static class LaunchSettingsClick implements View.OnClickListener {

        private final UsagePermissionActivity usagePermissionActivity;

        LaunchSettingsClick(UsagePermissionActivity usagePermissionActivity) {
            this.usagePermissionActivity = usagePermissionActivity;
        }

        public void onClick(View view) {
            usagePermissionActivity.launch(view);
        }
    }

    /**
     * Posted from onResume; it sets RESULT_OK before finish so that the caller receives it.
     */
    class FinishWithResultRunnable implements Runnable {
        final UsagePermissionActivity activity;

        FinishWithResultRunnable(UsagePermissionActivity activity) {
            this.activity = activity;
        }

        public void run() {
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }
}
