/*
 * Stand-in for Google Play services' ConnectionResult (play-services-basement), whose on-device
 * service is not on these machines. Only what the compass handler names: the failure reported to
 * GoogleApiClient.OnConnectionFailedListener.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
