/*
 * Holds one reassignable int literal and one final id read from R.xml.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class BoolIds {
    public static int bool1 = 2132082690;
    public static final int preferencesXml = R.xml.preferences;
}
