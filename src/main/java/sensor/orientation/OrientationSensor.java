/*
 * Produces a compass azimuth from the accelerometer and magnetometer through one shared instance.
 * startSensing registers both sensors, takes the smoothing factor from the sensor delay and tracks
 * display rotation with an orientation listener plus a two-second timer. Each event is low-pass
 * filtered and combined into a rotation matrix. The matrix is remapped for the display rotation
 * and turned into degrees shifted by the declination, then listeners are notified. stopSensing
 * unregisters the sensors and stops both rotation trackers.
 */
package sensor.orientation;

import app.math.AngleUtils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class OrientationSensor extends SensorBase implements SensorEventListener {
    /**
     * Indexed by the sensor delay 0 to 3, so faster delivery rates get smaller factors; for
     * example, the default delay 1 gives 0.1.
     */
    private static final float[] smoothingFactors = {0.05f, 0.1f, 0.3f, 0.5f};
    private static OrientationSensor instance;
    /**
     * Static, so it holds whichever factor the last startSensing chose.
     */
    private static float alpha;
    private Sensor accelerometer;
    private float[] gravity;
    private Sensor magnetometer;
    private OrientationEventListener orientationListener;
    /**
     * Display rotation code 0 to 3, written by the orientation listener and the timer task and
     * read in onSensorChanged.
     */
    private int rotation = 0;
    private int sensorDelay = 1;
    private long lastUpdate;
    private Timer timer;

    protected OrientationSensor(Context context) {
        super(context);
        this.lastUpdate = 0L;
        this.accelerometer = this.sensorManager.getDefaultSensor(1);
        this.magnetometer = this.sensorManager.getDefaultSensor(2);
    }

    static void setRotation(OrientationSensor orientationSensor, int rotation) {
        orientationSensor.rotation = rotation;
    }

    public static synchronized OrientationSensor getInstance(Context context) {
        OrientationSensor orientationSensor;
        synchronized (OrientationSensor.class) {
            if (instance == null) {
                instance = new OrientationSensor(context);
            }
            orientationSensor = instance;
        }
        return orientationSensor;
    }

    /**
     * The first sample is returned as is and becomes the filter state. Each later sample moves
     * every stored value a fraction alpha toward the new one; for example, alpha 0.1, stored 10
     * and new 20 give 11.
     */
    private float[] lowPass(float[] inVal, float[] outVal) {
        if (outVal == null) {
            return inVal;
        }
        for (int index = 0; index < inVal.length; index++) {
            outVal[index] = outVal[index] + (alpha * (inVal[index] - outVal[index]));
        }
        return outVal;
    }

    /**
     * Reads the display rotation at once and then every 2000 ms, so rotation is still tracked when
     * the orientation listener cannot be enabled. A new Timer is made on each start and cancelled
     * in stopSensing.
     */
    private void startRotationTimer() {
        Timer timer = new Timer();
        this.timer = timer;
        timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                OrientationSensor.setRotation(OrientationSensor.this, ((WindowManager) OrientationSensor.this.context.getSystemService("window")).getDefaultDisplay().getRotation());
            }
        }, 0L, 2000L);
    }

    @Override // sensor.orientation.SensorBase
    protected void startSensing() {
        this.sensorManager.registerListener(this, this.accelerometer, this.sensorDelay);
        this.sensorManager.registerListener(this, this.magnetometer, this.sensorDelay);
        // Recomputed on every start, so a restart from setSensorDelay picks up the new factor.
        alpha = smoothingFactors[this.sensorDelay];
        OrientationEventListener orientationEventListener = new OrientationEventListener(this.context, 3) {
            @Override // android.view.OrientationEventListener
            public void onOrientationChanged(int orientation) {
                OrientationSensor.setRotation(OrientationSensor.this, ((WindowManager) OrientationSensor.this.context.getSystemService("window")).getDefaultDisplay().getRotation());
            }
        };
        this.orientationListener = orientationEventListener;
        if (orientationEventListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
        startRotationTimer();
    }

    @Override // sensor.orientation.SensorBase
    protected void stopSensing() {
        this.sensorManager.unregisterListener(this);
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == 1 || event.sensor.getType() == 2) {
            if (event.sensor.getType() == 1) {
                // The values are cloned because the filter keeps the array it receives as its
                // state when it has none yet.
                this.gravity = lowPass((float[]) event.values.clone(), this.gravity);
            }
            if (event.sensor.getType() == 2) {
                this.geomagnetic = lowPass((float[]) event.values.clone(), this.geomagnetic);
            }
            float[] gravity = this.gravity;
            // Nothing is computed until both sensors have delivered at least once.
            if (gravity == null || this.geomagnetic == null) {
                return;
            }
            float[] rotationMatrix = new float[9];
            float[] inclinationMatrix = new float[9];
            float[] remappedMatrix = new float[9];
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, this.geomagnetic)) {
                int rotation = this.rotation;
                // Rotations 1, 2 and 3 swap and negate the X and Y axes to follow the displayed
                // screen; rotation 0 uses the matrix unchanged.
                if (rotation == 1) {
                    SensorManager.remapCoordinateSystem(rotationMatrix, 2, 129, remappedMatrix);
                } else if (rotation == 2) {
                    SensorManager.remapCoordinateSystem(rotationMatrix, 129, 130, remappedMatrix);
                } else if (rotation == 3) {
                    SensorManager.remapCoordinateSystem(rotationMatrix, 130, 1, remappedMatrix);
                } else {
                    remappedMatrix = rotationMatrix;
                }
                float[] orientation = new float[3];
                SensorManager.getOrientation(remappedMatrix, orientation);
                // tilt of the device's z axis from vertical, in degrees
                int tilt = (int) Math.round(Math.toDegrees(Math.acos(rotationMatrix[8])));
                // The unremapped matrix decides the case. Below 90 degrees the azimuth is
                // orientation[0] in degrees plus the declination, and above 90 the angle is
                // negated first. Exactly 90 keeps the previous azimuth, though listeners are still
                // notified.
                if (tilt < 90) {
                    this.azimuth = AngleUtils.mod(((orientation[0] * 180.0f) / 3.1415927f) + this.declination, 360.0f);
                }
                if (tilt > 90) {
                    this.azimuth = AngleUtils.mod((((-orientation[0]) * 180.0f) / 3.1415927f) + this.declination, 360.0f);
                }
                notifyListeners();
            }
        }
    }

    public void setSensorDelay(int delay) {
        // Only 0 to 3 are accepted, matching the smoothing table. Setting the current value does
        // nothing; otherwise sensing restarts if it is active.
        if (delay < 0 || delay > 3) {
            throw new IllegalArgumentException("Illegal sensor delay: " + delay);
        }
        if (this.sensorDelay != delay) {
            this.sensorDelay = delay;
            restart();
        }
    }
}
