package compass.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.main.MainActivityChild;
import com.lorvonix.compass.service.CompassFreeService;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;

import sensor.orientation.OrientationSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class CompassFragmentTest {
    private static void idle() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theReadingsScreenShowsTheHeadingOfTheBoundService() throws Exception {
        Field instance = OrientationSensor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);

        ServiceController<CompassFreeService> service = MainScreenSetup.bindCompassService(app);

        // the drawer of the main screen opens the readings over the dial
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        MainScreenSetup.denyCrashReportingConsent(activity);
        NavigationView nav = activity.findViewById(R.id.left_drawer);
        nav.getMenu().performIdentifierAction(2001, 0);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame) instanceof CompassFragment);

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-20f, 0f, -40f}).build(), magnetometer);
        idle();

        assertEquals("90°", ((TextView) activity.findViewById(R.id.text_azimuth)).getText().toString());
        assertEquals("E", ((TextView) activity.findViewById(R.id.text_cardinal)).getText().toString());
        assertEquals("1600 NATO mils", ((TextView) activity.findViewById(R.id.text_pitch)).getText().toString());
        assertEquals("100 gradians", ((TextView) activity.findViewById(R.id.text_gradians)).getText().toString());

        // Back leaves the readings for the dial
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame));
        service.unbind().destroy();
        idle();
    }

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }
}
