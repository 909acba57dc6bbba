/*
 * Tests the free settings screen under Robolectric with the app's application class. Each
 * preference is clicked as a user would, its dialog is driven, and the stored value is read back
 * through UnitPreferences or the preference's summary. Setup writes the default preferences,
 * builds the settings activity, takes its fragment from the settings container and denies crash
 * reporting consent; teardown stops Koin. The tests cover the unit lists, the heading shift picker
 * with its offset range, the coordinates format example, the language list, and the path from the
 * free settings to the ads consent, which ends as an event on the task queue.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import org.robolectric.annotation.Config;
import com.lorvonix.compass.app.CompassApplication;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.settings.CompassFreeSettingsActivity;
import com.lorvonix.tools.ads.settings.AdsSettingsActivity;
import com.lorvonix.tools.settings.NumberPickerPreference;

import app.location2.LocationFormatter;
import app.settings2.ConsentPreferences;
import compasssettings.FreeSettingsFragment;
import events.ConsentRevokedEvent;
import queue.QueueRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class SettingsFragmentTest {
    private Context app;
    private SettingsFragment fragment;

    @Before
    public void openSettings() {
        app = RuntimeEnvironment.getApplication();
        // The launcher writes the defaults before any screen opens.
        SettingsFragment.Companion.initDefaults(app);
        CompassFreeSettingsActivity activity = Robolectric.buildActivity(CompassFreeSettingsActivity.class).setup().get();
        // The fragment is cast to SettingsFragment, and the first test also checks that it is the
        // free variant.
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(com.lorvonix.compass.R.id.settings_container);
        MainScreenSetup.denyCrashReportingConsent(activity);
    }

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    /** Clicks the preference as a user would and returns the dialog it opens. */
    private AlertDialog open(Preference preference) {
        // Idling the main looper after the click shows the dialog before the latest dialog is
        // read.
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void pickListEntry(ListPreference preference, int index) {
        AlertDialog dialog = open(preference);
        // An item click with position and id both set to index selects that entry, as a tap would.
        // Idling then lets the dialog close and the summary update.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first NumberPicker in the dialog's view tree, or null.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) view).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void unitChoicesAreShownAndStoredWhereTheCompassReadsThem() {
        assertTrue(fragment instanceof FreeSettingsFragment);
        assertEquals("Settings", fragment.requireActivity().getTitle().toString());
        UnitPreferences units = new UnitPreferences(app);
        ListPreference unitSystem = fragment.findPreference("pref_unit_system");
        // The unit system defaults by the locale's country (Robolectric runs as en-US).
        assertEquals("Imperial", unitSystem.getSummary());
        // The unit system is stored as text ("metric" after the pick), while UnitPreferences
        // returns an index: 1 for imperial, 0 for metric.
        assertEquals(1, units.getUnitSystem());

        pickListEntry(unitSystem, 0);
        assertEquals("metric", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_unit_system", null));
        assertEquals(0, units.getUnitSystem());
        assertEquals("Metric", unitSystem.getSummary());

        ListPreference headingUnit = fragment.findPreference("pref_heading_main_unit");
        // Entry index 3 is read back as 3 and summarised as Gradians.
        pickListEntry(headingUnit, 3);
        assertEquals(3, units.getUnits());
        assertEquals("Gradians", headingUnit.getSummary());

        ListPreference rate = fragment.findPreference("pref_sensor_sampling_rate");
        pickListEntry(rate, 3);
        assertEquals(3, units.getSamplingRate());
        // The sampling rate summary has more lines after the entry name.
        assertTrue(rate.getSummary().toString().startsWith("Slow" + System.getProperty("line.separator")));
    }

    @Test
    public void headingShiftIsPickedInItsRangeAndReachesTheCompassSettings() {
        NumberPickerPreference shift = fragment.findPreference("pref_heading_shift");
        // The default shift is 0.
        assertEquals("0 degrees", shift.getSummary());

        AlertDialog dialog = open(shift);
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        // The picker counts from the minimum, -180, so step 178 is a shift of -2.
        assertEquals(360, picker.getMaxValue());
        assertEquals(180, picker.getValue());
        picker.setValue(178);
        // The positive button stores the picked shift in UnitPreferences and in the preference's
        // value and summary.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-2, new UnitPreferences(app).getHeadingShift());
        assertEquals(-2, shift.getValue());
        assertEquals("-2 degrees", shift.getSummary());

        // Cancelling keeps the stored shift.
        dialog = open(shift);
        // Step 300 would be a shift of 120, but the negative button discards it.
        findPicker(dialog.getWindow().getDecorView()).setValue(300);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-2, new UnitPreferences(app).getHeadingShift());

        // A typed shift is stored as typed, not as the first shown number that starts with it (-59).
        // (Robolectric's picker keeps the shown values in its shadow; a device's picker reads its own.)
        dialog = open(shift);
        picker = findPicker(dialog.getWindow().getDecorView());
        // The displayed labels are copied into the picker's own field, so its text input can map
        // typed text back to a value.
        ReflectionHelpers.setField(picker, "mDisplayedValues", picker.getDisplayedValues());
        // The picker's text field has a platform resource id, looked up by name in the system
        // resources.
        EditText input = picker.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        input.requestFocus();
        // The field is focused before the text is set, as it would be when typing.
        input.setText("-5");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed -5 is stored and summarised exactly as typed.
        assertEquals(-5, new UnitPreferences(app).getHeadingShift());
        assertEquals("-5 degrees", shift.getSummary());
    }

    @Test
    public void coordinatesFormatSummaryShowsTheChosenFormatOnASamplePoint() {
        ListPreference format = fragment.findPreference("pref_coordinates_format");
        Location sample = new Location("artificial");
        // A point in the southern and eastern hemispheres, formatted by LocationFormatter directly
        // to build each expected summary.
        sample.setLatitude(-33.85694885253906);
        sample.setLongitude(151.2145538330078);
        String sep = System.getProperty("line.separator");
        String first = format.getSummary().toString();
        // The summary is the chosen entry, a line separator, and the example formatted in type 0,
        // which is the default.
        assertEquals(format.getEntry() + sep + "Example: " + LocationFormatter.formatLatLon(app, sample, 0), first);

        // Index 3 stores format 3, signed degrees, and the example changes with it.
        pickListEntry(format, 3);
        assertEquals(3, new UnitPreferences(app).getCoordinateFormat());
        String signed = format.getSummary().toString();
        assertEquals("Signed degrees" + sep + "Example: " + LocationFormatter.formatLatLon(app, sample, 3), signed);
        assertNotEquals(first, signed);
        // Without a title of its own it is titled by its default summary.
        assertEquals("Coordinates format", format.getTitle());
    }

    @Test
    public void languageListOffersTheSystemLanguageFirstAndNamesItInTheSummary() {
        ListPreference locale = fragment.findPreference("pref_locale");
        // The default value "auto" is the system-language entry, listed first.
        assertEquals("auto", locale.getValue());
        assertEquals("System language", locale.getEntries()[0]);
        assertEquals("English", locale.getEntries()[1]);
        // The system language is English, so the summary names it and adds on a second line that
        // it follows the system.
        assertEquals("English\n(follows the system)", locale.getSummary());
        // A language picked by name no longer says that it follows the system.
        pickListEntry(locale, 1);
        // Index 1 picks English by name.
        assertEquals("English", locale.getSummary());
    }

    @Test
    public void freeSettingsLeadToTheAdsSettingsWhereAnAppliedConsentCanBeChanged() {
        // The ads preference starts AdsSettingsActivity, which the shadow application captures.
        fragment.findPreference("pref_ads").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdsSettingsActivity.class.getName(), started.getComponent().getClassName());

        // Where the consent does not apply, the screen shows its entry without offering a change.
        Preference notApplying = ((PreferenceFragmentCompat) Robolectric.buildActivity(AdsSettingsActivity.class, started).setup().get()
                .getSupportFragmentManager().findFragmentById(com.lorvonix.compass.R.id.settings_container)).findPreference("pref_ads_consent");
        // Built from the captured intent, the ads screen shows the consent entry, disabled while
        // consent does not apply.
        assertTrue(notApplying.isVisible() && !notApplying.isEnabled());
        // Once consent is marked as applying, a newly built ads screen enables the entry.
        new ConsentPreferences(app).setConsentApplies(true);
        // The queue follows the resumed screen from its creation on, as once the main screen made it.
        QueueRepository queue = KoinJavaComponent.get(QueueRepository.class);
        AdsSettingsActivity ads = Robolectric.buildActivity(AdsSettingsActivity.class, started).setup().get();
        PreferenceFragmentCompat adsFragment = (PreferenceFragmentCompat) ads.getSupportFragmentManager()
                .findFragmentById(com.lorvonix.compass.R.id.settings_container);
        Preference consent = adsFragment.findPreference("pref_ads_consent");
        assertTrue(consent.isVisible() && consent.isEnabled());

        // The consent form runs through the task queue on the open screen.
        consent.performClick();
        // Clicking the consent entry posts work to the queue, so after idling, the queue's latest
        // event is a ConsentRevokedEvent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(queue.getEvents().getValue() instanceof ConsentRevokedEvent);
    }
}
