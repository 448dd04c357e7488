/*
 * Only the two buttons do work. One starts the settings app's RadioInfo activity by explicit class
 * name, and the back button closes this screen.
 */
package com.fenratro.ggboost;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * Explains the LTE lock and opens the phone's radio-info screen, where the preferred network
 * type is set. Phones without that screen get a toast instead.
 */
public class LTEPermissionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_lte_layout);

        findViewById(R.id.lte_permission_button).setOnClickListener(v -> {
            Intent intent = new Intent();
            // The explicit component resolves only where the settings package ships that activity;
            // elsewhere startActivity throws ActivityNotFoundException, which the catch below
            // handles.
            intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toasty.error(this, R.string.setting_not_supported, Toast.LENGTH_LONG, true).show();
            }
        });
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
    }
}
