/*
 * Text label: size 92, centred 230 below the origin, at most 560 wide.
 */
package dial;

public class PlainTextLabel extends TextLabel {
    public PlainTextLabel(float size) {
        super(size, 92.0f, 230.0f, 560.0f);
        setBold(false);
        setSkewX(0.0f);
    }
}
