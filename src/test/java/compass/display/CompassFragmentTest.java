/*
 * Runs the main screen with a flat test device and the bound compass service, opens the readings
 * through drawer item 2001, and checks what CompassFragment shows for an eastward heading and for
 * a reported location whose address lookup finds nothing. It then checks that Back returns to the
 * dial with the dial's title. Each step that posts work is followed by idleServiceAndMain, so its
 * result reaches the views before the asserts read them.
 */
package compass.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvonix.compass.MainScreenSetup.idleServiceAndMain;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.main.MainActivityChild;
import com.lorvonix.compass.service.CompassFreeService;
import com.lorvonix.tools.location.model.FetchAddressIntentService;

import location.LocationSourceFactory;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class CompassFragmentTest {

    @Test
    public void theReadingsScreenShowsTheHeadingOfTheBoundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreenSetup.FlatDevice device = new MainScreenSetup.FlatDevice(app);
        // Clears the static instance of LocationSourceFactory so that no location source made by
        // an earlier test in this process is reused.
        ReflectionHelpers.setStaticField(LocationSourceFactory.class, "instance", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        ServiceController<CompassFreeService> service = MainScreenSetup.bindCompassService(app);

        // the drawer of the main screen opens the readings over the dial
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        // Declines crash reporting up front, because on a first start the main screen otherwise
        // puts a non-cancelable consent dialog over itself, as CrashReportingConsentDialogTest
        // shows.
        MainScreenSetup.denyCrashReportingConsent(activity);
        // Kept so that, after Back, the test can check that the dial's own title is restored.
        CharSequence title = activity.getSupportActionBar().getTitle();
        NavigationView nav = activity.findViewById(R.id.left_drawer);
        nav.getMenu().performIdentifierAction(2001, 0);
        idleServiceAndMain();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame) instanceof CompassFragment);

        // Turning to 90° is a quarter circle, so 6400 mils × 90/360 = 1600 and 400 gradians ×
        // 90/360 = 100, and the cardinal point is E.
        device.turnTo(90);

        assertEquals("90°", ((TextView) activity.findViewById(R.id.text_azimuth)).getText().toString());
        assertEquals("E", ((TextView) activity.findViewById(R.id.text_cardinal)).getText().toString());
        assertEquals("1600 NATO mils", ((TextView) activity.findViewById(R.id.text_pitch)).getText().toString());
        assertEquals("100 gradians", ((TextView) activity.findViewById(R.id.text_gradians)).getText().toString());
        assertEquals("Compass readings", ((Toolbar) activity.findViewById(R.id.action_bar)).getTitle().toString());

        // a fix whose address lookup finds none
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-60.0);
        fix.setLongitude(-30.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idleServiceAndMain();
        Intent lookup;
        // Takes started-service intents in turn, skipping any queued before it, until it reaches
        // the one for the address lookup.
        do lookup = shadowOf(app).getNextStartedService(); while (!lookup.getComponent().getClassName().equals(FetchAddressIntentService.class.getName()));
        // Robolectric only records started services, so the lookup is run by hand with the
        // recorded intent. The latitude of -60 then shows as 60° south.
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup).create().startCommand(0, 1);
        idleServiceAndMain();
        assertEquals("60°0'0.0\"S", ((TextView) activity.findViewById(R.id.text_latitude)).getText().toString());
        assertEquals("Not available", ((TextView) activity.findViewById(R.id.text_address)).getText().toString());

        // Back leaves the readings for the dial, under the dial's title, even when they were chosen twice
        nav.getMenu().performIdentifierAction(2001, 0);
        idleServiceAndMain();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleServiceAndMain();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame));
        assertEquals(title.toString(), activity.getSupportActionBar().getTitle().toString());
        // Unbinds and destroys the service, then idles, so the service's shutdown work runs before
        // the test ends.
        service.unbind().destroy();
        idleServiceAndMain();
    }

    @After
    public void stopKoin() {
        // Stops the global Koin context the application started, so the next test's application
        // can start it again; Koin refuses a second start while one is running.
        DefaultContextExtKt.stopKoin();
    }
}
