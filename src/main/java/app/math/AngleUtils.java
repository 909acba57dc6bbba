package app.math;

/**
 * Angle arithmetic shared by the sensor, the geomagnetic helpers and the heading model.
 */
public final class AngleUtils {
    /** The remainder of value / range, always in [0, range); e.g. mod(-10, 360) is 350. */
    public static float mod(float value, float range) {
        float r = value % range;
        return r < 0 ? r + range : r;
    }

    /** An angle brought into [0, range), e.g. a bearing of -90 to 270. */
    public static float normalize(float angle, float range) {
        return mod(angle, range);
    }
}
