/*
 * Holds mutable int ids used for menus, all beginning 0x7F0C. As static fields that are not final,
 * they are not compile-time constants, so they cannot be switch case labels and must be compared
 * with equality tests instead.
 */
package app.res.ids;

public abstract class MenuIds 
{
	/**
	 * The upper-case fields hold the highest values, 0x7F0C007C to 0x7F0C0080.
	 */
	public static int menuIdA = 0x7F0C007C;

	public static int menuIdB = 0x7F0C007F;

	public static int menuIdC = 0x7F0C0080;

	/**
	 * Lower-case fields ascend from 0x7F0C0038 here to 0x7F0C007B at menuIdLowerZ, right below
	 * menuIdA.
	 */
	public static int menuIdLowerA = 0x7F0C0038;

	public static int menuIdLowerB = 0x7F0C0039;

	public static int menuIdLowerC = 0x7F0C003A;

	public static int menuIdLowerD = 0x7F0C003B;

	public static int menuIdLowerE = 0x7F0C003D;

	public static int menuIdLowerF = 0x7F0C003E;

	public static int menuIdLowerG = 0x7F0C003F;

	public static int menuIdLowerH = 0x7F0C0040;

	public static int menuIdLowerI = 0x7F0C0041;

	public static int menuIdLowerJ = 0x7F0C0042;

	public static int menuIdLowerK = 0x7F0C0043;

	public static int menuIdLowerL = 0x7F0C0044;

	public static int menuIdLowerM = 0x7F0C0061;

	public static int menuIdLowerN = 0x7F0C0062;

	public static int menuIdLowerO = 0x7F0C0063;

	public static int menuIdLowerP = 0x7F0C0065;

	public static int menuIdLowerQ = 0x7F0C0066;

	public static int menuIdLowerR = 0x7F0C0067;

	public static int menuIdLowerS = 0x7F0C0070;

	public static int menuIdLowerT = 0x7F0C0071;

	public static int menuIdLowerU = 0x7F0C0072;

	public static int menuIdLowerV = 0x7F0C0074;

	public static int menuIdLowerW = 0x7F0C0076;

	public static int menuIdLowerX = 0x7F0C0079;

	public static int menuIdLowerY = 0x7F0C007A;

	public static int menuIdLowerZ = 0x7F0C007B;
}
