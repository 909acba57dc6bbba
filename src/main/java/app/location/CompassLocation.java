package app.location;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.text.format.DateFormat;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;

import app.settings.UnitPreferences;
import kotlin.jvm.internal.Intrinsics;
import theme.ThemeDelegate;

/**
 * The device's location as the main screen shows it: the last fix, whether the location permission
 * is granted and location is switched on, the address lines, and the unit and format settings the
 * texts use. Each change is announced with the property id the main screen's bindings observe.
 */
public class CompassLocation extends ThemeDelegate {

    /** Property ids, as observed by the bindings of the main screen. */
    public static final int ITEMS = 5;
    public static final int LOCATION = 92;
    public static final int PERMISSION = 94;
    public static final int ENABLED = 95;
    public static final int TIME = 108;

    protected Location currentLocation;
    private boolean permissionGranted;
    private boolean locationEnabled;
    private ArrayList<String> items;
    private final UnitPreferences unitPreferences;

    public CompassLocation(Context context) {
        super(context);
        unitPreferences = new UnitPreferences(context);
    }

    public void onLocationChanged(Location location) {
        if (!Intrinsics.areEqual(currentLocation, location)) {
            currentLocation = location;
            notifyChange(LOCATION);
            notifyChange(TIME);
        }
    }

    public Location getLocation() {
        return currentLocation;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        if (this.permissionGranted != permissionGranted) {
            this.permissionGranted = permissionGranted;
            notifyChange(PERMISSION);
        }
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public boolean isLocationAllowed() {
        return permissionGranted;
    }

    public boolean hasLocationPermission() {
        return permissionGranted;
    }

    public boolean hasFix() {
        return permissionGranted;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        if (this.locationEnabled != locationEnabled) {
            this.locationEnabled = locationEnabled;
            notifyChange(ENABLED);
        }
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean hasLocation() {
        return locationEnabled;
    }

    /** A heading towards a place needs the permission and location switched on. */
    public boolean isHeadingAvailable() {
        return permissionGranted && locationEnabled;
    }

    public boolean isLocationAvailable() {
        return currentLocation != null;
    }

    public void setItems(ArrayList<String> items) {
        if (!Intrinsics.areEqual(this.items, items)) {
            this.items = items;
            notifyChange(ITEMS);
        }
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public ArrayList<String> getProviders() {
        return items;
    }

    public ArrayList<String> getSatellites() {
        return items;
    }

    /** The time of the last fix, in the device's time format. */
    public String getTimeText() {
        return currentLocation == null ? null : DateFormat.getTimeFormat(context).format(new Date(currentLocation.getTime()));
    }

    /** The provider of the last fix. */
    public String getSource() {
        return currentLocation == null ? null : currentLocation.getProvider();
    }

    public GeomagneticField getGeomagneticField() {
        if (currentLocation == null) {
            return null;
        }
        return new GeomagneticField((float) currentLocation.getLatitude(), (float) currentLocation.getLongitude(),
                (float) currentLocation.getAltitude(), currentLocation.getTime());
    }

    public int getCoordinateFormat() {
        return unitPreferences.getCoordinateFormat();
    }

    public int getUnitSystem() {
        return unitPreferences.getUnitSystem();
    }

    public int getAltitudeUnit() {
        return unitPreferences.getUnitSystem();
    }

    public int getSpeedUnit() {
        return unitPreferences.getUnitSystem();
    }

    /** The bottom bar takes the window's background colour. */
    public int getColor() {
        return getWindowBackgroundColor();
    }

    /** The location card is always shown. */
    public int getVisibility() {
        return View.VISIBLE;
    }
}
