package metrics;

/**
 * Inner radii of the compass rose's tick marks, in the dial's 1600-unit box, one per tick within
 * a label step: the labelled tick is longest, the middle one longer than the rest.
 */
public final class TickLengths {
    public static final float[] LARGE = {690f, 730f, 730f, 730f, 730f, 705f, 730f, 730f, 730f, 730f};
    public static final float[] SMALL = {690f, 725f, 725f, 725f, 725f};
}
