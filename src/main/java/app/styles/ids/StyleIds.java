/*
 * Holds one integer style id as a mutable static field.
 */
package app.styles.ids;

public abstract class StyleIds {

	public static int styleId = 0x7F0401CC;

}
