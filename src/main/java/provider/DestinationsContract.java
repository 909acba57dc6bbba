package provider;

import android.net.Uri;

/**
 * Content URI of the destination table served by com.lorvonix.compass.provider.CompassProvider.
 */
public final class DestinationsContract {

	public static final Uri CONTENT_URI = Uri.parse("content://com.lorvonix.compass.provider/destination");

	private DestinationsContract() {
	}
}
