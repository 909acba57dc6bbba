/*
 * Screen that asks the user to allow drawing over other apps. If the permission is already held at
 * creation or on any resume, it fires the caller's optional PendingIntent and closes. Otherwise it
 * shows a bound message: the left button closes the screen, and the right button opens the system
 * permission settings, so the resume check catches a grant made there.
 */
package com.lorvonix.tools.permissions;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.resources.MenuIds;
import app.resources.StringIds;

import permission.DrawOverlaysPermissionViewModel;
import permission.PermissionUtils;

import toolsbinding.DrawOverlaysPermissionBinding;

import theme.ForcedNightActivity;

public class DrawOverlaysPermissionRequestActivity extends ForcedNightActivity {

    private DrawOverlaysPermissionViewModel permissionViewModel;

    /**
     * Protected so a subclass can change the text; the app name is inserted into the
     * overlayMessageFormat string.
     */
    protected String getOverlayMessage() {
        return String.format(getString(StringIds.overlayMessageFormat),
                getString(StringIds.appName));
    }

    protected void sendGrantedIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("grantedActivityIntent")) {
            PendingIntent grantedIntent =
                    intent.getParcelableExtra("grantedActivityIntent");
            // A cancelled PendingIntent is only printed; callers still finish afterwards.
            try {
                grantedIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.isOverlayPermissionGranted(this)) {
            sendGrantedIntent();
            finish();
            // Returning here keeps the layout and view model from being set up for an activity
            // that is already finishing.
            return;
        }

        DrawOverlaysPermissionBinding binding =
                DataBindingUtil.setContentView(this,
                        MenuIds.drawOverlaysPermission);

        permissionViewModel = new DrawOverlaysPermissionViewModel();
        permissionViewModel.setMessage(getOverlayMessage());

        binding.setViewModel(permissionViewModel);
        binding.setActivity(this);
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PermissionUtils.isOverlayPermissionGranted(this)) {
            sendGrantedIntent();
            finish();
        }
    }

    public void onRightButtonClick(View view) {
        Intent intent = getIntent();
        // Without the extra, preferAppSettings is false, and the flag is passed unchanged to
        // PermissionUtils.openPermissionSettings.
        boolean preferAppSettings =
                intent.hasExtra("preferAppSettings")
                ? intent.getBooleanExtra("preferAppSettings", false)
                : false;
        PermissionUtils.openPermissionSettings(this, preferAppSettings);
    }
}
