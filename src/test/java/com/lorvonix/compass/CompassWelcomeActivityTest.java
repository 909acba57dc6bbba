/*
 * Checks the welcome screen that the manifest names as launcher, under Robolectric with the app's
 * own application class, which starts Koin. Each test launches it through the package's launch
 * intent, as the home screen would. Accepting must store an "accepted" integer in the
 * spWelcomeScreen preferences, start the main screen and finish, and a later launch must skip
 * straight on. The continue button must finish without storing or starting anything, and the
 * stored light or dark setting must pick the background colour. Koin is stopped after every test
 * so the next test's application can start it again.
 */
package com.lorvonix.compass;

import static org.junit.Assert.assertEquals;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.lorvonix.compass.app.CompassApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class CompassWelcomeActivityTest {
    private static final String MAIN_SCREEN = "com.lorvonix.compass.main.MainActivityChild";

    @After
    public void stopKoin() {
        // Robolectric builds a new application for each test, and that application starts Koin
        // again; stopping the global context here keeps the next start from meeting this test's
        // one.
        DefaultContextExtKt.stopKoin();
    }

    // Starts the launcher activity that the manifest names, as the home screen does
    private static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the intent from the manifest's launcher entry, so the test follows whatever
        // activity the manifest marks rather than naming a class itself.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Pins the launcher to CompassWelcomeActivity in this test's own package; a manifest that
        // launches another activity fails here, before anything is built.
        assertEquals(CompassWelcomeActivityTest.class.getPackage().getName() + ".CompassWelcomeActivity",
                intent.getComponent().getClassName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and makes the window visible, so the screen has
        // made its start decision and laid out its views before the caller looks at it.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void acceptingStoresAcceptanceAndOpensMainScreenAndLaterLaunchGoesStraightOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CompassApplication);
        // A Koin instance exists only once the application's start has run, so this checks that
        // the dependency setup happened before any screen opens.
        assertNotNull(GlobalContext.INSTANCE.getOrNull());

        Activity welcome = launch();
        // On a first run nothing is stored yet, so the screen must stay open and wait for a
        // choice.
        assertFalse(welcome.isFinishing());
        TextView privacy = welcome.findViewById(R.id.privacyNoticeText);
        assertTrue(privacy.getText().toString().contains(app.getString(R.string.privacy_policy)));
        // Defaults are written before the screen is themed
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("pref_theme"));

        // performClick runs the button's listener at once on this thread, so its effects can be
        // checked on the next lines.
        welcome.findViewById(R.id.acceptButton).performClick();

        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MAIN_SCREEN, started.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // -1 is the default returned when the key is absent, so any stored value of zero or more
        // counts as acceptance.
        assertTrue(app.getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE).getInt("accepted", -1) >= 0);

        // The same application and its stored preferences carry over, so this second launch sees
        // the acceptance just written.
        Activity again = launch();
        // With acceptance stored the screen forwards without showing its choice, so no accept
        // button is found.
        assertNull(again.findViewById(R.id.acceptButton));
        assertEquals(MAIN_SCREEN, shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void closingWithoutAcceptingStoresNothingAndOpensNothing() throws Exception {
        Activity welcome = launch();

        welcome.findViewById(R.id.continueButton).performClick();

        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // -1 as both default and expected value means the key was never written.
        assertEquals(-1, welcome.getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE).getInt("accepted", -1));
    }

    @Test
    public void darkSettingGivesTheNightThemeAndLightTheLightOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_theme_ld", 2).commit();
        // Each launch builds a new activity that reads the committed setting while theming itself;
        // 0xFF000000 is opaque black.
        assertEquals(0xFF000000, backgroundColor(launch()));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_theme_ld", 1).commit();
        // 0xFFFFFFFF is opaque white; commit() writes synchronously, so the value is there when
        // the new activity themes itself.
        assertEquals(0xFFFFFFFF, backgroundColor(launch()));
    }

    private static int backgroundColor(Context context) {
        // Resolves android:colorBackground through the activity's own theme, so the colour
        // reflects whichever theme the activity applied.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        int color = a.getColor(0, 0);
        // TypedArrays come from a shared pool and must be recycled once read.
        a.recycle();
        return color;
    }
}
