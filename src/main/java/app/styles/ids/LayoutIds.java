/*
 * Holds one integer resource id as a mutable static field.
 */
package app.styles.ids;

public abstract class LayoutIds {

	public static int layoutId = 0x7F080076;

}
