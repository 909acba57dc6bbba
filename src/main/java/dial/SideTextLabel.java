/*
 * Text label: size 92, centred 140 above the origin, at most 700 wide.
 */
package dial;

public class SideTextLabel extends TextLabel {
    public SideTextLabel(float size) {
        super(size, 92.0f, -140.0f, 700.0f);
        setBold(false);
        setSkewX(0.0f);
    }
}
