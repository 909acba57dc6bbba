package com.lorvonix.tools.settings;

import android.os.Bundle;

import com.lorvonix.compass.R;

import app.settings2.AppSettingsFragment;

import theme.ThemedActivity;

/**
 * A themed settings screen: a toolbar with the screen's title over the fragment that the subclass
 * creates.
 */
public abstract class SettingsActivity extends ThemedActivity {

    protected abstract AppSettingsFragment createSettingsFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.settings_toolbar));

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, createSettingsFragment())
                    .commit();
        }
    }
}
