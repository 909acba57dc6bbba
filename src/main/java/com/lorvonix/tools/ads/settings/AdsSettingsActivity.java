/*
 * Ads settings screen that reuses SettingsActivity and supplies a new AdsSettingsFragment through
 * the createSettingsFragment hook.
 */
package com.lorvonix.tools.ads.settings;

import app.settings2.AppSettingsFragment;

import com.lorvonix.tools.settings.SettingsActivity;

import adssettings.AdsSettingsFragment;

public final class AdsSettingsActivity extends SettingsActivity {
    @Override
    protected AppSettingsFragment createSettingsFragment() {
        return new AdsSettingsFragment();
    }
}
