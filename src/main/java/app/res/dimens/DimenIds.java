/*
 * Holds two integer resource ids as mutable static fields.
 */
package app.res.dimens;

public abstract class DimenIds {

	public static int minSizeId = 0x7F080067;

	public static int maxSizeId = 0x7F080068;

}
