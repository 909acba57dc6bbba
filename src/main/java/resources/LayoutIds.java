/*
 * Re-exports the layout id of the information activity.
 */
package resources;

import com.lorvonix.compass.R;

public final class LayoutIds {
    public static final int information_layout = R.layout.activity_information;
}
