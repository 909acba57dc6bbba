/*
 * Settings screen that supplies the general settings fragment and, on each creation, sends a
 * running service the notification background color from the current theme. onCreate lets the base
 * activity set up first, then resolves the service class by name, checks whether it is running,
 * and only then sends a broadcast restricted to this package.
 */
package com.lorvonix.compass.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import com.lorvonix.tools.settings.SettingsActivity;

import attrs.ThemeAttrs;
import app.settings.SettingsFragment;
import serviceutil.ServiceUtils;
import app.settings2.AppSettingsFragment;
import strings.StringIds;

public class CompassSettingsActivity extends SettingsActivity {
    @Override
    protected AppSettingsFragment createSettingsFragment() {
        return new SettingsFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.broadcastBackgroundColor();
    }

    private void broadcastBackgroundColor() {
        // Broadcast the background color of the notification bar if the service is running.

        final Class<?> cls;
        try {
            // The class name comes from a string resource; if no such class exists, the stack
            // trace is printed and a RuntimeException ends onCreate.
            cls = Class.forName(getResources().getString(StringIds.service_class_name));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("Service class not found!");
        }

        boolean serviceRunning = ServiceUtils.isServiceRunning(this, cls);
        if (serviceRunning) {
            // The action is prefixed with the package name, and setPackage limits delivery to this
            // app.
            Intent colorIntent = new Intent(getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR");
            colorIntent.setPackage(getPackageName());
            TypedValue tv = new TypedValue();
            // With resolveRefs set to true, tv.data holds the resolved value rather than a
            // reference.
            getTheme().resolveAttribute(ThemeAttrs.notification_background_color, tv, true);
            colorIntent.putExtra("notification_bkg_color", tv.data);
            sendBroadcast(colorIntent);
        }
    }

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

}
