/*
 * Settings activity that differs from its parent only in supplying FreeSettingsFragment as the
 * settings fragment.
 */
package com.lorvonix.compass.settings;

import compasssettings.FreeSettingsFragment;
import app.settings2.AppSettingsFragment;

public final class CompassFreeSettingsActivity extends CompassSettingsActivity {

    @Override
    protected AppSettingsFragment createSettingsFragment() {
        return new FreeSettingsFragment();
    }

}
