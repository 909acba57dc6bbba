/*
 * Runs the theme picker end to end under the compass application. The settings screen's theme
 * preference starts the picker, which is then built from that started intent. Tapping a colour
 * card previews it at once and stores the choice after a delay, while appearance options take
 * effect on back. Open main and settings screens are then either recreated in the new theme or
 * updated in place. Views and private fields are reached by text search and reflection, and the
 * main looper's clock is advanced by hand to step through the delay.
 */
package com.lorvonix.tools.themes.settings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.compassunit.CompassUnit;
import com.lorvonix.compass.main.MainActivityChild;
import com.lorvonix.compass.settings.CompassFreeSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.settings.SettingsFragment;
import themes.ThemeResolver;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class ThemePreferenceActivityTest {

    @After
    public void stopKoin() {
        // Stops the Koin context the compass application starts, so the next test's application
        // can start it again.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Depth-first search for the first TextView whose text equals text, used to click appearance
     * options by their string resources; returns null when nothing matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs everything that falls due, which is
        // how the delayed theme write is stepped through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int themeId(Activity activity) {
        // Returns the theme resource id the activity was given; it changes only when the screen is
        // recreated in another theme.
        return shadowOf(activity).callGetThemeResId();
    }

    private static int colorPrimary(Activity activity) {
        // Reads colorPrimary as resolved by the activity's current theme, giving 0 when the theme
        // doesn't set it.
        TypedArray values = activity.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }

    private static void tapCard(ThemePreferenceActivity picker, int position) {
        // findViewHolderForAdapterPosition returns null for a card that isn't laid out, so a far
        // card must be scrolled to and laid out first.
        RecyclerView grid = picker.findViewById(R.id.color_recycler);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ActivityController<ThemePreferenceActivity> openPicker(FragmentActivity settings) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        // Clicking the preference only starts an intent on the application; the picker is then
        // built from that intent by hand and given 50 ms to settle.
        fragment.findPreference("pref_theme").performClick();
        Intent started = shadowOf(settings.getApplication()).getNextStartedActivity();
        ActivityController<ThemePreferenceActivity> picker = Robolectric.buildActivity(ThemePreferenceActivity.class, started).setup();
        idle(50);
        return picker;
    }

    private static int titleColor(View toolbar) {
        // mTitleTextView is the Toolbar's private title view, so it is read by reflection.
        return ((TextView) ReflectionHelpers.getField(toolbar, "mTitleTextView")).getCurrentTextColor();
    }

    /** The colour of the dial's destination bearing text. */
    private static int destinationTextColor(MainActivityChild main) {
        // The colour lives on a Paint held in private fields of the dial: its destination panel,
        // then that panel's ring layer, then the paint.
        Object panel = ReflectionHelpers.getField(main.getBinding().contentMain.contentBinding.compassUnit, "destinationPanel");
        Paint paint = ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "ringLayer"), "paint");
        return paint.getColor();
    }

    @Test
    public void everyThemeIsOfferedAndEachPickedOneRecreatesTheMainScreenAndSettingsInItsColours() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        // The same three preparation steps run before the main screen is built in every test here.
        MainScreenSetup.bindCompassService(app);
        SettingsFragment.Companion.initDefaults(app);
        ActivityController<MainActivityChild> main = Robolectric.buildActivity(MainActivityChild.class).setup();
        MainScreenSetup.denyCrashReportingConsent(main.get());
        ActivityController<CompassFreeSettingsActivity> settings =
                Robolectric.buildActivity(CompassFreeSettingsActivity.class).setup();
        // White under the default blue theme is the baseline that the black asserted for amber and
        // teal must differ from.
        assertEquals(0xFFFFFFFF, destinationTextColor(main.get()));

        String[] keys = {"amber", "teal"};
        int[] primaries = {0xFFFFC107, 0xFF009688};
        for (int k = 0; k < keys.length; k++) {
            // Each pass reopens the picker from settings, so the second theme is picked over
            // screens that were already recreated once.
            ActivityController<ThemePreferenceActivity> picker = openPicker(settings.get());
            RecyclerView grid = picker.get().findViewById(R.id.color_recycler);
            // Every key that ThemeFactory takes is offered.
            assertEquals(44, grid.getAdapter().getItemCount());
            ThemeResolver.Theme[] themes = ThemeResolver.get(app).themes();
            int position = 0;
            while (!themes[position].key.equals(keys[k])) position++;
            grid.scrollToPosition(position);
            // idle(0) runs the scroll's layout pass so the card's view holder exists before the
            // tap.
            idle(0);
            tapCard(picker.get(), position);
            // The dial previewed above the grid takes the tapped theme's colours at once.
            CompassUnit preview = (CompassUnit) ((ViewGroup) picker.get().findViewById(R.id.preview)).getChildAt(0);
            assertEquals(primaries[k], preview.getColorPrimary());
            // 1100 ms covers the store delay, which the last test shows lands after 500 ms and by
            // 1100 ms.
            idle(1100);
            picker.get().onBackPressed();
            // Runs the recreation of both open screens before their colours are read.
            idle(0);
            assertEquals(primaries[k], colorPrimary(main.get()));
            assertEquals(primaries[k], colorPrimary(settings.get()));
            // The settings title is written over amber and teal in their dark text colour.
            assertEquals(0xFF000000, titleColor(settings.get().findViewById(R.id.settings_toolbar)));
            // Over amber and teal the dial's destination texts are black, not blue's white.
            assertEquals(0xFF000000, destinationTextColor(main.get()));
        }
    }

    @Test
    public void darkWindowBackgroundAndSwappedColoursPickedReachTheOpenMainScreenInPlace() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        MainScreenSetup.bindCompassService(app);
        SettingsFragment.Companion.initDefaults(app);
        // pref_theme_ld is preset to 2, the value the dark option stores in the last test, so the
        // main screen starts dark.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_theme_ld", 2).commit();
        ActivityController<MainActivityChild> main = Robolectric.buildActivity(MainActivityChild.class).setup();
        MainScreenSetup.denyCrashReportingConsent(main.get());
        MainActivityChild screen = main.get();
        FragmentActivity settings = Robolectric.buildActivity(CompassFreeSettingsActivity.class).setup().get();

        ActivityController<ThemePreferenceActivity> picker = openPicker(settings);
        View appearance = picker.get().findViewById(R.id.appearance_scroll_container);
        // Both appearance options are clicked by their visible labels, found under the picker's
        // appearance scroll container.
        findByText(appearance, picker.get().getString(R.string.pref_theme_wnd_bkg_dark_grey)).performClick();
        findByText(appearance, picker.get().getString(R.string.pref_theme_swap_colors)).performClick();
        picker.get().onBackPressed();
        idle(0);

        // The same screen, not recreated, takes the dark grey window and the swapped colours.
        assertEquals(screen, main.get());
        // The dark grey choice gives the decor view a plain colour drawable of 0xFF212121.
        assertEquals(0xFF212121, ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor());
        assertTrue(screen.viewModel.isSwapColors());
    }

    @Test
    public void themePickedFromSettingsIsStoredAfterTheDelayAndRecreatesTheOpenMainScreen() {
        // The broadcast manager is a process-wide singleton: drop the screens earlier tests left open in it.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        MainScreenSetup.bindCompassService(app);
        SettingsFragment.Companion.initDefaults(app);

        ActivityController<MainActivityChild> main = Robolectric.buildActivity(MainActivityChild.class).setup();
        MainScreenSetup.denyCrashReportingConsent(main.get());
        // Kept to show that the theme id after back differs from the starting one.
        int oldTheme = themeId(main.get());
        // 0xFF1565C0 is the primary of blue, the starting theme.
        assertEquals(0xFF1565C0, colorPrimary(main.get()));

        // Settings: the theme preference opens the picker.
        FragmentActivity settings = Robolectric.buildActivity(CompassFreeSettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        fragment.findPreference("pref_theme").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started intent must name the picker class before the picker is built from it.
        assertEquals(ThemePreferenceActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ThemePreferenceActivity> picker =
                Robolectric.buildActivity(ThemePreferenceActivity.class, started).setup();
        idle(50);

        // Green, back to blue (the pending write is dropped), then dark and green again.
        tapCard(picker.get(), 1);
        tapCard(picker.get(), 0);
        // 1100 ms is past the delay, so any write still pending would have landed by now.
        idle(1100);
        assertEquals("blue", prefs.getString("pref_theme", null));
        findByText(picker.get().findViewById(R.id.appearance_scroll_container),
                picker.get().getString(R.string.pref_theme_ld_dark)).performClick();
        tapCard(picker.get(), 1);
        // 500 ms after the tap green is not yet stored; 600 ms more, 1100 ms in all, stores it.
        idle(500);
        assertEquals("blue", prefs.getString("pref_theme", null));
        idle(600);
        assertEquals("green", prefs.getString("pref_theme", null));
        assertEquals(2, prefs.getInt("pref_theme_ld", 0));

        // The "pro theme" dialog's More button opens the store page.
        picker.get().showThemeDialog(R.style.Theme_Compass_Green, "green");
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The key appears in the link's campaign parameter as tpd_green, URL-encoded so that "="
        // reads %3D.
        assertTrue(link.getDataString().contains("utm_campaign%3Dtpd_green"));

        // Back: the open main screen is recreated in the new theme.
        picker.get().onBackPressed();
        idle(0);
        MainActivityChild recreated = main.get();
        assertNotEquals(oldTheme, themeId(recreated));
        // main.get() now returns the recreated instance, whose theme is the dark green style that
        // follows from the green key and pref_theme_ld 2.
        assertEquals(R.style.Theme_Compass_Green_Dark, themeId(recreated));
        assertEquals(0xFF2E7D32, colorPrimary(recreated));
    }
}
