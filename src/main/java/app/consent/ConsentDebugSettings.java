/*
 * Builds an immutable pair of consent debug values: whether the device counts as a debug device,
 * and an integer debug geography. The builder holds the inputs and build() decides the device
 * flag. The package-private constructor then copies the geography out of the builder through a
 * static accessor.
 */
package app.consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzct;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final boolean debugDevice;
    private final int debugGeography;

    public static class ConsentDebugSettingsBuilder {
        private final Context context;
        private boolean forcedTestDevice;
        private final List testDeviceIds = new ArrayList();
        /**
         * Defaults to 0 when the builder never changes it; build() passes it through unchanged.
         */
        private int debugGeography = 0;

        public ConsentDebugSettingsBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        static int getDebugGeography(ConsentDebugSettingsBuilder builder) {
            return builder.debugGeography;
        }

        public ConsentDebugSettings build() {
            boolean debugDevice;
            // The device counts as a debug device when any one of three checks passes:
            // zzct.zza(true), the test device list containing zzcl.zza(context), or the forced
            // flag. The flag is false only when all three fail.
            if (!zzct.zza(true) && !this.testDeviceIds.contains(zzcl.zza(this.context)) && !this.forcedTestDevice) {
                debugDevice = false;
                return new ConsentDebugSettings(debugDevice, this, null);
            }
            debugDevice = true;
            return new ConsentDebugSettings(debugDevice, this, null);
        }
    }

    ConsentDebugSettings(boolean debugDevice, ConsentDebugSettingsBuilder builder, DebugSettingsMarker marker) {
        this.debugDevice = debugDevice;
        this.debugGeography = ConsentDebugSettingsBuilder.getDebugGeography(builder);
    }

    public int getDebugGeography() {
        return this.debugGeography;
    }

    public boolean isDebugDevice() {
        return this.debugDevice;
    }
}
