/*
 * Holds mutable int color ids, all beginning 0x7F06 and ascending from colorIdLowerA to
 * colorIdLowerJ; because they are not final, none can be a switch case label.
 */
package app.res.ids;

public abstract class ColorIds 
{
	public static int colorIdLowerA = 0x7F060139;

	public static int colorIdLowerB = 0x7F06013D;

	public static int colorIdLowerC = 0x7F06013E;

	public static int colorIdLowerD = 0x7F06013F;

	public static int colorIdLowerE = 0x7F060140;

	public static int colorIdLowerF = 0x7F0603A3;

	public static int colorIdLowerG = 0x7F0603BC;

	public static int colorIdLowerH = 0x7F0603D7;

	public static int colorIdLowerI = 0x7F0603D8;

	public static int colorIdLowerJ = 0x7F0603DB;
}
