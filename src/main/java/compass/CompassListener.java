/*
 * Callbacks a bound client registers through the service binder; the handler posts each event to
 * the main looper and calls every listener still held by its weak reference.
 */
package compass;

import android.location.Location;

import java.util.ArrayList;

public interface CompassListener {
    void onHeadingChanged(float heading, float[] rawSensorValues);
    void onLocationsTracked(ArrayList<String> addressLines);
    void onSensorsAvailable();
    void onSensorsUnavailable();
    void onLocationUnavailable();
    void onLocationChanged(Location location);
    void onConnectionSuspended();
    void onCalibrationChanged(boolean calibrated, boolean accuracy);
    void onPausedChanged(boolean paused);
}
