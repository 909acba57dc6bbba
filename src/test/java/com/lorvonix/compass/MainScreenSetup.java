package com.lorvonix.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.compass.service.CompassFreeService;

import compass.CompassService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import sensor.orientation.OrientationSensor;

/** What the tests that open the main screen (or start the app) share. */
public final class MainScreenSetup {
    private MainScreenSetup() {
    }

    /** Android hands a bound screen the running service's binder: here the app's compass service answers the binds. */
    public static ServiceController<CompassFreeService> bindCompassService(Application app) {
        ServiceController<CompassFreeService> service = Robolectric.buildService(CompassFreeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CompassFreeService.class),
                service.get().onBind(CompassService.createIntent(app)));
        return service;
    }

    /** A first start asks for the crash-reporting consent on the resumed screen (its use cases load on other threads); the user denies it. */
    public static void denyCrashReportingConsent(FragmentActivity activity) {
        long end = System.currentTimeMillis() + 5000;
        Fragment dialog;
        while ((dialog = activity.getSupportFragmentManager().findFragmentByTag("crashlyticsConsentDialog")) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no crash-reporting consent dialog");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        dialog.requireView().findViewById(R.id.deny_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service's thread and the main thread until both are idle. */
    public static void idleServiceAndMain() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the notification's update delay pass. */
    public static void nextNotificationRound() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idleFor(Duration.ofSeconds(2));
        }
        idleServiceAndMain();
    }

    /** A device with both orientation sensors, held flat; the orientation sensor is one per process, so a new one reads them. */
    public static final class FlatDevice {
        private final ShadowSensorManager sensors;
        private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

        public FlatDevice(Application app) {
            ReflectionHelpers.setStaticField(OrientationSensor.class, "instance", null);
            sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
            sensors.addSensor(accelerometer);
            sensors.addSensor(magnetometer);
        }

        /** Its top towards the given magnetic heading, long enough for the sensor's smoothing to settle. */
        public void turnTo(double degrees) {
            double r = Math.toRadians(degrees);
            for (int i = 0; i < 100; i++) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build(), accelerometer);
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer,
                        new float[]{(float) (-20 * Math.sin(r)), (float) (20 * Math.cos(r)), -40f}).build(), magnetometer);
            }
            idleServiceAndMain();
        }
    }
}
