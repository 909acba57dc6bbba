/*
 * Text label: size 138, centred on the origin, at most 760 wide.
 */
package dial;

public class UpperTextLabel extends TextLabel {
    public UpperTextLabel(float size) {
        super(size, 138.0f, 0.0f, 760.0f);
        setBold(false);
        setSkewX(0.0f);
    }
}
