/*
 * Ties the compass screen to the compass service and the destinations table. On each resume it
 * reads the unit preferences, re-reads the location state and binds the service. When the service
 * connects, the activity adds itself as a listener and replays the last location and the tracked
 * addresses. On pause it removes the listener and unbinds. Heading and location callbacks, loader
 * results, and the drawer, menu and bottom-sheet handlers all write into one LocationBottomBarVM,
 * which the layout binding observes. A receiver registered in onCreate and unregistered in
 * onDestroy keeps the notification menu item's check in step with the service.
 */
package com.lorvonix.compass.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import app.destinations.DestinationAdapter
import app.destinations.LocationCursor
import app.dialog.DialogLauncher
import app.location.LocationBottomBarVM
import app.main.binding.DrawerMainBinding
import app.settings.UnitPreferences
import attrs.ThemeAttrs
import com.google.android.material.navigation.NavigationView
import com.lorvonix.compass.R
import com.lorvonix.tools.information.InformationActivity
import com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity
import database.DestinationsQuery
import compass.CompassListener
import compass.CompassService
import compass.display.CompassFragment
import compass.CompassServiceConnection
import location.LocationSettings
import navigation.BaseDrawerActivity
import navigation.DrawerPresenter
import org.koin.android.ext.android.getKoin
import provider.DestinationsContract
import queue.QueueRepository
import status.NotificationsPermissionStatus

/**
 * The main compass screen: the dial and its readouts bound to the heading model, which the bound
 * compass service feeds; the location bottom sheet; the navigation drawer; the destinations list
 * in the end drawer.
 */
open class CompassMainActivity : BaseDrawerActivity(), CompassListener,
    LoaderManager.LoaderCallbacks<Cursor>, DialogLauncher.Listener {

    /**
     * Null until onCreate sets the content view; the drawer handlers use !! and so assume onCreate
     * has run.
     */
    var binding: DrawerMainBinding? = null
    /**
     * These lateinit fields are set in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawerPresenter: DrawerPresenter
    lateinit var viewModel: LocationBottomBarVM
    private lateinit var destinationAdapter: DestinationAdapter

    /**
     * The binder can be used only after onServiceConnected; isBound guards the calls made from
     * onPause and isNotificationShowing.
     */
    private val serviceConnection = object : CompassServiceConnection() {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            super.onServiceConnected(name, service)
            binder.addListener(this@CompassMainActivity)
            // Replaying the cached location and the address list fills the sheet before the
            // service sends its next update.
            binder.lastLocation?.let { onLocationChanged(it) }
            onLocationsTracked(binder.locations)
        }
    }

    // The service tells when its notification shows or hides; the options item's check follows it
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is built before the content view because both the theme delegate and the
        // binding take it.
        viewModel = LocationBottomBarVM(this)
        // The model is the screen's theme delegate: dark as the screen's theme, it takes the stored
        // window background and swapped colours, and later changes from the theme picker
        viewModel.setDark(computeNightMode())
        setThemeDelegate(viewModel)
        // The local val gives non-null access inside onCreate, while the field stays nullable for
        // the rest of the class.
        val binding = DataBindingUtil.setContentView<DrawerMainBinding>(this, R.layout.activity_main)
        this.binding = binding
        binding.setViewState(viewModel)
        binding.setMainModel(this)

        setSupportActionBar(binding.contentMain.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Both actions carry the package name as a prefix, and the receiver is not exported, so
        // other apps' broadcasts do not reach it.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("$packageName.ACTION_SHOWING_NOTIFICATION")
            .apply { addAction("$packageName.ACTION_HIDING_NOTIFICATION") }, ContextCompat.RECEIVER_NOT_EXPORTED)
        // createDrawerPresenter is open, so a subclass can supply its own presenter here.
        drawerPresenter = createDrawerPresenter(binding.drawerLayout, binding.navigationView)
        setupDrawerListener()

        initWithViewModel(savedInstanceState, binding.contentMain.locationBottomBarBinding.root,
            viewModel, R.layout.bottombar_content)

        // The adapter starts with no cursor; onLoadFinished hands it one once loader 0 has queried
        // the destinations.
        destinationAdapter = DestinationAdapter(this, null)
        binding.toolbarBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.toolbarBinding.recyclerView.adapter = destinationAdapter
        // onCreateLoader ignores the id and builds the same destinations query for any id, so 0 is
        // the only loader used.
        LoaderManager.getInstance(this).initLoader(0, null, this)

        val destinationsToolbar = binding.toolbarBinding.toolbar
        destinationsToolbar.inflateMenu(R.menu.destinations)
        destinationsToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // The model's current location is passed as it is and may be null.
                R.id.action_add_destination -> destinationAdapter.startNewLocationPicker(viewModel.location, null)
                // Saving does nothing while no location is known.
                R.id.action_save_current_location -> viewModel.location?.let { destinationAdapter.saveCurrentLocation(it) }
            }
            // Every item click counts as handled, including ids not matched above.
            true
        }
    }

    override fun onResume() {
        super.onResume()
        val preferences = UnitPreferences(this)
        viewModel.setUseTrueNorth(preferences.isTrueHeadingPrimary)
        viewModel.setSensorAccuracy(preferences.units)
        // The destination's bearing and the distances take the north and units just read
        viewModel.notifyChange(0)
        // Permission or the location setting may have changed while the activity was paused, so
        // both are re-read on each resume.
        updateLocationState()
        // Binding on every resume pairs with the unbind in onPause; BIND_AUTO_CREATE creates the
        // service if it is not running.
        bindService(CompassService.createIntent(this), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onPause() {
        super.onPause()
        // Without this check, the binder would be read before any connection exists.
        if (serviceConnection.isBound) {
            serviceConnection.binder.removeListener(this)
        }
        unbindService(serviceConnection)
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate, so the receiver lives as long as the
        // activity instance.
        unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    private fun updateLocationState() {
        // Either fine or coarse location counts as granted.
        viewModel.setPermissionGranted(
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        viewModel.setLocationEnabled(LocationSettings.isLocationEnabled(this))
    }

    open fun createDrawerPresenter(drawer: DrawerLayout, navView: NavigationView): DrawerPresenter {
        return DrawerPresenter(this, drawer, navView, null)
    }

    open fun onNavItemSelected(item: MenuItem): Boolean {
        binding!!.drawerLayout.closeDrawer(GravityCompat.START)
        // Only item ids 2001 and 2002 are handled here; any other id returns false, leaving the
        // item to the caller.
        if (item.itemId == 2001) {
            // The readings screen stands over the dial until Back, once however often it is chosen
            if (supportFragmentManager.findFragmentByTag("readings") == null) supportFragmentManager.beginTransaction().replace(R.id.container_frame, CompassFragment(), "readings")
                .addToBackStack(null).commit()
            // This runs even when the fragment was already shown; it is empty here and open to
            // subclasses.
            onFragmentSelected("readings")
            return true
        }
        if (item.itemId == 2002) {
            startActivity(Intent(this, InformationActivity::class.java))
            return true
        }
        return false
    }

    /**
     * These four hooks do nothing in this class; subclasses may override them.
     */
    open fun onFragmentAttached(tag: String) {
    }

    open fun onFragmentDetached(tag: String) {
    }

    open fun onFragmentSelected(tag: String) {
    }

    open fun onTagChanged(tag: String) {
    }

    /**
     * Fetched from the Koin container on each call; Koin throws if no QueueRepository is
     * registered.
     */
    fun getSettingsRepository(): QueueRepository {
        return getKoin().get()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The check is refreshed each time the menu is prepared, which the receiver triggers
        // through invalidateOptionsMenu.
        menu.findItem(R.id.action_show_notification).isChecked = isNotificationShowing
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_show_notification) {
            // Checked, the item hides the notification; else it needs its permission first, and
            // the permission screen's OK shows it
            if (isNotificationShowing) serviceConnection.binder.stop()
            else if (getKoin().get<NotificationsPermissionStatus>().isGranted) showNotification()
            else startActivityForResult(Intent(this, NotificationsPermissionRequestActivity::class.java),
                REQUEST_NOTIFICATIONS_PERMISSION)
            return true
        }
        // The drawer presenter gets the item first; only if it declines does the base class handle
        // it.
        return drawerPresenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    override fun onExtraMenuItemClicked(item: MenuItem) {
    }

    /**
     * False while the service is not bound, so the item reads unchecked until the connection is
     * made.
     */
    private val isNotificationShowing get() = serviceConnection.isBound && serviceConnection.binder.isNotificationShowing

    /** Starts the compass service's notification in the theme's notification colour, as the settings re-colour it. */
    private fun showNotification() {
        val tv = TypedValue()
        // With resolveRefs true, a reference to a colour resource is followed, so data holds the
        // final colour value.
        theme.resolveAttribute(ThemeAttrs.notification_background_color, tv, true)
        serviceConnection.binder.setNotificationColor(tv.data)
    }

    fun openEndDrawer() {
        binding!!.drawerLayout.openDrawer(GravityCompat.END)
    }

    fun closeEndDrawer() {
        binding!!.drawerLayout.closeDrawer(GravityCompat.END)
    }

    // Handlers of the main layouts' bindings

    // The location buttons ask for the permission, or once it is granted, for location to be on
    fun onBottomSheetButtonClick(view: View) {
        if (!viewModel.isPermissionGranted) showSnackbarLocationPermission(view) else showLocationSourceSettings(view)
    }

    fun onClick(view: View) {
        onBottomBarClick(view)
    }

    fun onLocationMoreClick(view: View) {
        openEndDrawer()
    }

    fun showLocationSourceSettings(view: View) {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun showSnackbarLocationPermission(view: View) {
        // Both permissions are asked for together. The answer comes back to
        // onRequestPermissionsResult, which re-reads the state whatever the request code.
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        updateLocationState()
    }

    // Destinations: the picker's results and the dialogs' answers go to the list's adapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 100, 101 and 102 are handed to the destinations adapter; the notification code is
        // checked apart, so a result reaches at most one branch.
        if (requestCode == 100 || requestCode == 101 || requestCode == 102) {
            destinationAdapter.handleActivityResult(requestCode, resultCode, data)
        }
        // A cancelled permission screen, or any result other than OK, leaves the notification off.
        if (requestCode == REQUEST_NOTIFICATIONS_PERMISSION && resultCode == RESULT_OK) showNotification()
    }

    /**
     * The four dialog answers are forwarded unchanged, by tag, to the adapter.
     */
    override fun onDialogCancelled(tag: String) = destinationAdapter.onDialogCancelled(tag)

    override fun onDialogNegative(tag: String) = destinationAdapter.onDialogNegative(tag)

    override fun onDialogDismissed(tag: String) = destinationAdapter.onDialogDismissed(tag)

    override fun onDialogConfirmed(tag: String) = destinationAdapter.onDialogConfirmed(tag)

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(this, DestinationsContract.CONTENT_URI, DestinationsQuery.getColumns(), null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The adapter gets the new rows first; the same cursor is then scanned for the active
        // destination.
        destinationAdapter.swapCursor(data)
        showActiveDestination(data)
    }

    /** The active destination, if any, goes to the dial: its place, name and icon. */
    private fun showActiveDestination(data: Cursor?) {
        var active: LocationCursor? = null
        // moveToFirst is false on an empty or null cursor, so active stays null and the dial's
        // destination is cleared.
        if (data != null && data.moveToFirst()) {
            do {
                val row = LocationCursor(this, contentResolver, data, data.position)
                // The loop stops at the first active row: for rows inactive, active, active, it
                // ends on the second row.
                if (row.isActive()) active = row
            } while (active == null && data.moveToNext())
        }
        // With no active row, all three values are set to null.
        viewModel.setLocation(active?.location)
        viewModel.setSourceName(active?.name)
        viewModel.setSatelliteCount(active?.iconResId)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // The loader's cursor is about to be closed, so the adapter drops it.
        destinationAdapter.swapCursor(null)
    }

    // The compass service's updates feed the heading model

    override fun onHeadingChanged(heading: Float, rawSensorValues: FloatArray?) {
        viewModel.setRawHeading(heading)
        // The course ring follows the magnetic and true headings that this copies
        viewModel.updateHeadings()
    }

    override fun onLocationChanged(location: Location) {
        viewModel.onLocationChanged(location)
        // A fix without altitude gives null rather than 0.
        viewModel.setAltitude(if (location.hasAltitude()) location.altitude else null)
    }

    override fun onLocationsTracked(addressLines: ArrayList<String>?) {
        // The address lines, which may be null, replace the sheet's items.
        viewModel.setItems(addressLines)
    }

    override fun onSensorsAvailable() {
    }

    override fun onSensorsUnavailable() {
    }

    override fun onLocationUnavailable() {
        // Losing location re-reads the permission and the location setting, which updates the
        // sheet's state.
        updateLocationState()
    }

    override fun onConnectionSuspended() {
    }

    override fun onCalibrationChanged(calibrated: Boolean, accuracy: Boolean) {
    }

    override fun onPausedChanged(paused: Boolean) {
    }

    companion object {
        /**
         * Codes 1 and 2 stay apart from the codes 100 to 102 that go to the destinations adapter.
         */
        private const val REQUEST_LOCATION_PERMISSION = 1
        private const val REQUEST_NOTIFICATIONS_PERMISSION = 2
    }
}
