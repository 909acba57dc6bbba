/*
 * Gives the CompassUnit styleable of the compass R class as plain constants: the attribute id
 * array, and for each attribute its index into the TypedArray that obtainStyledAttributes returns
 * for that array.
 */
package attrs;

import com.lorvonix.compass.R;

/**
 * The CompassUnit view's XML attributes: the styleable and the index of each attribute in it.
 */
public final class CompassUnitAttrs {
    /**
     * Pass this array to obtainStyledAttributes. The constants below are positions in this array,
     * not attribute ids, so they are valid only against a TypedArray obtained with it.
     */
    public static final int[] attributes = R.styleable.CompassUnit;
    public static final int drawBackgroundColor = R.styleable.CompassUnit_drawBackgroundColor;
    public static final int unit = R.styleable.CompassUnit_unit;
    public static final int azimuth = R.styleable.CompassUnit_azimuth;
    public static final int destinationAzimuth = R.styleable.CompassUnit_destinationAzimuth;
    public static final int destinationName = R.styleable.CompassUnit_destinationName;
    public static final int destinationIcon = R.styleable.CompassUnit_destinationIcon;
    public static final int destinationHeading = R.styleable.CompassUnit_destinationHeading;
    public static final int destinationDistance = R.styleable.CompassUnit_destinationDistance;
    public static final int destinationAltitudeDifference = R.styleable.CompassUnit_destinationAltitudeDifference;
    public static final int courseScaleAzimuth = R.styleable.CompassUnit_courseScaleAzimuth;
    public static final int drawMap = R.styleable.CompassUnit_drawMap;
    public static final int drawFinish = R.styleable.CompassUnit_drawFinish;
    public static final int drawHeadingArrow = R.styleable.CompassUnit_drawHeadingArrow;
    public static final int sizeScale = R.styleable.CompassUnit_sizeScale;
    public static final int hasLocation = R.styleable.CompassUnit_hasLocation;
    public static final int noLocationText = R.styleable.CompassUnit_noLocationText;
}
