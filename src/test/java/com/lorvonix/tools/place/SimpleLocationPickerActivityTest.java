/*
 * Checks the location edit screen that a destination edit opens. Each test opens the screen with
 * an editor's extras, reads its private view binding by reflection, and idles the main looper
 * after each change so watchers and posted work have run. The tests fill and change the coordinate
 * fields, switch to the free-text format, pick an icon from a dialog grid, paste coordinates from
 * the clipboard, clear and restore, and leave by the up button. They then either save through the
 * menu and check the result extras, or check that an invalid entry keeps the screen open.
 */
package com.lorvonix.tools.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import app.destinations.ColumnIndexes;
import app.location.AppStrings;
import app.location.ViewIds;
import app.ui.binding.LocationPickerBinding;

import com.lorvonix.compass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import android.widget.TextView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SimpleLocationPickerActivityTest {

    /** The extras DestinationAdapter sends when a destination is edited. */
    private static Intent editIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleLocationPickerActivity.class);
        // The opening values 10.5, 20.25 and 100.0 show as "10", "20" and "100" in the
        // whole-degree and altitude fields, which the clear and restore test relies on.
        intent.putExtra("coordinateFormat", 3);
        intent.putExtra("distanceUnit", 0);
        intent.putExtra("latitude", 10.5);
        intent.putExtra("longitude", 20.25);
        intent.putExtra("altitude", 100.0);
        intent.putExtra("locationName", "Home");
        intent.putExtra("iconResId", R.drawable.destination_icon_1);
        intent.putExtra("iconList", ColumnIndexes.getColumnIndexes());
        intent.putExtra("activityTitle", "Edit");
        return intent;
    }

    private SimpleLocationPickerActivity activity;
    private LocationPickerBinding binding;

    /**
     * Builds and sets up the activity through resume, then pulls its private binding field so
     * tests can type into and read the views directly; the final idle lets the initial fill finish
     * before any assertion.
     */
    private void open(Intent intent) throws Exception {
        ActivityController<SimpleLocationPickerActivity> controller =
                Robolectric.buildActivity(SimpleLocationPickerActivity.class, intent).setup();
        activity = controller.get();
        Field field = SimpleLocationPickerActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        binding = (LocationPickerBinding) field.get(activity);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the menu item through the shadow as if the user picked it, then idles so its work is
     * done before anything is read.
     */
    private void click(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    @Test
    public void editedNameAndCoordinatesInTwoFormatsAreReturned() throws Exception {
        open(editIntent());
        // the title is written in the colour over primary on the primary bar
        android.util.TypedValue overPrimary = new android.util.TypedValue();
        // Resolving with true follows references, so data holds the final colour that each
        // TextView child of the toolbar must use.
        activity.getTheme().resolveAttribute(R.attr.textColorPrimaryOverPrimary, overPrimary, true);
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) assertEquals(overPrimary.data, ((TextView) toolbar.getChildAt(i)).getCurrentTextColor());
        }
        // signed degrees: whole degrees and fraction of each coordinate
        assertEquals("Home", binding.longitudeInput.getText().toString());
        assertEquals("10", binding.stateInput.getText().toString());
        assertEquals("100", binding.nameInput.getText().toString());
        // The name is typed with surrounding spaces, and the saved result is "Cabin", so the name
        // is trimmed on save.
        binding.longitudeInput.setText("  Cabin ");
        // Whole parts 45 and -7 with fractions 5 and 25 make the pair 45.5 and -7.25, which the
        // free-text field must show after the switch below.
        binding.stateInput.setText("45");
        binding.zipInput.setText("5");
        binding.emailInput.setText("-7");
        binding.noteInput.setText("25");
        binding.nameInput.setText("1200");
        idle();
        // a user picks the free-text format and types the pair there
        activity.onUserInteraction();
        binding.coordinateFormatSpinner.setSelection(4);
        binding.coordinateFormatSpinner.getOnItemSelectedListener()
                .onItemSelected(binding.coordinateFormatSpinner, null, 4, 4L);
        idle();
        assertEquals(View.VISIBLE, binding.latitudeInput.getVisibility());
        assertEquals("45.5, -7.25", binding.latitudeInput.getText().toString());
        // The S and E letters set the signs: south gives -33.5 and east keeps 151.25, replacing
        // the 45.5 and -7.25 carried over from the split fields.
        binding.latitudeInput.setText("S 33.5, E 151.25");
        idle();
        // the icon opens the picker; the third icon of the list is chosen and shown
        Field target = binding.getClass().getDeclaredField("clickTarget");
        target.setAccessible(true);
        ((View) target.get(binding)).performClick();
        idle();
        // The icon grid sits inside the latest dialog's window and is found by the depth-first
        // search below.
        GridView icons = findGrid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 2 is the third entry of the icon list passed in the intent, and the shown image
        // must be created from that resource id.
        icons.performItemClick(null, 2, 2);
        idle();
        Field shown = binding.getClass().getDeclaredField("firstIcon");
        shown.setAccessible(true);
        assertEquals(ColumnIndexes.getColumnIndexes()[2],
                shadowOf(((ImageView) shown.get(binding)).getDrawable()).getCreatedFromResId());

        // Save reads the fields back: the trimmed name, the coordinates from the free-text field,
        // altitude 1200 and the picked icon.
        click(ViewIds.actionSave);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Cabin", result.getStringExtra("locationName"));
        assertEquals(-33.5, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(151.25, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(1200.0, result.getDoubleExtra("altitude", 0), 1e-9);
        assertEquals(ColumnIndexes.getColumnIndexes()[2], result.getIntExtra("iconResId", 0));
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first GridView under view, or null when the tree has
     * none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLatitudeWhoseSecondsRoundUpIsSavedAsGiven() throws Exception {
        Intent intent = editIntent();
        // Per the test name, the seconds shown in this format round up. Saving untouched fields
        // must still return -37.8 within 1e-9, not a value read back from the rounded text.
        intent.putExtra("coordinateFormat", 4);
        intent.putExtra("latitude", -37.8);
        open(intent);

        click(ViewIds.actionSave);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(-37.8, shadowOf(activity).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void anInvalidLatitudeShowsTheErrorAndDoesNotSave() throws Exception {
        open(editIntent());
        // 95 is beyond the 90-degree latitude range, so save must keep the screen open, show the
        // address label and toast the invalid-location message.
        binding.stateInput.setText("95");
        idle();

        click(ViewIds.actionSave);

        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, binding.addressLabel.getVisibility());
        assertEquals(activity.getString(AppStrings.invalidLocation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        open(editIntent());
        // A name made only of a space counts as empty: save refuses and enables the error on
        // latitudeLayout.
        binding.longitudeInput.setText(" ");
        idle();

        click(ViewIds.actionSave);

        assertFalse(activity.isFinishing());
        assertTrue(binding.latitudeLayout.isErrorEnabled());
    }

    @Test
    public void pastedCoordinatesFillTheFields() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the screen opens so the paste item has text to read; -12.25
        // splits into "-12" and 130.5 into "130".
        clipboard.setPrimaryClip(ClipData.newPlainText("", "-12.25, 130.5"));
        open(editIntent());

        click(ViewIds.actionPaste);
        assertEquals("-12", binding.stateInput.getText().toString());
        assertEquals("130", binding.emailInput.getText().toString());

        // degrees and minutes with an altitude in feet
        clipboard.setPrimaryClip(ClipData.newPlainText("", "N 48° 30.0' W 2° 15.0' 328 ft"));
        click(ViewIds.actionPaste);
        click(ViewIds.actionSave);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(48.5, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(-2.25, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(100.0, result.getDoubleExtra("altitude", 0), 1e-9);
    }

    @Test
    public void unreadableClipboardTextLeavesTheFields() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Text with no numbers can't be read as coordinates, so the parse-error toast shows and
        // the latitude field keeps "10".
        clipboard.setPrimaryClip(ClipData.newPlainText("", "somewhere nice"));
        open(editIntent());

        click(ViewIds.actionPaste);

        assertEquals(activity.getString(AppStrings.clipboardParseError), ShadowToast.getTextOfLatestToast());
        assertEquals("10", binding.stateInput.getText().toString());

        // A clipboard emptied after the menu was drawn pastes nothing.
        clipboard.clearPrimaryClip();
        click(ViewIds.actionPaste);
        assertEquals("10", binding.stateInput.getText().toString());
    }

    @Test
    public void clearEmptiesTheCoordinatesAndRestoreBringsThemBack() throws Exception {
        open(editIntent());

        // Clear empties the whole-degree and altitude fields; restore refills them from the values
        // the screen was opened with.
        click(ViewIds.actionClear);
        assertEquals("", binding.stateInput.getText().toString());
        assertEquals("", binding.emailInput.getText().toString());
        assertEquals("", binding.nameInput.getText().toString());

        click(ViewIds.actionRestore);
        assertEquals("10", binding.stateInput.getText().toString());
        assertEquals("20", binding.emailInput.getText().toString());
        assertEquals("100", binding.nameInput.getText().toString());
    }

    @Test
    public void upFinishesWithoutAResult() throws Exception {
        open(editIntent());

        // The up button finishes without setting a result intent, so the caller receives no edited
        // data.
        click(android.R.id.home);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
