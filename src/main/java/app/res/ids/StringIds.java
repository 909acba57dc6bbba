/*
 * Holds mutable int ids for string resources, all beginning 0x7F12. They are static but not final,
 * so assigning one anywhere changes what every later reader gets, and none can be a switch case
 * label.
 */
package app.res.ids;

public abstract class StringIds 
{
	/**
	 * stringIdA and stringIdB, 0x7F1201F8 and 0x7F12025F, lie above the whole lower-case series.
	 */
	public static int stringIdA = 0x7F1201F8;

	public static int stringIdB = 0x7F12025F;

	/**
	 * Lower-case fields ascend from 0x7F120044 here to 0x7F120198 at stringIdLowerZ.
	 */
	public static int stringIdLowerA = 0x7F120044;

	public static int stringIdLowerB = 0x7F120059;

	public static int stringIdLowerC = 0x7F12005A;

	public static int stringIdLowerD = 0x7F12005B;

	public static int stringIdLowerE = 0x7F12005D;

	public static int stringIdLowerF = 0x7F1200AA;

	public static int stringIdLowerG = 0x7F1200AE;

	public static int stringIdLowerH = 0x7F1200F9;

	public static int stringIdLowerI = 0x7F120135;

	public static int stringIdLowerJ = 0x7F120165;

	public static int stringIdLowerK = 0x7F12016E;

	public static int stringIdLowerL = 0x7F12016F;

	public static int stringIdLowerM = 0x7F120170;

	public static int stringIdLowerN = 0x7F120171;

	public static int stringIdLowerO = 0x7F120172;

	public static int stringIdLowerP = 0x7F120173;

	public static int stringIdLowerQ = 0x7F12017E;

	public static int stringIdLowerR = 0x7F12017F;

	public static int stringIdLowerS = 0x7F120184;

	public static int stringIdLowerT = 0x7F120185;

	public static int stringIdLowerU = 0x7F12018D;

	public static int stringIdLowerV = 0x7F120194;

	public static int stringIdLowerW = 0x7F120195;

	public static int stringIdLowerX = 0x7F120196;

	public static int stringIdLowerY = 0x7F120197;

	public static int stringIdLowerZ = 0x7F120198;
}
