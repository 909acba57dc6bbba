// Stand-in for a UMP consent SDK internal (the consent SDK is not here): this device's id, that
// app.consent.ConsentDebugSettings matches against the test device ids.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.provider.Settings;

public final class zzcl {
    private zzcl() {
    }

    public static String zza(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
