/*
 * Tests the overlay permission activity by clicking its buttons, which are found by data binding
 * view tags. start merges the given extras into an explicit intent and runs the activity to
 * resumed. The first test opens overlay settings, then grants the permission and expects the
 * activity to finish and launch the caller's pending intent. The second test covers the
 * app-settings route and the left button, which finishes.
 */
package com.lorvonix.tools.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DrawOverlaysPermissionRequestActivityTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Only the extras of the given intent are copied, so callers pass a bare Intent carrying just
     * the options under test.
     */
    private static ActivityController<DrawOverlaysPermissionRequestActivity> start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawOverlaysPermissionRequestActivity.class)
                .putExtras(extras);
        return Robolectric.buildActivity(DrawOverlaysPermissionRequestActivity.class, intent).setup();
    }

    @Test
    public void rightOpensOverlaySettingsAndGrantSendsTheIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The follow-up action is restricted to this app's package and wrapped in an immutable
        // PendingIntent, which the activity is expected to launch once the permission is granted.
        Intent granted = new Intent("granted.action").setPackage(app.getPackageName());
        ActivityController<DrawOverlaysPermissionRequestActivity> controller = start(new Intent()
                .putExtra("grantedActivityIntent", PendingIntent.getActivity(app, 0, granted, PendingIntent.FLAG_IMMUTABLE)));
        DrawOverlaysPermissionRequestActivity activity = controller.get();
        // binding_1 is the data binding tag of the message view; the check only requires the app's
        // name to appear somewhere in it.
        TextView message = activity.getWindow().getDecorView().findViewWithTag("binding_1");
        assertTrue(message.getText().toString().contains("Compass"));

        // binding_3 is the right button; without preferAppSettings it opens overlay settings with
        // a package: URI naming this app.
        activity.getWindow().getDecorView().findViewWithTag("binding_3").performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // After canDrawOverlays becomes true, pausing and resuming stands in for coming back from
        // settings; the activity is expected to finish and fire the pending intent.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        // The pending intent was made from the application context, so its launch is recorded on
        // the application's shadow, not the activity's.
        assertEquals("granted.action", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void preferAppSettingsOpensAppSettingsAndLeftFinishes() {
        // With preferAppSettings the same right button opens the app details page instead, and the
        // activity stays open.
        DrawOverlaysPermissionRequestActivity activity = start(new Intent().putExtra("preferAppSettings", true)).get();
        activity.getWindow().getDecorView().findViewWithTag("binding_3").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // binding_2, the left button, finishes the activity without starting anything.
        activity.getWindow().getDecorView().findViewWithTag("binding_2").performClick();
        assertTrue(activity.isFinishing());
    }
}
