/*
 * Asks for WRITE_EXTERNAL_STORAGE and reports the outcome as the activity result: RESULT_OK as
 * soon as the permission is held at creation or on resume, and RESULT_CANCELED from the left
 * button. The view model carries granted and rejected flags. Rejected is restored from default
 * SharedPreferences, then from saved instance state, and is written back to preferences when a
 * denial arrives. updateDescription turns the flags into the title, description and right-button
 * text, and the right button either requests the permission or, once rejected, opens the app
 * settings.
 */
package com.lorvonix.tools.permissions;

import toolsbinding.StoragePermissionBinding;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import app.resources.MenuIds;
import app.resources.StringIds;

import permission.StoragePermissionViewModel;

import theme.ForcedNightActivity;

import apputils.AppSettingsLauncher;
import app.config.AutoThemeResolver;

public class StoragePermissionRequestActivity extends ForcedNightActivity {
    private StoragePermissionViewModel storagePermissionViewModel;

    private boolean hasStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any extras bundle switches the first paragraph to the caller's whyRequiredDescription text;
     * otherwise the format string gets the display name from AutoThemeResolver. The text ends with
     * a newline so the state-specific part follows on its own line.
     */
    private void updateDescription() {
        AutoThemeResolver themeResolver = new AutoThemeResolver(this);
        String storageDescription;
        if (getIntent().getExtras() != null) {
            storageDescription = getIntent().getExtras().getString("whyRequiredDescription")
                    + "\n";
        } else {
            storageDescription = String.format(
                    getString(StringIds.storageDescriptionFormat),
                    themeResolver.getDisplayName()) + "\n";
        }

        // Both the granted and the rejected states get the settings variant; only when neither
        // flag is set does the screen offer the in-app allow request.
        if (storagePermissionViewModel.isPermissionGranted()
                || storagePermissionViewModel.isPermissionRejected()) {
            String actualDescription = getString(StringIds.storageRejectedDescription);
            storagePermissionViewModel.setTitle(getString(StringIds.storageRejectedTitle));
            storagePermissionViewModel.setDescription(storageDescription
                    + actualDescription);
            storagePermissionViewModel.setRightButtonText(getString(StringIds.settingsButton));
        } else {
            String actualDescription = getString(StringIds.storagePermissionRationale);
            storagePermissionViewModel.setTitle(getString(StringIds.storageTitle));
            storagePermissionViewModel.setDescription(storageDescription
                    + actualDescription);
            storagePermissionViewModel.setRightButtonText(getString(StringIds.allowButton));
        }
    }

    /**
     * The granted flag always follows the live check. Rejected is cleared when the permission is
     * granted. It is taken from saved state when a bundle is given, and is false if the key is
     * absent. Otherwise it is left as it was, so the null call from onResume keeps the current
     * value.
     */
    protected void initPermissionState(Bundle savedInstanceState) {
        boolean hasPermission = hasStoragePermission();
        storagePermissionViewModel.setPermissionGranted(hasPermission);
        if (hasPermission) {
            storagePermissionViewModel.setPermissionRejected(false);
        } else {
            if (savedInstanceState != null) {
                storagePermissionViewModel.setPermissionRejected(
                        savedInstanceState.getBoolean("state_storage_permission_rejected"));
            }
        }
        updateDescription();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasStoragePermission()) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        StoragePermissionBinding binding =
                DataBindingUtil.setContentView(this,
                        MenuIds.storagePermission);

        storagePermissionViewModel = new StoragePermissionViewModel();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This runs before initPermissionState so that a value saved in instance state overrides
        // the stored preference.
        storagePermissionViewModel.setPermissionRejected(sharedPreferences.getBoolean("permissionsStoragePermissionRejected", false));

        initPermissionState(savedInstanceState);

        binding.setViewModel(storagePermissionViewModel);
        binding.setActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model is null when onCreate finished early because the permission was already
        // held.
        if (storagePermissionViewModel != null) {
            outState.putBoolean("state_storage_permission_rejected",
                    storagePermissionViewModel.isPermissionRejected());
        }
    }

    public void onLeftButtonClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                for (int i=0; i< permissions.length; ++i) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // permission denied
                        storagePermissionViewModel.setPermissionGranted(false);
                        storagePermissionViewModel.setPermissionRejected(
                                !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        editor.putBoolean("permissionsStoragePermissionRejected",
                                storagePermissionViewModel.isPermissionRejected());
                        editor.apply();
                    } else {
                        // permission granted
                        storagePermissionViewModel.setPermissionGranted(true);
                        storagePermissionViewModel.setPermissionRejected(false);
                    }

                    updateDescription();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches a grant made in the app settings after the user returns; otherwise refreshes the
        // flags without a bundle.
        if (hasStoragePermission()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            initPermissionState(null);
        }
    }

    public void onRightButtonClick(View view) {
        if (storagePermissionViewModel.isPermissionGranted()
                || storagePermissionViewModel.isPermissionRejected()) {
            AppSettingsLauncher.openAppSettings(this);
        } else {
            // Request code 1 is the case handled in onRequestPermissionsResult.
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }
}
