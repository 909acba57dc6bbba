/*
 * Static access point that returns the shared OrientationSensor instance.
 */
package sensor.orientation;

import android.content.Context;

public abstract class OrientationSensorFactory {
    public static OrientationSensor get(Context context) {
        return OrientationSensor.getInstance(context);
    }
}
