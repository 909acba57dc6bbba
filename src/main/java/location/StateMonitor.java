/*
 * register stores one listener and checks for both a magnetometer and an accelerometer. If either
 * is missing, it reports unavailable and registers nothing; otherwise it reports available and
 * listens to the magnetometer at normal delay. Only accuracy changes are used, each turned into
 * two flags for the listener. unregister detaches this object from all sensors and drops the
 * listener.
 */
package location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports whether the device has the sensors the compass needs, and the magnetometer's
 * calibration as its accuracy changes.
 */
public class StateMonitor implements SensorEventListener {
    public interface Listener {
        void onSensorsAvailable();

        void onSensorsUnavailable();

        void onCalibrationChanged(boolean calibrated, boolean accuracy);
    }

    private final SensorManager sensorManager;
    private Listener listener;

    public StateMonitor(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void register(Listener listener) {
        this.listener = listener;
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometer == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            listener.onSensorsUnavailable();
            return;
        }
        listener.onSensorsAvailable();
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
        // With the listener cleared, an accuracy callback that arrives late does nothing.
        listener = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // calibrated from medium accuracy up; accuracy tells whether it is high
        if (listener != null) {
            // MEDIUM gives (true, false), HIGH gives (true, true), and LOW or UNRELIABLE give
            // (false, false).
            listener.onCalibrationChanged(accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM,
                    accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }
}
