package location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class LocationSourceFactory {
    private static LocationSource instance;

    /**
     * Every call returns the single shared LocationSource, so a listener added again after a
     * reconnect is not added twice. The client only tells that the connection is up: the
     * locations come from Android's LocationManager.
     */
    public static synchronized LocationSource get(Context context, GoogleApiClient client) {
        if (instance == null) {
            instance = new LocationSource(context);
        }
        return instance;
    }
}
