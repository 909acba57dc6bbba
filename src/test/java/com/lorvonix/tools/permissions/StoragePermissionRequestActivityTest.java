/*
 * Drives the storage permission screen under Robolectric through its whole flow. The first tap on
 * the right-hand button requests the permission. A denial with no rationale due switches the
 * screen to its rejected state; that state survives in saved state and sends the next tap to the
 * app's system settings page. A grant seen on resume then finishes with RESULT_OK, while the
 * left-hand button cancels. Views are reached by their "binding_" tags, and Koin is stopped after
 * each test.
 */
package com.lorvonix.tools.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.compass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionRequestActivityTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        // Koin's global context would otherwise still be running when the next test's activity
        // starts it again.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Finds a view by the tag "binding_<slot>" anywhere under the decor view, returning null when
     * no view carries it; these tests use slot 1 for the title, 3 for the left button and 4 for
     * the right one.
     */
    private static View view(Activity activity, int slot) {
        return activity.getWindow().getDecorView().findViewWithTag("binding_" + slot);
    }

    @Test
    public void allowAsksThenLastingRefusalOpensAppSettingsAndGrantReturnsOk() {
        ActivityController<StoragePermissionRequestActivity> controller =
                Robolectric.buildActivity(StoragePermissionRequestActivity.class).setup();
        StoragePermissionRequestActivity activity = controller.get();
        assertEquals(activity.getString(R.string.storage_title), ((TextView) view(activity, 1)).getText().toString());
        // The buttons' words are written in the theme's text colour over its primary colour, white over blue.
        assertEquals(0xFFFFFFFF, ((TextView) view(activity, 4)).getCurrentTextColor());

        view(activity, 4).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code the result callback below is fed back with.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Denied with no rationale due: a lasting refusal.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the UI changes that the result callback posted to the main looper, so the texts
        // below are already updated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.storage_rejected_title), ((TextView) view(activity, 1)).getText().toString());
        assertEquals(activity.getString(R.string.settings_button), ((TextView) view(activity, 4)).getText().toString());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The rejected flag is saved under this key, so a recreated screen keeps offering settings
        // instead of asking again.
        assertTrue(state.getBoolean("state_storage_permission_rejected"));

        view(activity, 4).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Nothing calls back from the settings page; the pause and resume cycle is what makes the
        // screen check the permission again, find it granted and finish.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void leftCancels() {
        StoragePermissionRequestActivity activity =
                Robolectric.buildActivity(StoragePermissionRequestActivity.class).setup().get();
        view(activity, 3).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
