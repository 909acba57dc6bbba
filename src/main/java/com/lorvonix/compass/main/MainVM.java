/*
 * Keeps the compass screen's state for data binding: a magnetic heading, a true-north heading
 * derived from it and the current location, and a reference flag that chooses which one is
 * displayed. It also holds stored bearings, a target with its label, and display and sensor
 * values. Setters raise property ids only on a real change, and also raise ids for derived getters
 * that read the changed value. Distance, target and bearing texts are computed on each read from
 * the location, the target and Settings.
 */
package com.lorvonix.compass.main;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;

import com.lorvonix.compass.format.CompassFormatter;
import com.lorvonix.compass.settings.Settings;
import com.lorvonix.tools.geo.magnetic.GeoUtils;
import com.lorvonix.tools.geo.text.AngleFormatter;
import com.lorvonix.tools.location.LocationBottomBarVM;
import com.lorvonix.tools.math.AngleUtils;
import com.lorvonix.tools.util.ObjectUtils;

// The integer arguments of notifyPropertyChanged are data binding property ids.
public class MainVM extends LocationBottomBarVM {

    // Members
    private Settings settings;
    // night mode
    private boolean nightMode;
    private boolean keepAwake;
    // heading and related data
    private float heading;
    /**
     * Starts as true, so the display getters prefer trueHeading as soon as one exists.
     */
    private boolean trueNorth = true;
    /**
     * Null until setHeading runs with a location set. Only setHeading puts it back to null, once
     * the location is gone; setLocation never clears it.
     */
    private Float trueHeading;
    /**
     * Only stored and reported; getBearingToTarget computes its own declination instead of reading
     * this.
     */
    private Double declination;
    // display mode
    private int displayMode;
    // bearing
    private Float bearing;
    private Float adjustedBearing;
    private Integer sensorAccuracy;
    // target location
    private Location target;
    // label of the target
    private String label;

    /**
     * Initializes the object and its settings.
     */
    public MainVM(Context context) {
        super(context);
        // Supplies the distance units and the angle format that the text getters read on every
        // call.
        settings = new Settings(context);
    }

    // region Properties

    // region Night Mode

    public boolean getNightMode()
    {
        return nightMode;
    }

    public void setNightMode(boolean nightMode)
    {
        if(this.nightMode != nightMode)
        {
            this.nightMode = nightMode;
            notifyPropertyChanged(130);
        }
    }

    // endregion

    // region Keep awake

    public boolean getKeepAwake()
    {
        return keepAwake;
    }

    public void setKeepAwake(boolean keepAwake)
    {
        if(this.keepAwake != keepAwake)
        {
            this.keepAwake = keepAwake;
            notifyPropertyChanged(4);
        }
    }

    // endregion

    // region Heading

    public Float getTrueHeading()
    {
        return trueHeading;
    }

    /**
     * Each new heading raises 12 and 111. It recomputes trueHeading through GeoUtils.toTrueNorth
     * when a location exists and clears it otherwise. 116 fires at most once: up front in
     * true-north mode, otherwise only when trueHeading was recomputed or cleared. Example: with
     * trueNorth false, no location and trueHeading already null, only 12 and 111 fire.
     */
    public void setHeading(float heading) {
        if (this.heading != heading) {
            this.heading = heading;

            notifyPropertyChanged(12);

            if (trueNorth)
                notifyPropertyChanged(116);

            if (location != null) {
                this.trueHeading = GeoUtils.toTrueNorth(this.heading, location);
                notifyPropertyChanged(156);

                if (!trueNorth)
                    notifyPropertyChanged(116);
            } else if (trueHeading != null) {
                trueHeading = null;
                notifyPropertyChanged(156);

                if (!trueNorth)
                    notifyPropertyChanged(116);
            }

            notifyPropertyChanged(111);
        }
    }

    /**
     * Falls back to the magnetic heading when true north is chosen but no trueHeading exists yet.
     */
    public float getDisplayHeading() {
        if (trueNorth && trueHeading != null)
            return trueHeading;
        else
            return heading;
    }

    /**
     * Returns whichever heading getDisplayHeading does not, and null whenever trueHeading is null.
     */
    public Float getAlternateHeading() {
        if (trueNorth && trueHeading != null)
            return heading;
        else
            return trueHeading;
    }

    // endregion

    // region Reference

    public boolean getTrueNorth() {
        return trueNorth;
    }

    /**
     * Every switch raises 157 and 27. 111 and 116 are skipped only when true north is turned on
     * while trueHeading is null, because getDisplayHeading and getAlternateHeading then return the
     * same values as before.
     */
    public void setTrueNorth(boolean trueNorth) {
        if (this.trueNorth != trueNorth) {
            this.trueNorth = trueNorth;

            notifyPropertyChanged(157);
            notifyPropertyChanged(27);

            if ((this.trueNorth && trueHeading != null) || (!this.trueNorth)) {
                notifyPropertyChanged(111);
                notifyPropertyChanged(116);
            }
        }
    }

    public Double getDeclination() {
        return declination;
    }

    public void setDeclination(Double declination) {
        if (!ObjectUtils.areEqual(this.declination, declination)) {
            this.declination = declination;
            notifyPropertyChanged(96);
        }
    }

    // endregion

    // region Bearing

    public Float getDisplayBearing() {
        // Uses the same choice as getDisplayHeading. In true-north mode, a bearing with no
        // adjusted value is converted against the current location and kept in adjustedBearing.
        // That write raises no notification.
        if (trueNorth && trueHeading != null) {
            if (bearing != null && this.adjustedBearing == null)
                this.adjustedBearing = GeoUtils.toTrueNorth(bearing, location);

            return this.adjustedBearing;
        }
        else
            return bearing;
    }

    public Float getBearing() {
        return bearing;
    }

    public Float getAdjustedBearing() {
        return adjustedBearing;
    }

    /**
     * Snapshots heading into bearing and trueHeading into adjustedBearing. isChange is set only
     * when the changed field is the one getDisplayBearing returns, so 27 fires at most once.
     * Example: with trueNorth true, trueHeading 12.5 and adjustedBearing 10, both 28 and 27 fire;
     * a change to bearing alone raises only 26.
     */
    public void updateBearings() {
        boolean isChange = false;
        if (!ObjectUtils.areEqual(bearing, heading)) {
            bearing = heading;
            notifyPropertyChanged(26);
            isChange |= !trueNorth || trueHeading == null;
        }

        if (!ObjectUtils.areEqual(adjustedBearing, trueHeading)) {
            adjustedBearing = trueHeading;
            notifyPropertyChanged(28);
            isChange |= trueNorth && trueHeading != null;
        }

        if (isChange)
            notifyPropertyChanged(27);
    }

    /**
     * Follows the same notification rules as updateBearings; fields that are already null raise
     * nothing.
     */
    public void clearBearings() {
        boolean isChange = false;
        if (bearing != null) {
            bearing = null;
            notifyPropertyChanged(26);
            isChange |= !trueNorth || trueHeading == null;
        }

        if (adjustedBearing != null) {
            adjustedBearing = null;
            notifyPropertyChanged(28);
            isChange |= trueNorth && trueHeading != null;
        }

        if (isChange)
            notifyPropertyChanged(27);
    }

    /**
     * Takes both values as given, without deriving one from the other; notifications follow the
     * rules of updateBearings.
     */
    public void setBearings(Float bearing, Float adjustedBearing)
    {
        boolean isChange = false;
        if(!ObjectUtils.areEqual(this.bearing, bearing))
        {
            this.bearing = bearing;
            notifyPropertyChanged(26);
            isChange |= !trueNorth || trueHeading == null;
        }

        if(!ObjectUtils.areEqual(this.adjustedBearing, adjustedBearing))
        {
            this.adjustedBearing = adjustedBearing;
            notifyPropertyChanged(28);
            isChange |= trueNorth && trueHeading != null;
        }

        if(isChange)
        {
            notifyPropertyChanged(27);
        }
    }

    // endregion

    // region Display Mode

    public int getDisplayMode()
    {
        return displayMode;
    }

    /**
     * Stores the mode and raises 44 on change; within this class, only getDisplayMode reads it.
     */
    public void resolveColor(int displayMode)
    {
        if(this.displayMode != displayMode)
        {
            this.displayMode = displayMode;
            notifyPropertyChanged(44);
        }
    }

    // endregion

    // region Location

    /**
     * Sets the location of the user.
     */
    @Override
    public void setLocation(Location location) {
        // The comparison must run before super.setLocation, which overwrites this.location and
        // would make the two always equal. The four ids raised afterwards are the ones setTarget
        // raises too, for values computed from both location and target.
        boolean isChanged = !ObjectUtils.areEqual(this.location, location);
        super.setLocation(location);
        if (isChanged) {
            notifyPropertyChanged(34);
            notifyPropertyChanged(24);
            notifyPropertyChanged(23);
            notifyPropertyChanged(25);
        }
    }

    // endregion

    // region Target / Label

    /**
     * Sets the target for bearing.
     */
    public void setTarget(Location target) {
        // Raises 36 plus the four ids shared with setLocation, because the text getters read the
        // target on every call.
        if (!ObjectUtils.areEqual(this.target, target)) {
            this.target = target;
            notifyPropertyChanged(36);
            notifyPropertyChanged(34);
            notifyPropertyChanged(24);
            notifyPropertyChanged(23);
            notifyPropertyChanged(25);
        }
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        if (!ObjectUtils.areEqual(this.label, label)) {
            this.label = label;
            notifyPropertyChanged(37);
        }
    }

    // endregion

    // region Sensor Accuracy

    public Integer getSensorAccuracy()
    {
        return sensorAccuracy;
    }

    public void setSensorAccuracy(Integer sensorAccuracy)
    {
        if (!ObjectUtils.areEqual(this.sensorAccuracy, sensorAccuracy)) {
            this.sensorAccuracy = sensorAccuracy;
            notifyPropertyChanged(35);
        }
    }

    // endregion

    // region Bearing to Target

    public Float getBearingToTarget()
    {
        // Location.bearingTo gives the initial bearing in degrees east of true north. Magnetic
        // mode subtracts the declination for the current position and time: a bearing of 100 with
        // a declination of 5 east gives 95 before normalizing.
        if (target != null && location != null) {
            if(trueNorth)
            {
                return AngleUtils.normalize((location.bearingTo(target)), 360.0F);
            }
            else
            {
                GeomagneticField geomagneticField = new GeomagneticField(
                        (float)location.getLatitude(),
                        (float)location.getLongitude(),
                        (float)location.getAltitude(),
                        System.currentTimeMillis());

                return AngleUtils.normalize((location.bearingTo(target) - geomagneticField.getDeclination()), 360.0F);
            }
        }
        return null;
    }

    // endregion

    // endregion

    // region Formatted Properties

    // region Distance

    public String getDistanceText() {
        // Location.distanceTo yields meters, which are formatted with the distance unit from
        // settings.
        if (target == null || location == null)
            return null;
        else {
            float distance = location.distanceTo(target);
            return CompassFormatter.formatDistance(context, settings.getDistanceUnits(), distance);
        }
    }

    // endregion

    // region Formatted Target Text

    public String getTargetText() {
        // Unlike the other text getters, it passes location and target to formatTarget as they
        // are, null included.
        return CompassFormatter.formatTarget(context, settings.getDistanceUnits(), location, target);
    }

    // endregion

    // region Formatted Bearing to Target Text

    public String getBearingText()
    {
        // This guard repeats the null check in getBearingToTarget.
        if (target == null || location == null)
            return null;
        else {
            Float bearingToTarget = getBearingToTarget();
            int outputFormat = settings.getAngleFormat();

            return bearingToTarget != null ? AngleFormatter.format(bearingToTarget, outputFormat) : null;
        }
    }

    // endregion

    // endregion
}
