// Stand-in for a UMP consent SDK internal (the consent SDK is not here): tells whether this device is
// an emulator, for app.consent.ConsentDebugSettings.
package com.google.android.gms.internal.consent_sdk;

import android.os.Build;

public final class zzct {
    private zzct() {
    }

    public static boolean zza(boolean checkEmulator) {
        return checkEmulator && (Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for"));
    }
}
