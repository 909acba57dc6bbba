/*
 * Re-exports the plural resource ids for NATO mils, mils and gradians.
 */
package res;

import com.lorvonix.compass.R;

public final class PluralIds {
    public static final int natoMils = R.plurals.nato_mils;
    public static final int mils = R.plurals.mils;
    public static final int gradians = R.plurals.gradians_unit;
}
