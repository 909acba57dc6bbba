/*
 * Backs a RecyclerView list of saved destinations from a database cursor and runs the add, edit,
 * delete, activate, share and copy actions against the destinations content provider. A new or
 * picked location goes through saveOrUpdateDestination, which first queries by name in the
 * background. A match is stashed in the pending fields and opens an update-or-rename dialog, whose
 * outcome comes back through the onDialog callbacks; no match inserts the row as active. Picker
 * results return through handleActivityResult, where the request code separates a fresh save, a
 * backtrack save and an edit. The host activity must forward its dialog and activity-result
 * callbacks to this adapter.
 */
package app.destinations

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.adapters.CursorRecyclerAdapter
import app.analytics.Analytics
import app.clipboard.CopyHelper
import app.content.query.BatchOperations
import app.content.query.QueryListenerAdapter
import app.content.query.WeakQueryHandler
import app.main.binding.CompassUnitBaseBinding
import app.dialog.DialogConfig
import app.dialog.DialogLauncher
import app.holders.DestinationViewHolder
import app.ids.DrawableIds.ICON_ACTIVE
import app.ids.DrawableIds.ICON_CURRENT_LOCATION
import app.ids.DrawableIds.ICON_DEFAULT_DESTINATION
import app.ids.DrawableIds.ICON_INACTIVE
import app.ids.LayoutIds.DRAWER_DESTINATION_LIST_ITEM
import app.ids.MenuRes
import app.ids.StringIds
import app.ids.ViewIds.COPY_ALL
import app.ids.ViewIds.COPY_ALT
import app.ids.ViewIds.COPY_LAT_LNG
import app.ids.ViewIds.COPY_LAT_LNG_ALT
import app.ids.ViewIds.COPY_PLUS_CODE
import app.ids.ViewIds.DELETE
import app.ids.ViewIds.EDIT
import app.ids.ViewIds.SHARE
import app.ids.ViewIds.SHARE_ALL
import app.ids.ViewIds.SHARE_ALT
import app.ids.ViewIds.SHARE_LAT_LNG
import app.ids.ViewIds.SHARE_LAT_LNG_ALT
import app.ids.ViewIds.SHARE_PLUS_CODE
import app.ids.ViewIds.TOGGLE_ACTIVE
import app.location.LocationIntents
import app.location2.LocationTextBuilder
import provider.DestinationsContract.CONTENT_URI
import database.DestinationsQuery
import app.resources.AttrIds
import app.resources.StringIds as ResourceStringIds
import app.settings.UnitPreferences
import app.share.ShareHelper
import com.lorvonix.compass.main.CompassMainActivity
import com.lorvonix.tools.place.SimpleLocationPickerActivity

/**
 * The activity supplies the content resolver, strings, view model, snackbar helper and drawer
 * control, and it starts every picker and chooser. The cursor may be null.
 */
class DestinationAdapter(mActivity: CompassMainActivity, cursor: Cursor?) :
        CursorRecyclerAdapter<DestinationViewHolder?>(cursor) {

    /**
     * The dialog tags and request codes act as keys: handleActivityResult and the onDialog
     * callbacks branch on them. The column names must match the provider's columns.
     */
    companion object {

        private const val DIALOG_UPDATE_OR_RENAME = "destinationUpdateRename"

        /**
         * The backtrack variant of the update-or-rename dialog has two effects: confirming shows
         * the "updated" snackbar, and renaming reopens the picker with the backtrack request code.
         */
        private const val DIALOG_BACKTRACK_UPDATE_OR_RENAME =
                "destinationBacktrackUpdateRename"

        private const val DIALOG_DELETE_DESTINATION = "destinationDelete"

        /**
         * The three request codes must stay distinct, because handleActivityResult chooses between
         * saving and updating only by comparing against them.
         */
        private const val PICK_LOCATION_SAVE_REQUEST_CODE = 100

        private const val PICK_LOCATION_UPDATE_REQUEST_CODE = 101

        private const val PICK_LOCATION_BACKTRACK_SAVE_REQUEST_CODE = 102

        private const val AUTHORITY = "com.lorvonix.compass.provider"

        /**
         * The query listener reads this column to get the id of the row whose name matches, and
         * that id becomes pendingId.
         */
        private const val COLUMN_NAME_ID = "_id"

        private const val COLUMN_NAME_IS_ACTIVE = "is_active"

        private const val COLUMN_NAME_NAME = "name"

        private const val COLUMN_NAME_ICON = "icon"

        private const val COLUMN_NAME_LATITUDE = "latitude"

        private const val COLUMN_NAME_LONGITUDE = "longitude"

        private const val COLUMN_NAME_ALTITUDE = "altitude"

        /**
         * On insert, created and last_used both receive the same timestamp. No update path in this
         * adapter writes either column.
         */
        private const val COLUMN_NAME_CREATED = "created"

        private const val COLUMN_NAME_LAST_USED = "last_used"

        /**
         * Every Analytics call below passes ANALYTICS_LOCATION first. The middle argument is the
         * chosen variant and the last one names the place the action started.
         */
        private const val ANALYTICS_LOCATION = "location"

        private const val ANALYTICS_ALL = "all"

        private const val ANALYTICS_LAT_LNG_ALT = "lat_lng_alt"

        private const val ANALYTICS_LAT_LNG = "lat_lng"

        private const val ANALYTICS_ALT = "alt"

        private const val ANALYTICS_PLUS_CODE = "plus_code"

        private const val ANALYTICS_EXISTING = "existing"

        private const val ANALYTICS_DESTINATION_MENU = "destination_menu"

        private const val ANALYTICS_DESTINATIONS_LIST = "destinations_list"

        private const val ANALYTICS_BACKTRACK = "action_backtrack"

        private const val ANALYTICS_ADD_DESTINATION = "add_destination"
    }

    /**
     * startEditLocationPicker sets this to the row id being edited. While it is null,
     * handleActivityResult ignores update results.
     */
    private var editingId: Long? = null

    /**
     * pendingName, pendingIconResId, pendingLocation and pendingId are filled together when a save
     * hits an existing name. The confirm and rename callbacks read them, and cancel or dismiss
     * resets them, with 0 meaning no icon.
     */
    private var pendingName: String? = null

    private var pendingIconResId = 0

    private var pendingLocation: Location? = null

    private var pendingId: Long? = null

    /**
     * Set when Delete is chosen in the row menu and read on confirmation. Cancelling or choosing
     * the negative button clears it back to null.
     */
    private var deleteId: Long? = null

    /**
     * Every save replaces this field, so the adapter keeps a reference only to the listener of the
     * latest name query.
     */
    private var nameQueryListener: QueryListenerAdapter? = null

    private val activity: CompassMainActivity = mActivity

    init {
        // Declares that item ids stay tied to rows, so RecyclerView can keep views and animations
        // matched to rows when the cursor changes.
        setHasStableIds(true)
    }

    /**
     * The result arrives later in queryComplete, not on return. showSnackbar marks the backtrack
     * or current-location flow: it picks the backtrack dialog tag and shows the "added" snackbar
     * after an insert.
     */
    private fun saveOrUpdateDestination(
            name: String?,
            iconResId: Int,
            latitude: Double,
            longitude: Double,
            altitude: Double?,
            showSnackbar: Boolean) {
        val resolver = activity.contentResolver
        val queryHandler = WeakQueryHandler(resolver)
        // The handler holds its listener weakly, so the adapter keeps it until the query answers.
        nameQueryListener = object : QueryListenerAdapter() {
            override fun queryComplete(
                    token: Int, cookie: Any?, cursor: Cursor?) {
                // A null cursor or an empty result counts as "no match" and leads to an insert. On
                // a match, only the first row's id is used. For example, saving "Home" while row 7
                // is named "Home" sets pendingId to 7, and confirming later overwrites row 7.
                if (cursor != null && cursor.moveToFirst()) {
                    // a destination with this name already exists, ask
                    // the user whether to update it or rename
                    pendingName = name
                    pendingIconResId = iconResId
                    // Copies the coordinates into a Location so the dialog callbacks can read them
                    // later. Altitude is set only when it is non-null, so hasAltitude() in
                    // onDialogConfirmed reproduces the original null.
                    pendingLocation = Location("")
                    pendingLocation!!.latitude = latitude
                    pendingLocation!!.longitude = longitude
                    if (altitude != null) {
                        pendingLocation!!.altitude = altitude
                    }
                    pendingId = cursor.getLong(
                            cursor.getColumnIndexOrThrow(COLUMN_NAME_ID))
                    val launcher = DialogLauncher(activity)
                    val title = activity.getString(
                            StringIds.RENAME_TITLE)
                    // Both the title and the message resources are format strings that take the
                    // destination name as their argument.
                    val formattedTitle = String.format(title, name)
                    val message = activity.getString(
                            StringIds.RENAME_MESSAGE)
                    val formattedMessage = String.format(message, name)
                    val config = DialogConfig.create(
                            formattedTitle,
                            formattedMessage,
                            activity.getString(
                                    StringIds.RENAME_POSITIVE),
                            activity.getString(
                                    StringIds.RENAME_NEGATIVE),
                            activity.getString(
                                    ResourceStringIds.CANCEL))
                    launcher.show(if (showSnackbar) DIALOG_BACKTRACK_UPDATE_OR_RENAME else DIALOG_UPDATE_OR_RENAME,
                            config)
                } else {
                    // no destination with this name yet, insert it as the
                    // active one
                    insertActiveDestination(name, iconResId, latitude,
                            longitude, altitude)
                    if (showSnackbar) {
                        showSavedSnackbar(name, false)
                    }
                }
                // Closed in both branches. The matching id has already been read into pendingId
                // above.
                cursor?.close()
            }
        }
        queryHandler.setListener(nameQueryListener)
        // Token 0 and a null cookie; the name is bound as a selection argument rather than joined
        // into the SQL.
        queryHandler.startQuery(0, null, CONTENT_URI,
                DestinationsQuery.getColumns(),
                "$COLUMN_NAME_NAME=?", arrayOf(name), null)
    }

    /**
     * Clears the active flag on the whole content URI and inserts the new row as active, as two
     * operations applied in one batch.
     */
    private fun insertActiveDestination(
            name: String?,
            iconResId: Int,
            latitude: Double,
            longitude: Double,
            altitude: Double?) {
        val resolver = activity.contentResolver
        val values = ContentValues()
        // The icon is stored as the resource entry name, not the numeric id. getResourceEntryName
        // throws Resources.NotFoundException for an id that names no resource, such as 0.
        values.put(COLUMN_NAME_IS_ACTIVE, true)
        values.put(COLUMN_NAME_NAME, name)
        values.put(COLUMN_NAME_ICON,
                activity.resources.getResourceEntryName(iconResId))
        values.put(COLUMN_NAME_LATITUDE, latitude)
        values.put(COLUMN_NAME_LONGITUDE, longitude)
        // A null altitude is stored as SQL NULL.
        values.put(COLUMN_NAME_ALTITUDE, altitude)
        val now = System.currentTimeMillis()
        values.put(COLUMN_NAME_CREATED, now)
        values.put(COLUMN_NAME_LAST_USED, now)
        val queryHandler = BatchOperations(
                resolver)
        val ops = ArrayList<ContentProviderOperation>()
        // This order is required: the update to false runs before the insert, so the new row keeps
        // is_active true. Reversing the two operations would let the clear reach the new row too.
        ops.add(ContentProviderOperation.newUpdate(CONTENT_URI)
                .withValue(COLUMN_NAME_IS_ACTIVE, false)
                .build())
        ops.add(ContentProviderOperation.newInsert(CONTENT_URI)
                .withValues(values)
                .build())
        // Batches go through the provider authority, not a URI. The token is 0 and the cookie is
        // null.
        queryHandler.applyBatch(0, null, AUTHORITY, ops)
    }

    /**
     * The menu item id selects which parts of the location become text lines, formatted with the
     * view model's current coordinate format and distance unit. After sharing it shows a toast and
     * logs the matching variant label. For example, SHARE_LAT_LNG logs "lat_lng", and any other id
     * logs nothing.
     */
    private fun shareDestinationLocation(menuItemId: Int,
            data: LocationCursor) {
        val model = activity.viewModel
        val lines = LocationTextBuilder.formatLocationLines(
                activity,
                menuItemId,
                data.location,
                null,
                model.coordinateFormat,
                model.distanceUnit)
        ShareHelper.share(activity, data.name, lines)
        Toast.makeText(activity,
                activity.getString(ResourceStringIds.SHARED),
                Toast.LENGTH_LONG)
                .show()
        if (menuItemId == SHARE_ALL) {
            Analytics.getInstance(activity)
                    .logShare(ANALYTICS_LOCATION, ANALYTICS_ALL,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == SHARE_LAT_LNG_ALT) {
            Analytics.getInstance(activity)
                    .logShare(ANALYTICS_LOCATION,
                            ANALYTICS_LAT_LNG_ALT,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == SHARE_LAT_LNG) {
            Analytics.getInstance(activity)
                    .logShare(ANALYTICS_LOCATION,
                            ANALYTICS_LAT_LNG,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == SHARE_ALT) {
            Analytics.getInstance(activity)
                    .logShare(ANALYTICS_LOCATION, ANALYTICS_ALT,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == SHARE_PLUS_CODE) {
            Analytics.getInstance(activity)
                    .logShare(ANALYTICS_LOCATION,
                            ANALYTICS_PLUS_CODE,
                            ANALYTICS_DESTINATION_MENU)
        }
    }

    /**
     * Same flow as sharing, but the text goes to the clipboard helper and no toast is shown. The
     * analytics label again follows the menu item id.
     */
    private fun copyDestinationLocation(menuItemId: Int,
            data: LocationCursor) {
        val model = activity.viewModel
        val lines = LocationTextBuilder.formatLocationLines(
                activity,
                menuItemId,
                data.location,
                null,
                model.coordinateFormat,
                model.distanceUnit)
        CopyHelper.copy(activity, data.name, lines)
        if (menuItemId == COPY_ALL) {
            Analytics.getInstance(activity)
                    .logCopy(ANALYTICS_LOCATION, ANALYTICS_ALL,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == COPY_LAT_LNG_ALT) {
            Analytics.getInstance(activity)
                    .logCopy(ANALYTICS_LOCATION,
                            ANALYTICS_LAT_LNG_ALT,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == COPY_LAT_LNG) {
            Analytics.getInstance(activity)
                    .logCopy(ANALYTICS_LOCATION, ANALYTICS_LAT_LNG,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == COPY_ALT) {
            Analytics.getInstance(activity)
                    .logCopy(ANALYTICS_LOCATION, ANALYTICS_ALT,
                            ANALYTICS_DESTINATION_MENU)
        } else if (menuItemId == COPY_PLUS_CODE) {
            Analytics.getInstance(activity)
                    .logCopy(ANALYTICS_LOCATION,
                            ANALYTICS_PLUS_CODE,
                            ANALYTICS_DESTINATION_MENU)
        }
    }

    /**
     * location and name are sent only together: a name without a location is dropped. backtrack
     * only chooses the request code, which handleActivityResult later turns back into the snackbar
     * flag.
     */
    private fun startLocationPicker(location: Location?,
            name: String?, iconResId: Int, backtrack: Boolean) {
        val intent = Intent(activity,
                SimpleLocationPickerActivity::class.java)
        val prefs = UnitPreferences(activity)
        intent.putExtra("coordinateFormat",
                prefs.coordinateFormat)
        // The picker gets 1 when unitSystem is 1 and 0 for any other value; a unitSystem of 2, for
        // example, also sends 0.
        intent.putExtra("distanceUnit",
                if (prefs.unitSystem == 1) 1 else 0)
        if (location != null) {
            intent.putExtra("latitude",
                    location.latitude)
            intent.putExtra("longitude",
                    location.longitude)
            if (location.hasAltitude()) {
                intent.putExtra("altitude",
                        location.altitude)
            }
            if (name != null) {
                intent.putExtra("locationName", name)
            }
        }
        intent.putExtra("iconResId", iconResId)
        intent.putExtra("iconList",
                ColumnIndexes.getColumnIndexes())
        intent.putExtra("activityTitle",
                activity.getString(StringIds.PICKER_TITLE))
        activity.startActivityForResult(intent, if (backtrack) PICK_LOCATION_BACKTRACK_SAVE_REQUEST_CODE else PICK_LOCATION_SAVE_REQUEST_CODE)
    }

    /**
     * Only the backtrack flows call this method. update picks between the "updated" and "added"
     * texts, and the action button opens the end drawer that holds this list.
     */
    private fun showSavedSnackbar(name: String?, update: Boolean) {
        val action: String =
                if (update) {
                    String.format(
                            activity.getString(StringIds.SNACKBAR_UPDATED),
                            name)
                } else {
                    String.format(
                            activity.getString(StringIds.SNACKBAR_ADDED),
                            name)
                }
        activity.snackbarHelper.setAction(
                action,
                activity.getString(StringIds.SNACKBAR_ACTION)
        ) { v -> activity.openEndDrawer() }.show()
    }

    /**
     * Sends the row's stored values to the picker and records the row id in editingId before
     * launching. The result then comes back under the update request code and is applied to that
     * same row.
     */
    private fun startEditLocationPicker(data: LocationCursor) {
        val intent = Intent(activity,
                SimpleLocationPickerActivity::class.java)
        val prefs = UnitPreferences(activity)
        intent.putExtra("coordinateFormat",
                prefs.coordinateFormat)
        intent.putExtra("distanceUnit",
                if (prefs.unitSystem == 1) 1 else 0)
        intent.putExtra("latitude",
                data.getLatitude())
        intent.putExtra("longitude",
                data.getLongitude())
        if (data.getAltitude() != null) {
            intent.putExtra("altitude",
                    data.getAltitude()!!.toDouble())
        }
        if (data.getName() != null) {
            intent.putExtra("locationName",
                    data.getName())
        }
        editingId = data.getRowId()
        intent.putExtra("iconResId",
                data.getIconResId())
        intent.putExtra("iconList",
                ColumnIndexes.getColumnIndexes())
        intent.putExtra("activityTitle",
                activity.getString(StringIds.PICKER_TITLE))
        activity.startActivityForResult(intent,
                PICK_LOCATION_UPDATE_REQUEST_CODE)
    }

    /**
     * When mark_active is false, a single background update on the row URI changes its data and
     * leaves every is_active flag as it is. When it is true, a batch clears all active flags first
     * and then updates the row with is_active true, in the same order as insertActiveDestination.
     */
    private fun updateDestinationLocation(
            id: Long,
            name: String?,
            iconResId: Int,
            latitude: Double,
            longitude: Double,
            altitude: Double?,
            mark_active: Boolean) {
        val resolver = activity.contentResolver
        val values = ContentValues()
        values.put(COLUMN_NAME_NAME, name)
        values.put(COLUMN_NAME_ICON,
                activity.resources.getResourceEntryName(iconResId))
        values.put(COLUMN_NAME_LATITUDE, latitude)
        values.put(COLUMN_NAME_LONGITUDE, longitude)
        values.put(COLUMN_NAME_ALTITUDE, altitude)
        if (!mark_active) {
            val queryHandler = WeakQueryHandler(
                    resolver)
            val uri = ContentUris.withAppendedId(CONTENT_URI, id)
            queryHandler.startUpdate(0, null, uri, values, null, null)
        } else {
            values.put(COLUMN_NAME_IS_ACTIVE, true)
            val queryHandler = BatchOperations(
                    resolver)
            val ops = ArrayList<ContentProviderOperation>()
            ops.add(ContentProviderOperation.newUpdate(CONTENT_URI)
                    .withValue(COLUMN_NAME_IS_ACTIVE, false)
                    .build())
            val uri = ContentUris.withAppendedId(CONTENT_URI, id)
            ops.add(ContentProviderOperation.newUpdate(uri)
                    .withValues(values)
                    .build())
            queryHandler.applyBatch(0, null, AUTHORITY, ops)
        }
    }

    /**
     * Sets the toggle item's icon and title from the row's current state. It shows the share item
     * only when some app can handle the share intent and hides the four altitude variants when the
     * row has no altitude.
     */
    private fun prepareMenu(menu: Menu, destination: LocationCursor,
            intent: Intent) {
        val active = destination.isActive()
        menu.findItem(TOGGLE_ACTIVE)
                .setIcon(
                        if (active) ICON_ACTIVE else ICON_INACTIVE
                )
        menu.findItem(TOGGLE_ACTIVE)
                .setTitle(
                        if (active) StringIds.DEACTIVATE else StringIds.ACTIVATE
                )
        val shareItem = menu.findItem(SHARE)
        shareItem.isVisible = intent.resolveActivity(
                activity.packageManager) != null
        menu.findItem(SHARE_LAT_LNG_ALT).isVisible = destination.getAltitude() != null
        menu.findItem(SHARE_ALT).isVisible = destination.getAltitude() != null
        menu.findItem(COPY_LAT_LNG_ALT).isVisible = destination.getAltitude() != null
        menu.findItem(COPY_ALT).isVisible = destination.getAltitude() != null
        // Index 0 in the typed array is the tint and index 1 the alpha, in the order of attrs. The
        // defaults are color 0 and alpha 1.
        val attrs = intArrayOf(AttrIds.ICON_TINT, AttrIds.ICON_ALPHA)
        val typedArray = activity.obtainStyledAttributes(attrs)
        val tint = typedArray.getColor(0, 0)
        val alpha = typedArray.getFloat(1, 1f)
        typedArray.recycle()
        // Every item in the menu resource must have an icon, or the !! throws. The alpha fraction
        // is scaled to 0–255 and truncated, so 0.54 becomes 137.
        for (x in 0 until menu.size()) {
            val icon = menu.getItem(x).icon!!
            DrawableCompat.setTint(icon, tint)
            val menuIcon = menu.getItem(x).icon!!
            // mutate() gives this menu its own drawable state, so changing the alpha does not
            // spread to other users of the same drawable.
            menuIcon.mutate().alpha = (alpha * 255).toInt()
        }
    }

    /**
     * Saves under the current-location string name and icon, with showSnackbar true. Saving again
     * finds the row of the same name and asks whether to update it.
     */
    fun saveCurrentLocation(location: Location) {
        saveOrUpdateDestination(activity.getString(
                StringIds.CURRENT_LOCATION_NAME),
                ICON_CURRENT_LOCATION, location.latitude,
                location.longitude,
                if (location.hasAltitude()) location.altitude else null,
                true)
    }

    /**
     * Results other than RESULT_OK are ignored. On OK, data must be non-null. Missing coordinates
     * read as 0.0 and a missing icon as 0. Altitude stays null unless the extra is present, so a
     * genuine 0.0 altitude is still kept.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int,
            data: Intent?) {
        if ((requestCode == PICK_LOCATION_SAVE_REQUEST_CODE || requestCode == PICK_LOCATION_BACKTRACK_SAVE_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            val name = data!!.getStringExtra(
                    "locationName")
            val lat = data.getDoubleExtra(
                    "latitude", 0.0)
            val lng = data.getDoubleExtra(
                    "longitude", 0.0)
            var alt: Double? = null
            if (data.hasExtra("altitude")) {
                alt = data.getDoubleExtra(
                        "altitude", 0.0)
            }
            val iconResId = data.getIntExtra(
                    "iconResId", 0)
            // Passes true for showSnackbar only when the picker was started with the backtrack
            // request code.
            saveOrUpdateDestination(name, iconResId, lat, lng, alt,
                    requestCode ==
                            PICK_LOCATION_BACKTRACK_SAVE_REQUEST_CODE)
        } else if (requestCode == PICK_LOCATION_UPDATE_REQUEST_CODE && resultCode == Activity.RESULT_OK && editingId != null) {
            val name = data!!.getStringExtra(
                    "locationName")
            val lat = data.getDoubleExtra(
                    "latitude", 0.0)
            val lng = data.getDoubleExtra(
                    "longitude", 0.0)
            var alt: Double? = null
            if (data.hasExtra("altitude")) {
                alt = data.getDoubleExtra(
                        "altitude", 0.0)
            }
            val iconResId = data.getIntExtra(
                    "iconResId", 0)
            // Edits never change which destination is active, so mark_active is false.
            updateDestinationLocation(editingId!!, name, iconResId, lat,
                    lng, alt, false)
        }
    }

    /**
     * Wraps the cursor at its current position in a new LocationCursor on every bind.
     * onToggleActive and showDestinationMenu expect the clicked view's tag to hold such a
     * LocationCursor.
     */
    override fun onBindViewHolder(holder: DestinationViewHolder?, cursor: Cursor) {
        val binding = holder!!.binding as CompassUnitBaseBinding
        binding.setViewModel(LocationCursor(activity,
                activity.contentResolver, cursor,
                cursor.position))
        binding.setClickHandler(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
            viewType: Int): DestinationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, DRAWER_DESTINATION_LIST_ITEM, parent, false)
        return DestinationViewHolder(binding)
    }

    /**
     * Clears the stash for the plain update-or-rename dialog and forgets the pending delete. Other
     * tags are ignored.
     */
    fun onDialogCancelled(tag: String) {
        when (tag) {
            DIALOG_UPDATE_OR_RENAME -> {
                pendingLocation = null
                pendingName = null
                pendingIconResId = 0
                pendingId = null
            }

            DIALOG_DELETE_DESTINATION -> {
                deleteId = null
            }
        }
    }

    /**
     * The rename button reopens the picker with the stashed location, name and icon so the user
     * can choose another name. The backtrack flag carries over through the request code. For
     * delete, the negative button clears deleteId.
     */
    fun onDialogNegative(tag: String) {
        when (tag) {
            DIALOG_UPDATE_OR_RENAME, DIALOG_BACKTRACK_UPDATE_OR_RENAME -> {
                startLocationPicker(pendingLocation, pendingName,
                        pendingIconResId,
                        tag == DIALOG_BACKTRACK_UPDATE_OR_RENAME)
                if (tag == DIALOG_BACKTRACK_UPDATE_OR_RENAME) {
                    Analytics.getInstance(activity).logRenameShown(
                            ANALYTICS_LOCATION, ANALYTICS_EXISTING,
                            ANALYTICS_BACKTRACK)
                } else {
                    Analytics.getInstance(activity).logRenameShown(
                            ANALYTICS_LOCATION, ANALYTICS_EXISTING,
                            ANALYTICS_ADD_DESTINATION
                    )
                }
            }

            DIALOG_DELETE_DESTINATION -> {
                deleteId = null
            }
        }
    }

    /**
     * Clears the stash for both update-or-rename tags. Delete state is left to the cancel and
     * negative handlers.
     */
    fun onDialogDismissed(tag: String) {
        when (tag) {
            DIALOG_UPDATE_OR_RENAME, DIALOG_BACKTRACK_UPDATE_OR_RENAME -> {
                pendingLocation = null
                pendingName = null
                pendingIconResId = 0
                pendingId = null
            }
        }
    }

    /**
     * Update confirms overwrite the matched row, pendingId, with the new values and make it the
     * active one. This relies on the query listener having filled every pending field before the
     * dialog was shown. Delete confirms remove deleteId's row with a background delete.
     */
    fun onDialogConfirmed(tag: String) {
        when (tag) {
            DIALOG_UPDATE_OR_RENAME, DIALOG_BACKTRACK_UPDATE_OR_RENAME -> {
                updateDestinationLocation(pendingId!!, pendingName,
                        pendingIconResId,
                        pendingLocation!!.latitude,
                        pendingLocation!!.longitude,
                        if (pendingLocation!!.hasAltitude()) pendingLocation!!.altitude else null,
                        true)
                if (tag == DIALOG_BACKTRACK_UPDATE_OR_RENAME) {
                    showSavedSnackbar(pendingName, true)
                    Analytics.getInstance(activity).logRenameConfirmed(
                            ANALYTICS_LOCATION, ANALYTICS_EXISTING,
                            ANALYTICS_BACKTRACK)
                } else {
                    Analytics.getInstance(activity).logRenameConfirmed(
                            ANALYTICS_LOCATION, ANALYTICS_EXISTING,
                            ANALYTICS_ADD_DESTINATION
                    )
                }
            }

            DIALOG_DELETE_DESTINATION -> {
                val uri = ContentUris.withAppendedId(CONTENT_URI,
                        deleteId!!)
                WeakQueryHandler(activity.contentResolver)
                        .startDelete(0, null, uri, null, null)
            }
        }
    }

    /**
     * Flips the row's active state, logs the event with the list as its source and closes the end
     * drawer.
     */
    fun onToggleActive(view: View) {
        val data = view.tag as LocationCursor
        data.setActive(!data.isActive())
        Analytics.getInstance(activity)
                .logToggleActive(ANALYTICS_LOCATION, ANALYTICS_EXISTING,
                        ANALYTICS_DESTINATIONS_LIST)
        activity.closeEndDrawer()
    }

    /**
     * The share intent must be non-null, or the !! throws. It is built once, then used both to
     * decide the share item's visibility and to start the chooser.
     */
    fun showDestinationMenu(v: View) {
        val popup = PopupMenu(
                activity, v)
        val menu = popup.menu
        popup.menuInflater
                .inflate(MenuRes.DESTINATION_MENU, menu)
        val data = v.tag as LocationCursor
        val shareIntent = LocationIntents.createLocationIntent(
                data.getLatitude(), data.getLongitude(), data.getName())!!
        prepareMenu(menu, data, shareIntent)
        popup.setOnMenuItemClickListener { item ->
            val id = item.itemId
            // The listener returns true for every id it handles and false otherwise, so an
            // unmatched item falls through to default handling.
            if (id == EDIT) {
                startEditLocationPicker(data)
                Analytics.getInstance(activity)
                        .logEdit(ANALYTICS_LOCATION, ANALYTICS_EXISTING,
                                ANALYTICS_DESTINATION_MENU)
            } else if (id == DELETE) {
                // The id is stored before the confirmation dialog opens, because onDialogConfirmed
                // only receives the tag.
                deleteId = data.getRowId()
                val launcher = DialogLauncher(activity)
                val message = String.format(
                        activity.getString(StringIds.DELETE_MESSAGE),
                        data.getName())
                val config = DialogConfig.create(
                        null, message,
                        activity.getString(
                                ResourceStringIds.DELETE),
                        activity.getString(
                                ResourceStringIds.CANCEL), null)
                launcher.show(DIALOG_DELETE_DESTINATION, config)
            } else if (id == TOGGLE_ACTIVE) {
                data.setActive(!data.isActive())
                Analytics.getInstance(activity)
                        .logToggleActive(ANALYTICS_LOCATION,
                                ANALYTICS_EXISTING,
                                ANALYTICS_DESTINATION_MENU)
            } else if (id == SHARE) {
                // Checks again that some app can handle the intent before starting the chooser.
                // The analytics event is logged either way.
                if (shareIntent.resolveActivity(
                                activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(shareIntent,
                            activity.getString(
                                    ResourceStringIds.SHARE_CHOOSER)))
                }
                Analytics.getInstance(activity)
                        .logShareIntent(ANALYTICS_LOCATION,
                                ANALYTICS_EXISTING,
                                ANALYTICS_DESTINATION_MENU)
            } else if (id == SHARE_ALL || id == SHARE_LAT_LNG_ALT ||
                    id == SHARE_LAT_LNG || id == SHARE_ALT ||
                    id == SHARE_PLUS_CODE) {
                shareDestinationLocation(id, data)
            } else if (id == COPY_ALL || id == COPY_LAT_LNG_ALT ||
                    id == COPY_LAT_LNG || id == COPY_ALT ||
                    id == COPY_PLUS_CODE) {
                copyDestinationLocation(id, data)
            } else {
                return@setOnMenuItemClickListener false
            }
            true
        }
        // Forces icons to show so the tinted icons from prepareMenu are visible in the popup.
        popup.setForceShowIcon(true)
        popup.show()
    }

    /**
     * Uses the default icon and the non-backtrack request code, so a matching name opens the plain
     * update-or-rename dialog and no snackbar follows.
     */
    fun startNewLocationPicker(location: Location?, name: String?) {
        startLocationPicker(location, name,
                ICON_DEFAULT_DESTINATION, false)
    }
}
