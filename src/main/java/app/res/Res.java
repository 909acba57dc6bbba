/*
 * Groups ids in nested classes named after resource types, mirroring R, so a caller writes
 * Res.string.integrate_with_alarms; heading_hint is a plurals id and is read with a quantity.
 */
package app.res;

import com.lorvonix.compass.R;

/**
 * The resource ids the settings screen reads, by resource type.
 */
public final class Res {
    public static final class plurals {
        public static final int heading_hint = R.plurals.heading_hint;
    }

    public static final class string {
        public static final int stabilization_time_hint = R.string.stabilization_time_hint;
        public static final int integrate_with_alarms = R.string.integrate_with_alarms;
        public static final int integrate_with_alarms_description = R.string.integrate_with_alarms_description;
    }
}
