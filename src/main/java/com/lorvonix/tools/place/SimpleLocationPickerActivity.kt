package com.lorvonix.tools.place

import dialogs.DialogLauncher
import iconpicker.PickerDialog
import coordinates.UnitConverter
import app.units.NumberRounding
import app.coords.CoordinateConverter as CoordinateParser
import app.message.MessageHelper
import app.geo.input.CoordinateField
import app.insets.applyPaddingFlags
import app.location.AppStrings
import app.location.DataBindingIds
import app.location.MenuIds
import app.location.ViewIds
import app.resources.DrawableIds
import app.ui.binding.LocationPickerBinding
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import base.BaseActivity

/**
 * Edits a location name, latitude, longitude, altitude and icon passed in as intent extras, and on
 * save returns them under the same extra keys.
 */
class SimpleLocationPickerActivity : BaseActivity(), PickerDialog.Callback {

    // Data binding of the activity layout
    private lateinit var binding: LocationPickerBinding
    // Business-logic model; all coordinate-field operations delegate here
    private lateinit var model: CoordinateField
    // System clipboard handle for paste operations
    private lateinit var clipboardManager: ClipboardManager
    // Clipboard change listener, kept so it can be removed when the activity is destroyed
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener {
        updatePasteState(this@SimpleLocationPickerActivity)
    }

    // True when the user has manually tapped something; suppresses programmatic selection side-effects
    private var userInteracted = false

    // -------------------------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Step 1 inflate the XML layout using DataBindingUtil (includes data-binding support)
        binding = DataBindingUtil.setContentView<LocationPickerBinding>(
            this, DataBindingIds.simpleLocationPicker
        )

        // Step 2 create the CoordinateField model that wraps all input-field state
        model = CoordinateField(this)

        // Step 3 obtain the system ClipboardManager once at activity startup
        clipboardManager = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Step 4 listen for any clipboard change; refresh paste-enabled state automatically
        clipboardManager.addPrimaryClipChangedListener(clipListener)

        // Step 5 populate the model and binding from the intent extras
        initFromIntent()

        // Step 6 attach model and activity to the data binding so XML expressions resolve
        binding.viewModel = model
        binding.activity = this

        // Step 7 resolve the page title from intent, falling back to a generic label
        val title = intent.getStringExtra("activityTitle")

        // A missing "activityTitle" extra falls back to the generic picker title.
        if (title != null) setTitle(title) else setTitle(AppStrings.locationPickerTitle)

        // Step 8 wire up the toolbar as the activity action bar
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        // This is non-null here because setSupportActionBar was just given a toolbar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(DrawableIds.homeIndicator)
        toolbar.applyPaddingFlags(left = true, right = true)

        // Step 9 initialise the snack-bar wrapper anchored to the app-bar
        initSnackbarWrapper(binding.appBar)

        // Step 10 place the cursor at the end of the text after the first layout pass
        val vto = binding.longitudeInput.viewTreeObserver

        // Adding a listener to an observer that is no longer alive throws IllegalStateException.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.longitudeInput.setSelection(binding.longitudeInput.length())
                    // The listener removes itself so the cursor is moved to the end only once,
                    // after the first layout, not on every later layout pass.
                    binding.longitudeInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // Step 11 apply padding flags to the name layout and the scrolling content
        binding.latitudeLayout.applyPaddingFlags(left = true, right = true)
        binding.scrollView.applyPaddingFlags(left = true, right = true, bottom = true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuIds.simpleLocationPicker, menu)
        return true
    }

    override fun onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(clipListener)
        super.onDestroy()
    }

    // -------------------------------------------------------------------------------------------
    // Initialisation
    // -------------------------------------------------------------------------------------------

    // Reads intent extras — name, format, unit, paste state and icon — then delegates
    // the coordinates and altitude to applyIntentCoordinates()
    private fun initFromIntent() {

        // Step 1 apply location name
        model.label = intent.getStringExtra("locationName")

        // Step 2 read requested coordinate format; legacy values 0/1/2 are remapped to new constants
        var format = intent.getIntExtra("coordinateFormat", 4)

        // The format default is 4. Legacy 2 and 1 become 6 and 5. Zero, negatives and anything
        // above 6 fall back to 4, except 100, which is kept because && binds tighter than ||.
        // Values 3 to 6 pass through unchanged.
        if (format == 2) format = 6
        else if (format == 1) format = 5
        else if (format == 0 || format < 0 || format > 6 && format != 100) format = 4

        model.setFormat(format)

        // Step 3 read requested distance unit; legacy values 2/3/4 are mapped to 0/1, anything else falls back to 0
        var unit = intent.getIntExtra("distanceUnit", 0)

        // For example, 4 becomes 1, and 7 is caught by the range check below and becomes 0. After
        // this line only 0 and 1 reach setPrecision.
        if (unit == 2) unit = 0
        else if (unit == 3 || unit == 4) unit = 1

        unit = if (unit != 0 && unit != 1) 0 else unit

        model.setPrecision(unit)

        // Step 4 check whether clipboard contains a plain-text thing to enable the paste button
        var clipCanPaste = false
        val description = clipboardManager.primaryClipDescription

        if (description != null && description.hasMimeType("text/plain")) clipCanPaste = true

        // Both a primary clip and a text/plain description are required; a null description leaves
        // paste disabled.
        model.isEnabled = clipboardManager.hasPrimaryClip() && clipCanPaste

        // Step 5 optionally show the location icon if the caller supplied one
        if (intent.hasExtra("iconResId"))
            model.icon = intent.getIntExtra("iconResId",0)
        if (intent.hasExtra("iconList"))
            model.setMask(intent.getIntArrayExtra("iconList"))

        // Step 6 populate the coordinate fields from the supplied or default extras
        applyIntentCoordinates()
    }

    // Reads latitude, longitude, and altitude from the intent and updates the model fields;
    // called both on creation and from the menu item that restores the initial location
    private fun applyIntentCoordinates() {
        // Step 1 read and clamp latitude to the valid range
        val latitudeExtra = intent.getDoubleExtra("latitude", 1000.0)
        // 1000.0 marks an absent extra; it lies outside both coordinate ranges, so no clamped
        // value can be mistaken for it.
        var latitude: Double? = if (latitudeExtra == 1000.0) null else latitudeExtra

        // Out-of-range input is clamped rather than rejected, for example 95.0 becomes 90.0 and
        // -200.0 becomes -180.0.
        if (latitude != null) latitude = Math.max(Math.min(latitude, 90.0), -90.0)

        // Step 2 read and clamp longitude to the valid range
        val longitudeExtra = intent.getDoubleExtra("longitude", 1000.0)
        var longitude: Double? = if (longitudeExtra == 1000.0) null else longitudeExtra

        if (longitude != null) longitude = Math.max(Math.min(longitude, 180.0), -180.0)

        model.latitude = latitude
        model.longitude = longitude

        // Step 3 read altitude; convert for the selected unit and clamp to the field's range
        var altitudeHint: String? = null

        if (intent.hasExtra("altitude")) {
            var altitude = intent.getDoubleExtra("altitude", 0.0)

            if (model.precision == 1)
                altitude = NumberRounding.convertAltitude(altitude)

            // Altitude is shown as a whole number in [-99999, 999999], converted first when
            // precision is 1. For example, 1234.6 gives "1235" and 2,000,000 gives "999999".
            altitudeHint = java.lang.Math.round(
                Math.max(
                    Math.min(altitude, 999999.0),
                    -99999.0
                )
            ).toString()
        }

        model.hint = altitudeHint
    }

    // ------------------------------------------------------------------------
    // Icon & format selection callbacks
    // ------------------------------------------------------------------------

    // [interface method] Called by PickerDialog when an icon has been chosen
    override fun onIconSelected(iconResId: Int) {
        model.icon = iconResId
    }

    // Called when the coordinate-format spinner selection changes;
    // ignores programmatic changes (userInteracted == false) to avoid spurious property writes
    fun onCoordinateFormatSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Until the first user gesture, selection events are treated as coming from setup and the
        // spinner is snapped back to the model's index.
        if (userInteracted) model.formatIndex = position
        else binding.coordinateFormatSpinner.setSelection(model.formatIndex)
    }

    // ------------------------------------------------------------------------
    // Option-menu handling and item logic
    // ------------------------------------------------------------------------

    fun onIconClick(view: View?) {
        val title = getString(AppStrings.iconPickerTitle)
        val currentIcon = model.getIcon()

        val dialog = PickerDialog.create(title,null, currentIcon, model.mask)
        val launcher = DialogLauncher(this)
        launcher.show("iconPicker", dialog)
    }

    // [override] Dispatches toolbar items: home, save (return result), clear, restore, paste
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        if (id == android.R.id.home) { finish(); return true }

        if (id == ViewIds.actionSave) {
            // The warning and field state are refreshed first so the checks below judge the text
            // as it stands now, not as of the last focus change.
            model.updateWarning(); model.refresh()

            if (model.hasWarning() || model.hasLatError() || model.hasLonError() || model.hasErrorMessage()) {
                MessageHelper(this).create(getString(AppStrings.invalidLocation)).show()
                return true
            }

            val resultIntent = Intent()

            // This drops leading and trailing characters up to and including space, which covers
            // control characters, the same rule as Java's String.trim.
            val nameString: CharSequence = model.label.trim { it <= ' ' }

            resultIntent.putExtra("locationName", nameString.toString())
            resultIntent.putExtra("latitude", model.getLatitude().toDouble())
            resultIntent.putExtra("longitude", model.getLongitude().toDouble())

            val altStr = model.getHint()
            // The altitude extra is returned only if the text has something other than whitespace.
            // With precision 1 it is converted back with fromDisplay, mirroring the convertAltitude used
            // on load.
            if (altStr != null && altStr.replace("\\s".toRegex(), "") != "") {
                var altitude = altStr.toDouble()
                if (model.precision == 1)
                    altitude = NumberRounding.fromDisplay(altitude)
                resultIntent.putExtra("altitude", altitude)
            }

            // The icon is returned only when the caller supplied an icon list and one is selected.
            if (model.hasMask() && model.getIcon() != null) {
                resultIntent.putExtra("iconResId", model.getIcon())
            }


            // -1 is Activity.RESULT_OK.
            setResult(-1, resultIntent); finish(); return true
        }
        if (id == ViewIds.actionClear) {
            model.setLatitude(null)
            model.setLongitude(null)
            model.setHint(null)
            return true
        }
        // This re-reads the launching intent, so the fields reset to the caller's values and the
        // altitude is converted again with the current precision.
        if (id == ViewIds.actionRestore) { applyIntentCoordinates(); return true }

        if (id == ViewIds.actionPaste) {
            val clip = clipboardManager.primaryClip
            // The clipboard may have changed since the menu was prepared, so a missing clip or
            // text ends the paste without changes.
            val pasteText = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString() ?: return true

            val cleanPaste = pasteText.trim { it <= ' ' }

            // Format 100 is handed to CoordinateParser. Everything else goes through
            // UnitConverter, where a null result shows an error and leaves the fields untouched.
            if (UnitConverter.detectFormat(cleanPaste) == 100) {
                val parsed = CoordinateParser.parse(pasteText.trim { it <= ' ' })
                model.setLatitude(parsed.latitude()); model.setLongitude(parsed.longitude())
            } else {
                val parts = UnitConverter.parse(pasteText)
                if (parts != null) {
                    val sourceLat = UnitConverter.toDecimal(this, parts.latDeg, parts.latMin)
                    val sourceLon = UnitConverter.toDecimal(this, parts.lonDeg, parts.lonMin)
                    model.setLatitude(sourceLat)
                    model.setLongitude(sourceLon)
                    if (parts.altValue != null) {
                        var altMeters = UnitConverter.toMeters(this, parts.altValue, parts.altUnit)
                        // The pasted altitude is converted to meters, then, as on the intent path,
                        // to the field's unit when precision is 1, and rounded.
                        if (model.precision == 1)
                            altMeters = NumberRounding.convertAltitude(altMeters)
                        model.setHint(java.lang.Math.round(altMeters).toString())
                    }
                } else {
                    MessageHelper(this).create(getString(AppStrings.clipboardParseError)).show()
                }
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // [override] Enables the paste item only when the model reports pasteable clipboard content
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val pasteItem = menu.findItem(ViewIds.actionPaste)
        // Menu state is read from the model each time the menu is prepared, so clipboard changes
        // show up the next time the menu is prepared.
        pasteItem.setEnabled(model.isEnabled)
        return super.onPrepareOptionsMenu(menu)
    }

    // -------------------------------------------------------------------------------------------
    // User-interaction tracking
    // -------------------------------------------------------------------------------------------

    // Sets the userInteracted flag so that spinner callbacks that are triggered programmatically
    // during data-binding are ignored; only genuine user gestures propagate to the model
    override fun onUserInteraction() {
        super.onUserInteraction()
        // The flag is never cleared, so after the first touch or key event every spinner callback
        // writes to the model.
        userInteracted = true
    }

    // ------------------------------------------------------------------------
    // Spinner and field focus-change callbacks
    // ------------------------------------------------------------------------

    // Spinner callback for the latitude hemisphere; only user changes reach the model,
    // otherwise the spinner is reset to the model's selection
    fun onDistanceUnitSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (userInteracted) model.setLatHemisphere(position)
        else binding.countrySpinner.setSelection(model.getLatHemisphere())
    }

    // Recalculates latitude string when the field loses focus
    fun onLatitudeFocusChanged(view: View?, hasFocus: Boolean) {
        if (!hasFocus) model.refreshLat()
    }

    // Spinner callback for the longitude hemisphere; mirrors the latitude hemisphere pattern
    fun onMapTypeSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (userInteracted) model.setLonHemisphere(position)
        else binding.timezoneSpinner.setSelection(model.getLonHemisphere())
    }

    // Recalculates longitude string when the field loses focus
    fun onLongitudeFocusChanged(view: View?, hasFocus: Boolean) {
        if (!hasFocus) model.refreshLon()
    }

    // Recalculates the model from the entered text when the altitude field loses focus
    fun onAltitudeFocusChanged(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            model.recalculateFromText()
        }
    }

    // Updates the warning state when the location name field loses focus
    fun onNameFocusChanged(view: View?, hasFocus: Boolean) {
        if (!hasFocus) model.updateWarning()
    }

    companion object {
        // Enables pasting only when the clipboard holds a plain-text clip
        private fun updatePasteState(activity: SimpleLocationPickerActivity) {
            // The && short-circuits, so the description is dereferenced only after
            // hasPrimaryClip() returned true.
            activity.model.isEnabled = activity.clipboardManager.hasPrimaryClip()
                    && activity.clipboardManager.primaryClipDescription!!.hasMimeType("text/plain")
        }
    }
}
