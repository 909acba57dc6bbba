/*
 * Starts the welcome flow with the compass main activity as its destination.
 */
package com.lorvonix.compass;

import android.os.Bundle;

import app.settings.SettingsFragment;

import com.lorvonix.compass.main.MainActivityChild;

import welcome.WelcomeActivity;

public class CompassWelcomeActivity extends WelcomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default settings are set up before the base onCreate runs, so the welcome flow starts
        // with them already in place.
        SettingsFragment.Companion.initDefaults(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getMainActivityClass() {
        return MainActivityChild.class;
    }
}
