package app.location;

import android.content.Context;

import java.util.ArrayList;

import app.bottomsheet.BottomSheetController;
import navigation.CompassHeadingModel;

/**
 * The main screen's model as its location bottom sheet and toolbar read it: the current location
 * with its address lines, the permission and location-settings states, the formats of the copied
 * and shared texts, and the sheet's state.
 */
public class LocationBottomBarVM extends CompassHeadingModel implements BottomSheetController {

    private int state = 4;

    public LocationBottomBarVM(Context context) {
        super(context);
    }

    public boolean getHasLocation() {
        return isLocationAvailable();
    }

    public ArrayList<String> getAddresses() {
        return getItems();
    }

    public boolean getLocationPermissionGranted() {
        return isPermissionGranted();
    }

    public boolean getLocationServiceAvailable() {
        return isLocationEnabled();
    }

    public int getAltitudeFormat() {
        return getAltitudeUnit();
    }

    /**
     * The unit of the accuracy in the copied and shared details.
     */
    public int getAddressFormat() {
        return getUnitSystem();
    }

    /**
     * The unit of the speed in the copied and shared details.
     */
    public int getPlusCodeFormat() {
        return getSpeedUnit();
    }

    public int getDistanceUnit() {
        return getUnitSystem();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }
}
