/*
 * Holds the azimuth, declination and listener set for a sensor and ties sensing to them. The
 * subclass's startSensing and stopSensing run only when listeners exist and the sensor is not
 * paused. Readings and pause changes are pushed to every registered listener.
 */
package sensor.orientation;

import android.content.Context;
import android.hardware.SensorManager;

import app.math.AngleUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class SensorBase {
    protected float azimuth;
    protected Context context;
    protected float declination;
    protected float[] geomagnetic;
    protected SensorManager sensorManager;
    private boolean paused;
    /**
     * A set, so adding the same listener twice is ignored and starts nothing.
     */
    private Set listeners = new HashSet();

    public interface SensorUpdateListener {
        void onStateChanged(boolean paused);

        void onUpdate(float azimuth, float[] geomagnetic);
    }

    public SensorBase(Context context) {
        // Only the application context is kept, never the caller's own context.
        this.context = context.getApplicationContext();
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService("sensor");
    }

    public float getAzimuth() {
        return this.azimuth;
    }

    public float[] getGeomagnetic() {
        return this.geomagnetic;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean pause() {
        // Already paused: nothing changes, and false tells the caller.
        if (this.paused) {
            return false;
        }
        this.paused = true;
        // This calls stopSensing, and resume() calls startSensing, when listeners exist.
        if (this.listeners.size() > 0) {
            stopSensing();
        }
        notifyStateChanged();
        return true;
    }

    protected abstract void startSensing();

    protected abstract void stopSensing();

    /**
     * Listener callbacks run while holding this object's lock, the same lock that addListener and
     * removeListener take.
     */
    protected synchronized void notifyListeners() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SensorUpdateListener) it.next()).onUpdate(this.azimuth, this.geomagnetic);
        }
    }

    protected synchronized void notifyStateChanged() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SensorUpdateListener) it.next()).onStateChanged(this.paused);
        }
    }

    /**
     * A restart happens only while listeners exist and sensing is not paused.
     */
    protected void restart() {
        if (this.listeners.size() > 0 && !this.paused) {
            stopSensing();
            startSensing();
        }
    }

    public void setDeclination(float decl) {
        // The current azimuth takes the new shift at once, not only at the next sensor event.
        this.azimuth = AngleUtils.mod(this.azimuth + decl - this.declination, 360.0f);
        this.declination = decl;
    }

    /**
     * The first listener starts sensing unless paused. Every new listener immediately gets
     * the current values and state.
     */
    public synchronized  void addListener(SensorUpdateListener listener) {
        if (this.listeners.add(listener)) {
            if (this.listeners.size() == 1 && !isPaused()) {
                startSensing();
            }
            listener.onUpdate(this.azimuth, this.geomagnetic);
            listener.onStateChanged(this.paused);
        }
    }

    public synchronized void removeListener(SensorUpdateListener listener) {
        // Removing the last listener stops sensing unless paused.
        if (this.listeners.remove(listener) && this.listeners.size() == 0 && !isPaused()) {
            stopSensing();
        }
    }

    public boolean resume() {
        // Not paused: nothing changes, and false is returned.
        if (!this.paused) {
            return false;
        }
        this.paused = false;
        // Without listeners, sensing stays off until addListener starts it.
        if (this.listeners.size() > 0) {
            startSensing();
        }
        notifyStateChanged();
        return true;
    }
}
