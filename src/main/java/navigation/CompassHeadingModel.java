/*
 * Holds compass state: the device heading, a target location, sensor details and whether true
 * north is used. Each setter stores a value only when it differs from the current one and then
 * calls notifyChange with fixed numeric ids, so setting an equal value raises nothing.
 * currentLocation comes from the superclass and is refreshed in onLocationChanged, while location
 * is the target passed to setLocation; distance and relative bearing need both and give null
 * otherwise. setRawHeading derives adjustedHeading from the current location, and updateHeadings
 * copies the raw and adjusted values into magneticHeading and trueHeading.
 */
package navigation;

import app.geomagnetic.Angles;
import app.location.CompassLocation;
import app.math.AngleUtils;
import app.settings.UnitPreferences;
import format.HeadingFormatter;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;

import location.format.AltitudeChangeFormatter;

public class CompassHeadingModel extends CompassLocation {

    /**
     * Starts true. It chooses between adjustedHeading and rawHeading in getHeading and decides
     * which heading notifications fire.
     */
    private boolean useTrueNorth = true;

    /**
     * The target set by setLocation; the inherited currentLocation is the origin for distance and
     * bearing.
     */
    private Location location;
    private float rawHeading;
    private Float magneticHeading;
    private Float trueHeading;
    /**
     * rawHeading passed through Angles.toTrueBearing with currentLocation. It is recomputed only
     * when rawHeading changes, and it is null if no current location was known at that moment.
     */
    private Float adjustedHeading;

    private int sensorAccuracy;
    private String sourceName;
    private Double altitude;
    private Integer satelliteCount;

    private UnitPreferences magneticSource;

    private boolean active;
    private boolean smoothed;

    public CompassHeadingModel(Context context) {
        super(context);
        magneticSource = new UnitPreferences(context);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Compared before the super call so the previous currentLocation is tested; the ids then
        // passed to notifyChange match setLocation's, minus 36.
        boolean bChanged = !Intrinsics.areEqual(currentLocation, location);

        super.onLocationChanged(location);

        if (bChanged) {
            notifyChange(34);
            notifyChange(24);
            notifyChange(23);
            notifyChange(25);
        }
    }

    public String getBearingString()
    {
        // No null check here: both locations go to the formatter as they are, so null handling is
        // left to AltitudeChangeFormatter.
        return AltitudeChangeFormatter.formatAltitudeChange(context, magneticSource.getUnitSystem(), currentLocation, location);
    }

    public String getDistanceString()
    {
        if (location == null || currentLocation == null) {
            return null;
        }

        // Calculate the distance between these two locations
        float fDistance = currentLocation.distanceTo(this.location);
        return AltitudeChangeFormatter.formatDistance(context, magneticSource.getUnitSystem(), fDistance);
    }

    public String getRelativeBearingString()
    {
        if (location == null || currentLocation == null) {
            return null;
        }

        // computeBearing's value, formatted with the heading format code from getUnits; gives null
        // when computeBearing does.
        Float bearing = computeBearing();
        int format = magneticSource.getUnits();
        return bearing != null ? HeadingFormatter.formatHeading(bearing, format) : null;
    }

    public Float getMagneticHeading()
    {
        return magneticHeading;
    }

    /**
     * Falls back to magneticHeading when true north is off or no adjusted heading exists.
     * Otherwise trueHeading is computed once from magneticHeading and cached without a
     * notification. It then stays until clearHeadings, setHeadings or updateHeadings replace it,
     * and it stays null while both are null.
     */
    public Float computeTrueHeading() {
        if (!useTrueNorth || adjustedHeading == null) {
            return magneticHeading;
        } else if (magneticHeading != null && trueHeading == null) {
            trueHeading = Angles.toTrueBearing(magneticHeading, currentLocation);
        }

        return trueHeading;
    }

    public Float getTrueHeading() {
        return trueHeading;
    }

    public Float computeBearing() {
        if (location == null || currentLocation == null) {
            return null;
        }

        if (useTrueNorth) {
            // bearingTo gives degrees from true north and can be negative, so the result is
            // normalized with 360.
            float bearing = currentLocation.bearingTo(location);
            return AngleUtils.normalize(bearing, 360);
        } else {
            // In magnetic mode, the declination at the current position and time is subtracted
            // from the true bearing. For example, a true bearing of 10° with a declination of 4°
            // gives 6° before normalization.
            GeomagneticField geomag = new GeomagneticField(
                    (float) currentLocation.getLatitude(),
                    (float) currentLocation.getLongitude(),
                    (float) currentLocation.getAltitude(),
                    System.currentTimeMillis());
            float bearing = currentLocation.bearingTo(location) - geomag.getDeclination();
            return AngleUtils.normalize(bearing, 360);
        }
    }

    public Integer getSatelliteCount() {
        return satelliteCount;
    }

    public String getSourceName() { return sourceName; }

    public int getSensorAccuracy() { return sensorAccuracy; }

    public Double getAltitude() { return altitude; }

    public float getHeading() {
        return useTrueNorth && adjustedHeading != null ? adjustedHeading : rawHeading;
    }

    public Float getDisplayHeading() { return !useTrueNorth || adjustedHeading == null ? adjustedHeading : Float.valueOf(rawHeading); }

    public Float getAdjustedHeading() {
        return adjustedHeading;
    }

    public boolean isActive() { return active; }

    public boolean isSmoothed() { return smoothed; }

    public boolean isUseTrueNorth() { return useTrueNorth; }

    /**
     * Ids 26 and 28 fire only for headings that were set. Id 27 follows the value
     * computeTrueHeading reports. For example, with true north on and adjustedHeading set,
     * clearing only a magnetic value raises 26 but not 27.
     */
    public void clearHeadings() {

        boolean bChanged = magneticHeading != null;
        magneticHeading = null;

        // The computed true heading follows the magnetic heading unless an adjusted true-north heading is in use.
        if (bChanged) {
            notifyChange(26);
            bChanged = !useTrueNorth || adjustedHeading == null;
        }

        if (trueHeading != null) {
            trueHeading = null;
            notifyChange(28);
            if (useTrueNorth && adjustedHeading != null) {
                bChanged = true;
            }
        }
        if (bChanged) {
            notifyChange(27);
        }
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            notifyChange(4);
        }
    }

    /**
     * Uses exact float comparison, so repeating the same value does nothing, and adjustedHeading
     * is not refreshed even if currentLocation has moved since. Id 117 fires first when true north
     * is on; otherwise it fires only if adjustedHeading changes. Id 112 always comes last.
     */
    public void setRawHeading(float rawHeading) {
        if (this.rawHeading != rawHeading) {
            this.rawHeading = rawHeading;
            notifyChange(12);

            if (useTrueNorth)
                notifyChange(117);

            if (currentLocation != null) {
                adjustedHeading = Angles.toTrueBearing(this.rawHeading, currentLocation);
                notifyChange(157);
                if (!useTrueNorth) {
                    notifyChange(117);
                }
            } else if (adjustedHeading != null) {
                adjustedHeading = null;
                notifyChange(157);
                if (!useTrueNorth) {
                    notifyChange(117);
                }
            }

            notifyChange(112);
        }
    }

    public void setHeadings(Float magneticHeading, Float trueHeading) {

        boolean bChanged = !Intrinsics.areEqual(this.magneticHeading, magneticHeading);
        if (bChanged) {
            this.magneticHeading = magneticHeading;
            notifyChange(26);
            bChanged = !useTrueNorth || adjustedHeading == null;
        }

        if (!Intrinsics.areEqual(this.trueHeading, trueHeading)) {
            this.trueHeading = trueHeading;
            notifyChange(28);
            if (useTrueNorth && adjustedHeading != null) {
                bChanged = true;
            }
        }

        if (bChanged) {
            notifyChange(27);
        }
    }

    public void updateHeadings()
    {
        // rawHeading is boxed for the comparison, so magneticHeading becomes non-null here even if
        // it was null.
        boolean bChanged = !Intrinsics.areEqual(magneticHeading, rawHeading);
        if (bChanged) {
            magneticHeading = rawHeading;
            notifyChange(26);
            bChanged = !useTrueNorth || adjustedHeading == null;
        }

        // trueHeading takes adjustedHeading as it is, so it becomes null when no adjusted heading
        // exists.
        if (!Intrinsics.areEqual(trueHeading, adjustedHeading)) {
            trueHeading = adjustedHeading;
            notifyChange(28);
            if (useTrueNorth && adjustedHeading != null) {
                bChanged = true;
            }
        }

        if (bChanged) {
            notifyChange(27);
        }
    }

    public void setSatelliteCount(Integer satelliteCount) {
        if (!Intrinsics.areEqual(this.satelliteCount, satelliteCount)) {
            this.satelliteCount = satelliteCount;
            notifyChange(35);
        }
    }

    /**
     * Raises 36 for the target itself, then the same four ids that onLocationChanged raises.
     */
    public void setLocation(Location location) {
        if (!Intrinsics.areEqual(this.location, location)) {
            this.location = location;
            notifyChange(36);
            notifyChange(34);
            notifyChange(24);
            notifyChange(23);
            notifyChange(25);
        }
    }

    public void setSourceName(String sourceName) {
        if (!Intrinsics.areEqual(this.sourceName, sourceName)) {
            this.sourceName = sourceName;
            notifyChange(37);
        }
    }

    public void setSensorAccuracy(int sensorAccuracy) {
        if (this.sensorAccuracy != sensorAccuracy) {
            this.sensorAccuracy = sensorAccuracy;
            notifyChange(44);
        }
    }

    public void setAltitude(Double altitude) {
        if (!Intrinsics.areEqual(this.altitude, altitude)) {
            this.altitude = altitude;
            notifyChange(97);
        }
    }

    public void setSmoothed(boolean smoothed) {
        if (this.smoothed != smoothed) {
            this.smoothed = smoothed;
            notifyChange(131);
        }
    }

    public void setUseTrueNorth(boolean useTrueNorth) {
        if (this.useTrueNorth != useTrueNorth) {
            this.useTrueNorth = useTrueNorth;
            notifyChange(158);
            notifyChange(27);
            // Ids 112 and 117 are skipped only when turning true north on with no adjusted
            // heading, because getHeading then still returns rawHeading.
            if (this.useTrueNorth && adjustedHeading != null || !this.useTrueNorth) {
                notifyChange(112);
                notifyChange(117);
            }
        }
    }
}
