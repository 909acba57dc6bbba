/*
 * Turns a bottom-sheet toolbar into copy, share, open-in-maps and save actions on the view model's
 * current location. initWithViewModel has to run first: it stores the view model that every action
 * dereferences with !!, wires the toolbar menu and subscribes to location changes. onStart creates
 * the alarm integration helper only when a location exists and the device is supported, sets menu
 * visibility, then registers the helper; onStop unregisters it. Menu visibility is recomputed in
 * updateMenuVisibility whenever the helper reports a change or the view model's location property
 * changes, and subclasses handle any other toolbar item through onExtraMenuItemClicked.
 */
package app.location

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorvonix.compass.R
import app.alarms.AlarmIntegrationHelper
import app.analytics.Analytics
import app.bottomsheet.BottomSheetFragment
import app.clipboard.CopyHelper
import app.location2.LocationTextBuilder
import app.location2.TextListUtils
import app.message.MessageHelper
import app.resources.DeviceUtil
import app.resources.DrawableIds
import app.resources.StringIds
import app.share.ShareHelper
import intent.launch.HelpIntent

/**
 * Base screen with a location toolbar in a bottom sheet: copy, share, open in maps and save location.
 */
abstract class LocationToolbarFragment : BottomSheetFragment(), AlarmIntegrationHelper.Listener {

    /**
     * Set by initWithViewModel; every action below uses !! on it, so none of them may run before
     * that call.
     */
    private var viewModel: LocationBottomBarVM? = null
    /**
     * Stays null until onStart finds a location on a supported device; updateMenuVisibility checks
     * for null before using it, and shows the save item, the path into saveLocation, only when it
     * is non-null.
     */
    private var locationService: AlarmIntegrationHelper? = null

    /**
     * The toasts and snackbars of the screen.
     */
    val snackbarHelper: MessageHelper by lazy { MessageHelper(this) }

    /**
     * The compass title is the clipboard label; a snackbar confirms the copy afterwards.
     */
    private fun copyToClipboard(text: String) {
        CopyHelper.copy(this, getString(R.string.App_Fragment_Compass_Title),
                text)
        snackbarHelper.create(getString(R.string.Compass_Toast_Copied)).show()
    }

    /**
     * Reads the four format settings from the view model at click time and passes them, with the
     * clicked item's id, the location and the addresses, to LocationTextBuilder, which builds the
     * text.
     */
    private fun buildDataText(menuItemId: Int, location: Location, array: ArrayList<String>?): String {
        val coordinateFormat = viewModel!!.coordinateFormat
        val altitudeFormat = viewModel!!.altitudeFormat
        val addressFormat = viewModel!!.addressFormat
        val plusCodeFormat = viewModel!!.plusCodeFormat

        return LocationTextBuilder.formatLocationDetails(
            this, menuItemId, location, array, coordinateFormat,
            altitudeFormat, addressFormat, plusCodeFormat
        )
    }

    /**
     * The click listener returns true for every item, so each click counts as handled, including
     * those passed on to the subclass.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.location_toolbar) as Toolbar
        toolbar.inflateMenu(R.menu.location_toolbar)
        toolbar.setNavigationIcon(DrawableIds.ic_collapse)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_copy -> showCopyMenu()
                R.id.action_share -> showShareMenu()
                R.id.action_open_map -> openInMaps()
                R.id.action_save_location -> saveLocation()
                else -> onExtraMenuItemClicked(item)
            }
            return@setOnMenuItemClickListener true
        }
        toolbar.setNavigationOnClickListener {
            // The navigation icon only collapses the sheet; it does not leave the screen.
            val behavior = BottomSheetBehavior.from(getBottomBar()!!)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    private fun shareText(text: String) {
        ShareHelper.share(this, getString(R.string.App_Fragment_Compass_Title), text)
    }

    open fun initWithViewModel(
        savedInstanceState: Bundle?, bottomBar: View,
        viewModel: LocationBottomBarVM, peekHeight: Int
    ) {
        // The view model is stored before the property callback is added, because that callback
        // ends in updateMenuVisibility, which reads viewModel with !!.
        super.setup(savedInstanceState, bottomBar, viewModel, peekHeight)
        this.viewModel = viewModel
        setupToolbar(
        )
        // The toolbar's items follow the location as it comes and goes
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Changes to any other property are ignored.
                if (propertyId == CompassLocation.LOCATION) onAlarmStateChanged()
            }
        })
    }

    fun showCopyMenu() {
        // Location and addresses are read once, when the menu opens; the click handler below uses
        // those captured references.
        val vm = viewModel!!
        val location = vm.location
        val array = vm.addresses
        val anchor = findViewById<View>(R.id.action_copy)!!
        val widget = PopupMenu(anchor.context, anchor)
        val menuInflater = widget.menuInflater
        menuInflater.inflate(R.menu.location_copy, widget.menu)
        // Entries whose data is missing are hidden: the address item when addresses are null, and
        // both altitude items when the location has no altitude.
        widget.menu.findItem(R.id.copy_address).isVisible = array != null
        widget.menu.findItem(R.id.copy_alt).isVisible = location.hasAltitude()
        widget.menu.findItem(R.id.copy_lat_lng_alt).isVisible = location.hasAltitude()
        widget.setOnMenuItemClickListener { item: MenuItem ->
            val menuItemId = item.itemId
            // Text is copied for every clicked item; the when below only logs analytics, so an id
            // it doesn't list is copied but not logged.
            copyToClipboard(buildDataText(menuItemId, location, array))
            when (menuItemId) {
                R.id.copy_all -> {
                    Analytics.getInstance(this).logCopy(
                        "location", "all",
                        "location_toolbar"
                    )
                }
                R.id.copy_lat_lng_alt -> {
                    Analytics.getInstance(this).logCopy(
                        "location", "lat_lng_alt",
                        "location_toolbar"
                    )
                }
                R.id.copy_lat_lng -> {
                    Analytics.getInstance(this).logCopy(
                        "location", "lat_lng",
                        "location_toolbar"
                    )
                }
                R.id.copy_alt -> {
                    Analytics.getInstance(this).logCopy(
                        "location", "alt",
                        "location_toolbar"
                    )
                }
                R.id.copy_address -> {
                    Analytics.getInstance(this).logCopy(
                        "location", "address",
                        "location_toolbar"
                    )
                }
                R.id.copy_plus_code -> {
                    Analytics.getInstance(this).logCopy(
                        "location", "plus_code",
                        "location_toolbar"
                    )
                }
            }
            // Returning true marks the popup click as handled.
            true
        }
        widget.show()
    }

    /**
     * Addresses, when present, are joined with commas and handed to the helper along with the
     * location; when trySave returns false, a snackbar appears whose action opens a help dialog
     * about saving locations.
     */
    fun saveLocation() {
        val vm = viewModel!!
        val array = vm.addresses
        if (!locationService!!.trySave(
                vm.location,
                if (array != null) TextListUtils.joinWithCommas(
                    this,
                    array
                ) else null
            )
        ) {
            snackbarHelper.setAction(
                getString(R.string.LocationStorage_Toast_Failed),
                getString(R.string.LocationStorage_Toast_Action)
            ) { v: View? ->
                HelpIntent(this).show(
                    getString(StringIds.LocationStorage_Dialog_Title),
                    getString(StringIds.LocationStorage_Dialog_Content)
                )
            }
            snackbarHelper.show()
        }
    }

    /**
     * Same flow as showCopyMenu with the share menu ids: the text goes to ShareHelper and share
     * events are logged.
     */
    fun showShareMenu() {
        val vm = viewModel!!
        val location = vm.location
        val array = vm.addresses
        val anchor = findViewById<View>(R.id.action_share)!!
        val widget = PopupMenu(anchor.context, anchor)
        val menuInflater = widget.menuInflater
        menuInflater.inflate(R.menu.location_share, widget.menu)
        widget.menu.findItem(R.id.share_address).isVisible = array != null
        widget.menu.findItem(R.id.share_alt).isVisible = location.hasAltitude()
        widget.menu.findItem(R.id.share_lat_lng_alt).isVisible = location.hasAltitude()
        widget.setOnMenuItemClickListener { item: MenuItem ->
            val menuItemId = item.itemId
            // Shared for every clicked item; only the ids listed below are logged.
            shareText(buildDataText(menuItemId, location, array))
            when (menuItemId) {
                R.id.share_all -> {
                    Analytics.getInstance(this).logShare(
                        "location", "all",
                        "location_toolbar"
                    )
                }
                R.id.share_lat_lng_alt -> {
                    Analytics.getInstance(this).logShare(
                        "location", "lat_lng_alt",
                        "location_toolbar"
                    )
                }
                R.id.share_lat_lng -> {
                    Analytics.getInstance(this).logShare(
                        "location", "lat_lng",
                        "location_toolbar"
                    )
                }
                R.id.share_alt -> {
                    Analytics.getInstance(this).logShare(
                        "location", "alt",
                        "location_toolbar"
                    )
                }
                R.id.share_address -> {
                    Analytics.getInstance(this).logShare(
                        "location", "address",
                        "location_toolbar"
                    )
                }
                R.id.share_plus_code -> {
                    Analytics.getInstance(this).logShare(
                        "location", "plus_code",
                        "location_toolbar"
                    )
                }
            }
            true
        }
        widget.show()
    }

    /**
     * Open the location in a compatible map application
     */
    fun openInMaps() {
        val vm = viewModel!!
        // The compass title is passed along with the coordinates when the intent is built.
        val intent = LocationIntents.createLocationIntent(
            vm.location.latitude,
            vm.location.longitude, getString(R.string.App_Fragment_Compass_Title)
        )
        // Checks that some installed app can handle the intent before showing the chooser;
        // otherwise only a snackbar appears. The analytics event below is logged in both cases.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(intent, getString(StringIds.Location_Open_Chooser)))
        } else {
            snackbarHelper.create(getString(R.string.Location_Open_Toast))
                .show()
        }
        Analytics.getInstance(this).logMapEvent(
            "location", "lat_lng",
            "location_toolbar"
        )
    }

    /**
     * For example, with a location, an available helper and the preference never set, save is
     * shown; if onStart did not create the helper because there was no location or the device is
     * unsupported, save stays hidden whatever else holds.
     */
    protected fun updateMenuVisibility(menu: Menu) {
        val item = menu.findItem(R.id.action_save_location)
        // The null check comes first, so the !! on locationService is only reached once it exists;
        // the settings' alarm integration switch (on by default) can turn the offer off.
        if (locationService == null || !viewModel!!.hasLocation || !locationService!!.isAvailable
            || !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_integrate_with_alarms", true)) {
            item.isVisible = false
        } else {
            item.isVisible = true
        }
        // Copy, share and the map read the location, so they too show only with one
        for (id in intArrayOf(R.id.action_copy, R.id.action_share, R.id.action_open_map)) {
            menu.findItem(id).isVisible = viewModel!!.hasLocation
        }
    }

    /**
     * The location, the addresses and the two flags are written under fixed string keys; reading
     * them back needs the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("location", viewModel!!.location)
        outState.putStringArrayList("address", viewModel!!.addresses)
        outState.putBoolean(
            "locationPermissionGranted",
            viewModel!!.locationPermissionGranted
        )
        outState.putBoolean("locationServiceAvailable", viewModel!!.locationServiceAvailable)
    }

    /**
     * Initialise the menu item to save location if it has a valid location
     */
    override fun onStart() {
        super.onStart()
        // Otherwise nothing is created or registered here and menu visibility is left as it was.
        if (viewModel!!.hasLocation && DeviceUtil.isSupported()) {
            // This class is passed twice; it implements the helper's Listener, whose
            // onAlarmStateChanged refreshes the menu.
            locationService = AlarmIntegrationHelper(this, this)
            val toolbar = findViewById<View>(R.id.location_toolbar) as Toolbar
            val menu = toolbar.menu
            // Visibility is set from the service's current availability before register(); onAlarmStateChanged
            // refreshes it on later callbacks.
            updateMenuVisibility(menu)
            locationService!!.register()
        }
    }

    /**
     * Stops the helper's reports; onStart registers a new one.
     */
    override fun onStop() {
        super.onStop()
        // The ?. skips this when onStart never created a helper.
        locationService?.unregister()
    }

    /**
     * Reads the toolbar's current menu and reapplies visibility; the view model's location
     * callback also lands here.
     */
    override fun onAlarmStateChanged() {
        val toolbar = findViewById<View>(R.id.location_toolbar) as Toolbar
        val menu = toolbar.menu
        updateMenuVisibility(menu)
    }

    /**
     * Receives every toolbar item whose id setupToolbar does not handle itself.
     */
    abstract fun onExtraMenuItemClicked(item: MenuItem)

    companion object
}
