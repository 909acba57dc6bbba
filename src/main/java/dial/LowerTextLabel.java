/*
 * Text label: size 92, centred 140 below the origin, at most 700 wide.
 */
package dial;

public class LowerTextLabel extends TextLabel {
    public LowerTextLabel(float size) {
        super(size, 92.0f, 140.0f, 700.0f);
        setBold(false);
        setSkewX(0.0f);
    }
}
