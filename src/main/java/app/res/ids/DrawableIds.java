/*
 * Holds four mutable int drawable ids with consecutive values, 0x7F02001E to 0x7F020021.
 */
package app.res.ids;

public abstract class DrawableIds 
{
	public static int drawableIdA = 0x7F02001E;

	public static int drawableIdB = 0x7F02001F;

	public static int drawableIdC = 0x7F020020;

	public static int drawableIdD = 0x7F020021;
}
