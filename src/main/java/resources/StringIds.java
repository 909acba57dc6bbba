/*
 * Re-exports the magnetic and true heading strings as title and subtitle labels.
 */
package resources;

import com.lorvonix.compass.R;

public final class StringIds {
    public static final int titleLabel = R.string.heading_magnetic;
    public static final int subtitleLabel = R.string.heading_true;
}
