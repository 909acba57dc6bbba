/*
 * Re-exports the view id of the caption text.
 */
package resources;

import com.lorvonix.compass.R;

public final class ViewIds {
    public static final int captionText = R.id.captionText;
}
