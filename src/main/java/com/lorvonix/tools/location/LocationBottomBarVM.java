/*
 * Extends the bottom bar state with location data for binding: provider availability, the current
 * location with a coordinate string formatted from it, and provider configuration values. Each
 * setter raises its LocationBindingIds entry only on a real change. Losing a provider or the
 * location moves the bar to tab 4. Subclasses read the protected location directly and may
 * override setLocation, which setProviders calls.
 */
package com.lorvonix.tools.location;

import android.content.Context;
import android.location.Location;

import com.lorvonix.tools.bottombar.BottomBarVM;
import com.lorvonix.tools.util.ObjectUtils;

import java.util.ArrayList;

public class LocationBottomBarVM extends BottomBarVM {

    // region Members - Available Providers
    private boolean      gpsEnabled;
    private boolean      networkEnabled;
    // endregion

    // region Members - Current Location
    protected Location location;
    /**
     * Kept in step with location by setLocation; a null location is formatted too.
     */
    protected String   coordinates;
    // endregion

    // region Members - Current Provider Configuration
    protected ArrayList<String> entries;
    protected int               priority;
    protected int               sensitivity;
    protected int               delay;
    protected int               range;
    protected boolean           enabled;
    // endregion

    public LocationBottomBarVM(Context context) {
        super(context);
    }

    // region Providers

    // region Availability

    public boolean getGpsEnabled() {
        return gpsEnabled;
    }

    public boolean getNetworkEnabled() {
        return networkEnabled;
    }

    /**
     * Each provider that turns off calls setLocation(null), which runs a subclass override if
     * there is one. The final check uses the new values, so any flag change while at least one
     * provider is off selects tab 4. Example: gps going from true to false while network stays on
     * raises gpsEnabled, clears the location and selects tab 4. Both turning on changes the flags
     * but leaves the tab as it is.
     */
    public void setProviders(boolean gpsEnabled, boolean networkEnabled) {
        boolean change = false;
        if (this.gpsEnabled != gpsEnabled) {
            this.gpsEnabled = gpsEnabled;
            notifyPropertyChanged(LocationBindingIds.gpsEnabled);
            change = true;
            if (!gpsEnabled) {
                setLocation(null);
            }
        }

        if (this.networkEnabled != networkEnabled) {
            this.networkEnabled = networkEnabled;
            notifyPropertyChanged(LocationBindingIds.networkEnabled);
            change = true;
            if (!networkEnabled) {
                setLocation(null);
            }
        }

        if (change && (!gpsEnabled || !networkEnabled)) {
            // A provider is unavailable: switch the bottom bar to tab 4.
            setSelectedTab(4);
        }
    }

    // endregion

    // region Current Location

    /**
     * Gets the current location.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Coordinates are reformatted on every change, including a change to null, and a null location
     * also selects tab 4.
     */
    public void setLocation(Location location) {
        if (!ObjectUtils.areEqual(this.location, location)) {
            this.location = location;
            notifyPropertyChanged(LocationBindingIds.location);

            coordinates = LocationFormatter.format(location);
            notifyPropertyChanged(LocationBindingIds.coordinates);

            if (location == null) {
                setSelectedTab(4);
            }
        }
    }

    // endregion

    // region Current Provider Configuration

    public ArrayList<String> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<String> arrayList) {
        // Compares references, so refilling the same list raises nothing, while a new list with
        // equal contents does.
        if (this.entries != arrayList) {
            this.entries = arrayList;
            notifyPropertyChanged(LocationBindingIds.entries);
        }
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        if (this.priority != priority) {
            this.priority = priority;
            notifyPropertyChanged(LocationBindingIds.priority);
        }
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        if (this.sensitivity != sensitivity) {
            this.sensitivity = sensitivity;
            notifyPropertyChanged(LocationBindingIds.sensitivity);
        }
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        if (this.delay != delay) {
            this.delay = delay;
            notifyPropertyChanged(LocationBindingIds.delay);
        }
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        if (this.range != range) {
            this.range = range;
            notifyPropertyChanged(LocationBindingIds.range);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyPropertyChanged(LocationBindingIds.enabled);
        }
    }

    // endregion

    // region Formatted Current Location Coordinates

    public String getCoordinates() {
        return coordinates;
    }

    // endregion
}
