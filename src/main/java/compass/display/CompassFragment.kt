/*
 * Shows live compass orientation and location readings that come from a bound compass service. The
 * fragment binds the service in onResume and unbinds it in onPause. Once the service connects, the
 * connection object registers the fragment as a listener, rebuilds the toolbar's pause/resume item
 * and pushes the service's cached heading, location and addresses into the views. After that,
 * listener callbacks send heading changes to updateOrientationViews, location changes to
 * updateLocationViews and address lists to updateAddressText. The toolbar item flips the service's
 * paused flag, and the service's paused callback rebuilds the menu so it shows the new state.
 */
package compass.display

import android.content.ComponentName
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.lorvonix.compass.R
import compass.CompassListener
import compass.CompassService
import compass.CompassServiceConnection
import app.geomagnetic.Angles
import app.location2.LocationFormatter
import app.location2.TextListUtils
import format.HeadingFormatter as OrientationFormatter
import permissions.PermissionChecks
import app.settings.UnitPreferences
import ui.BaseFragment
import app.format.units.DistanceFormatter

/**
 * Implements CompassListener to receive readings from the service, and the toolbar's click
 * listener to handle the pause/resume item.
 */
class CompassFragment: BaseFragment(), CompassListener, Toolbar.OnMenuItemClickListener {
    private lateinit var arrowView: ImageView
    private lateinit var cardinalText: TextView
    private lateinit var azimuthText: TextView
    private lateinit var angleText: TextView
    private lateinit var headingText: TextView
    private lateinit var pitchText: TextView
    private lateinit var rollText: TextView
    private lateinit var gradiansText: TextView
    private lateinit var headingWithLocationText: TextView
    private lateinit var trueAzimuthText: TextView
    private lateinit var trueAngleText: TextView
    private lateinit var truePitchText: TextView
    private lateinit var trueRollText: TextView
    private lateinit var trueHeadingText: TextView
    private lateinit var trueGradiansText: TextView
    private lateinit var speedText: TextView
    private lateinit var speedUnitText: TextView
    private lateinit var vectorLengthText: TextView
    private lateinit var locationRow: TextView
    private lateinit var latitudeText: TextView
    private lateinit var altitudeHeader: TextView
    private lateinit var longitudeText: TextView
    private lateinit var altitudeRow: TextView
    private lateinit var altitudeText: TextView
    private lateinit var altitudeUnitText: TextView
    private lateinit var addressText: TextView
    private lateinit var accuracyText: TextView
    private lateinit var accuracyLabel: TextView
    /**
     * Unit preferences are created in onCreate. unitSystem and coordinateFormat are read at each
     * use, not cached by the fragment, although the unit labels set in bindViews only change when
     * the views are bound again.
     */
    private lateinit var sensorHelper: UnitPreferences

    /**
     * The single connection shared by every update path. Methods check its isBound before touching
     * binder, except the calibration and availability callbacks, which only run once the fragment
     * has been added as a listener.
     */
    private val serviceConnection = object: CompassServiceConnection() {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            super.onServiceConnected(name, service)

            // The fragment registers before the cached values below are pushed. Changes that
            // follow then arrive through the listener callbacks instead of this method.
            binder.addListener(this@CompassFragment)

            // setupToolbar may have run in onCreateView while unbound, leaving the item with its
            // default icon and title. Rebuilding here applies the service's real paused state.
            rebuildToolbarMenu()

            // Both the heading and the raw sensor values must be present. If either is null, the
            // orientation views keep their current text until the first onHeadingChanged.
            if (binder.heading != null && binder.rawSensorValues != null) {
                updateOrientationViews(binder.heading!!.toFloat(), binder.rawSensorValues!!)
            }

            // lastLocation may be null, and updateLocationViews then shows the unknown
            // placeholders.
            updateLocationViews(binder.lastLocation)
            updateAddressText(binder.locations)
        }

        // Only delegates to the base class. The listener stays registered until onPause removes
        // it.
        override fun onServiceDisconnected(name: ComponentName) {
            super.onServiceDisconnected(name)
        }
    }

    /**
     * The layout and title resources are assigned before the base onCreate runs. The unit
     * preferences are created here so they exist before bindViews reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        layoutRes = R.layout.fragment_compass
        titleRes = R.string.action_title_items

        super.onCreate(savedInstanceState)

        sensorHelper = UnitPreferences(context)
    }

    /**
     * Both flags are ignored. Any calibration change simply redraws the location and address views
     * from the service's cached values.
     */
    override fun onCalibrationChanged(calibrated: Boolean, calibrating: Boolean) {
        updateLocationViews(serviceConnection.binder.lastLocation)
        updateAddressText(serviceConnection.binder.locations)
    }

    /**
     * The nulls flow through to the placeholders: unknown coordinates and altitude, the waiting
     * text for accuracy, and an address list joined from null.
     */
    override fun onSensorsUnavailable() {
        updateLocationViews(null)
        updateAddressText(null)
    }

    override fun onSensorsAvailable() {
        updateLocationViews(serviceConnection.binder.lastLocation)
        updateAddressText(serviceConnection.binder.locations)
    }

    /**
     * Intentionally does nothing, so the views keep their last values.
     */
    override fun onConnectionSuspended() {

    }

    /**
     * The base class inflates layoutRes. The non-null assertions mean a missing root view or a
     * layout without the action_bar toolbar throws here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)!!.also {
            val toolbarView = it.findViewById<Toolbar>(R.id.action_bar)!!

            setupToolbar(toolbarView)
        }
    }

    /**
     * Inflates the menu on every call, so any caller that runs it again must clear the menu first,
     * as rebuildToolbarMenu does. When unbound, the item keeps the icon and title from the menu
     * resource. A null paused value counts as not paused, so the pause icon is shown.
     */
    private fun setupToolbar(toolbarView: Toolbar) {
        toolbarView.inflateMenu(R.menu.compass)

        val menuItem = toolbarView.menu.findItem(R.id.action_toggle_mode)

        if (serviceConnection.isBound) {
            if (serviceConnection.binder.paused == true) {
                menuItem.setIcon(R.drawable.ic_toggle_play)
                menuItem.setTitle(R.string.action_resume)
            } else {
                menuItem.setIcon(R.drawable.ic_toggle_pause)
                menuItem.setTitle(R.string.action_pause)
            }
        }

        toolbarView.setOnMenuItemClickListener(this)
    }

    /**
     * Flips the service's paused flag only while bound. A null paused value counts as running, so
     * it becomes true. The menu icon is not changed here; it updates when the service calls
     * onPausedChanged.
     */
    private fun toggleMode(item: MenuItem) {
        if (serviceConnection.isBound) {
            val compassService = serviceConnection.binder

            if (compassService.paused == true) {
                compassService.setPaused(false)
            } else {
                compassService.setPaused(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
    }

    /**
     * requireViewById throws if any id is missing from the inflated layout, so every view field is
     * set once this returns.
     */
    private fun bindViews(view: View) {
        arrowView = ViewCompat.requireViewById(view, R.id.arrowView)

        cardinalText = ViewCompat.requireViewById(view, R.id.text_cardinal)
        azimuthText = ViewCompat.requireViewById(view, R.id.text_azimuth)
        angleText = ViewCompat.requireViewById(view, R.id.text_angle)
        headingText = ViewCompat.requireViewById(view, R.id.text_heading)
        pitchText = ViewCompat.requireViewById(view, R.id.text_pitch)
        rollText = ViewCompat.requireViewById(view, R.id.text_roll)
        gradiansText = ViewCompat.requireViewById(view, R.id.text_gradians)
        headingWithLocationText = ViewCompat.requireViewById(view, R.id.text_heading_with_location)
        trueAzimuthText = ViewCompat.requireViewById(view, R.id.text_true_azimuth)
        trueAngleText = ViewCompat.requireViewById(view, R.id.text_true_angle)
        truePitchText = ViewCompat.requireViewById(view, R.id.text_true_pitch)
        trueRollText = ViewCompat.requireViewById(view, R.id.text_true_roll)
        trueHeadingText = ViewCompat.requireViewById(view, R.id.text_true_heading)
        trueGradiansText = ViewCompat.requireViewById(view, R.id.text_true_gradians)
        speedText = ViewCompat.requireViewById(view, R.id.text_speed)
        speedUnitText = ViewCompat.requireViewById(view, R.id.text_speed_unit)
        vectorLengthText = ViewCompat.requireViewById(view, R.id.text_vector_length)
        locationRow = ViewCompat.requireViewById(view, R.id.row_location)
        latitudeText = ViewCompat.requireViewById(view, R.id.text_latitude)
        altitudeHeader = ViewCompat.requireViewById(view, R.id.row_header_altitude)
        longitudeText = ViewCompat.requireViewById(view, R.id.text_longitude)
        altitudeRow = ViewCompat.requireViewById(view, R.id.row_altitude)
        altitudeText = ViewCompat.requireViewById(view, R.id.text_altitude)
        altitudeUnitText = ViewCompat.requireViewById(view, R.id.text_altitude_unit)
        addressText = ViewCompat.requireViewById(view, R.id.text_address)
        accuracyText = ViewCompat.requireViewById(view, R.id.text_accuracy)
        accuracyLabel = ViewCompat.requireViewById(view, R.id.label_accuracy)

        // Any unit system other than 0 is passed as 1. Unit system 0 is metric, labelled in metres
        // below, and every other value gets the feet labels.
        speedUnitText.text = DistanceFormatter.unitLabel(context, if (sensorHelper.unitSystem == 0) { 0 } else { 1 })

        // Uses the same rule as the speed label: 0 gets the metres text and any other value gets
        // the feet text.
        if (sensorHelper.unitSystem == 0) {
            accuracyLabel.text = getString(R.string.label_accuracy_meters)
        } else {
            accuracyLabel.text = getString(R.string.label_accuracy_feet)
        }
    }

    /**
     * The listener is removed before unbinding, so the service stops calling into this fragment
     * while it is not resumed.
     */
    override fun onPause() {
        super.onPause()

        unregisterSensors()

        requireContext().unbindService(serviceConnection)
    }

    private fun unregisterSensors() {
        if (serviceConnection.isBound) {
            serviceConnection.binder.removeListener(this)
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. Every resume binds again, which
     * pairs with the unbind in onPause.
     */
    override fun onResume() {
        super.onResume()

        requireContext().bindService(CompassService.createIntent(context), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Listener callbacks from the service route straight to the matching view updater.
     */
    override fun onHeadingChanged(heading: Float, geomagnetic: FloatArray?) {
        updateOrientationViews(heading, geomagnetic)
    }

    override fun onLocationChanged(location: Location) {
        updateLocationViews(location)
    }

    override fun onLocationsTracked(address: ArrayList<String>?) {
        updateAddressText(address)
    }

    /**
     * Intentionally does nothing, so the location views keep what they last showed.
     */
    override fun onLocationUnavailable() {

    }

    /**
     * Without location permission, the given addresses are discarded and null is joined instead,
     * so the text matches the case where the service has no addresses.
     */
    private fun updateAddressText(addresses: ArrayList<String>?) {
        if (PermissionChecks.hasLocationPermission(context)) {
            addressText.text = TextListUtils.joinWithNewlines(requireContext(), addresses)
        } else {
            addressText.text = TextListUtils.joinWithNewlines(requireContext(), null)
        }
    }

    /**
     * Redraws every orientation view from one heading. For the arrow, the heading is truncated
     * before scaling: 90.7 becomes 90, giving -90*10000/360 = -2500; 359.9 gives -3590000/360,
     * truncated to -9972.
     */
    private fun updateOrientationViews(heading: Float, geomagnetic: FloatArray?) {
        // Image level 0..10000 covers a full turn; negated so the arrow counter-rotates
        arrowView.setImageLevel(-heading.toInt() * 10000 / 360)

        cardinalText.text = OrientationFormatter.formatCardinal(heading)
        azimuthText.text = OrientationFormatter.formatAzimuth(heading)
        angleText.text = OrientationFormatter.formatAngle(heading)
        headingText.text = OrientationFormatter.formatHeading(heading)
        // Each converted value is passed twice: first as the quantity that picks the plural form,
        // then as the format argument.
        pitchText.text = requireContext().getResources().getQuantityString(R.plurals.pitch_mils_nato, Angles.toNatoMils(heading), Angles.toNatoMils(heading))
        rollText.text = requireContext().getResources().getQuantityString(R.plurals.roll_mils, Angles.toMils(heading), Angles.toMils(heading))
        gradiansText.text = requireContext().getResources().getQuantityString(R.plurals.gradians, Angles.toGradians(heading), Angles.toGradians(heading))

        // The true-bearing rows depend on a location, which is only read while bound. An unbound
        // fragment treats it as missing.
        val orientedLocation = if (serviceConnection.isBound) serviceConnection.binder.lastLocation else null

        headingWithLocationText.text = OrientationFormatter.formatHeadingWithLocation(
            heading,
            orientedLocation,
            requireContext().getString(R.string.position_divider))

        // addRule replaces the single BELOW anchor each time. This moves the location row up under
        // headingWithLocationText while the six true rows are hidden, and back under
        // trueHeadingText when they are shown again.
        if (orientedLocation == null) {
            trueAzimuthText.visibility = View.GONE
            truePitchText.visibility = View.GONE
            trueAngleText.visibility = View.GONE
            trueRollText.visibility = View.GONE
            trueHeadingText.visibility = View.GONE
            trueGradiansText.visibility = View.GONE

            (locationRow.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, headingWithLocationText.id)
        } else {
            // Angles.toTrueBearing, given the heading and the location, feeds the same formatters
            // and plural resources used for the magnetic rows above.
            trueAzimuthText.text = OrientationFormatter.formatAzimuth(Angles.toTrueBearing(heading, orientedLocation))
            trueAngleText.text = OrientationFormatter.formatAngle(Angles.toTrueBearing(heading, orientedLocation))
            trueHeadingText.text = OrientationFormatter.formatHeading(Angles.toTrueBearing(heading, orientedLocation))
            truePitchText.text = requireContext().resources.getQuantityString(R.plurals.pitch_mils_nato, Angles.toNatoMils(Angles.toTrueBearing(heading, orientedLocation)), Angles.toNatoMils(Angles.toTrueBearing(heading, orientedLocation)))
            trueRollText.text = requireContext().resources.getQuantityString(R.plurals.roll_mils, Angles.toMils(Angles.toTrueBearing(heading, orientedLocation)), Angles.toMils(Angles.toTrueBearing(heading, orientedLocation)))
            trueGradiansText.text = requireContext().resources.getQuantityString(R.plurals.gradians, Angles.toGradians(Angles.toTrueBearing(heading, orientedLocation)), Angles.toGradians(Angles.toTrueBearing(heading, orientedLocation)))

            trueAzimuthText.visibility = View.VISIBLE
            truePitchText.visibility = View.VISIBLE
            trueAngleText.visibility = View.VISIBLE
            trueRollText.visibility = View.VISIBLE
            trueHeadingText.visibility = View.VISIBLE
            trueGradiansText.visibility = View.VISIBLE

            (locationRow.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, trueHeadingText.id)
        }

        // The length is truncated to a whole number, so 48.9 shows as "48". A null array leaves
        // the previous value on screen.
        if (geomagnetic != null) {
            vectorLengthText.text = Angles.vectorLength(geomagnetic).toInt().toString()
        }
    }

    /**
     * A missing location and missing location permission are handled the same way: every field
     * shows a placeholder, and the altitude rows, accuracy label and speed unit are hidden.
     */
    private fun updateLocationViews(location: Location?) {
        val context = requireContext()

        if (location == null || !PermissionChecks.hasLocationPermission(context)) {
            latitudeText.text = getString(R.string.msg_unknown)
            longitudeText.text = getString(R.string.msg_unknown)
            altitudeText.text = getString(R.string.msg_unknown)

            altitudeUnitText.visibility = View.GONE
            accuracyLabel.visibility = View.GONE
            speedUnitText.visibility = View.GONE
            accuracyText.text = getString(R.string.label_location_wait)
            speedText.text = getString(R.string.label_unknown)
            altitudeRow.visibility = View.GONE
            altitudeHeader.visibility = View.GONE
        } else {
            latitudeText.text = LocationFormatter.formatLatitude(context, location, sensorHelper.coordinateFormat)
            longitudeText.text = LocationFormatter.formatLongitude(context, location, sensorHelper.coordinateFormat)

            // Read but not used; the altitude rows are shown regardless of its value
            location.altitude

            // The altitude rows are shown for any location. When the location has no altitude, the
            // value reads unknown and the unit is hidden.
            altitudeRow.visibility = View.VISIBLE
            altitudeHeader.visibility = View.VISIBLE

            if (location.hasAltitude()) {
                altitudeText.text = LocationFormatter.formatAbsAltitude(context, location, if (sensorHelper.unitSystem == 0) { 0 } else { 1 })
                altitudeUnitText.text = LocationFormatter.formatAltitudeUnit(context, location, if (sensorHelper.unitSystem == 0) { 0 } else { 1 })
                altitudeUnitText.visibility = View.VISIBLE
            } else {
                altitudeText.text = getString(R.string.msg_unknown)
                altitudeUnitText.visibility = View.GONE
            }

            if (location.hasAccuracy()) {
                accuracyLabel.visibility = View.VISIBLE
            } else {
                accuracyLabel.visibility = View.GONE
            }

            if (location.hasSpeed()) {
                speedUnitText.visibility = View.VISIBLE
            } else {
                speedUnitText.visibility = View.GONE
            }

            // The unit system is reduced to 0 or 1 here in the same way as for the altitude above.
            // The waiting text is passed as the formatter's fallback string.
            accuracyText.text = LocationFormatter.formatAccuracy(
                context, location, context.getString(R.string.label_location_wait),
                if (sensorHelper.unitSystem == 0) { 0 } else { 1 })
            // Passing null when the location has no speed lets the formatter fall back to the
            // unknown text. Its unit label is hidden by the check above.
            speedText.text = DistanceFormatter.formatValue(context,
                if (location.hasSpeed()) { location.speed } else { null },
                context.getString(R.string.label_unknown),
                if (sensorHelper.unitSystem == 0) { 0 } else { 1 })
        }
    }

    /**
     * requireView throws if the view has been destroyed. The menu is cleared first so that
     * setupToolbar's inflate does not add a second copy of the items.
     */
    private fun rebuildToolbarMenu() {
        val toolbarView = requireView().findViewById<Toolbar>(R.id.action_bar)!!

        toolbarView.menu.clear()

        setupToolbar(toolbarView)
    }

    /**
     * Any item other than the toggle is ignored, and the method returns false whichever item was
     * clicked.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_toggle_mode -> toggleMode(item)
        }

        return false
    }

    /**
     * The paused argument is not used. setupToolbar reads the paused state from the binder again.
     */
    override fun onPausedChanged(paused: Boolean) {
        rebuildToolbarMenu()
    }
}
