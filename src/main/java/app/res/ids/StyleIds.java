/*
 * Holds mutable int ids for style resources, all beginning 0x7F13 and ascending from styleIdLowerA
 * at 0x7F1302CB to styleIdLowerY at 0x7F1305D3. Being static but not final, they are not
 * compile-time constants and cannot be switch case labels.
 */
package app.res.ids;

public abstract class StyleIds 
{
	public static int styleIdLowerA = 0x7F1302CB;

	public static int styleIdLowerB = 0x7F1302FA;

	public static int styleIdLowerC = 0x7F13033A;

	public static int styleIdLowerD = 0x7F13035F;

	/**
	 * Values jump from 0x7F13035F to 0x7F130463 here, then run in small steps through
	 * styleIdLowerM.
	 */
	public static int styleIdLowerE = 0x7F130463;

	public static int styleIdLowerF = 0x7F1304A4;

	public static int styleIdLowerG = 0x7F1304A6;

	public static int styleIdLowerH = 0x7F1304A8;

	public static int styleIdLowerI = 0x7F1304A9;

	public static int styleIdLowerJ = 0x7F1304AA;

	public static int styleIdLowerK = 0x7F1304AC;

	public static int styleIdLowerL = 0x7F1304AD;

	public static int styleIdLowerM = 0x7F1304AE;

	public static int styleIdLowerN = 0x7F13053C;

	public static int styleIdLowerO = 0x7F130566;

	public static int styleIdLowerP = 0x7F130567;

	public static int styleIdLowerQ = 0x7F13056F;

	public static int styleIdLowerR = 0x7F13057D;

	public static int styleIdLowerS = 0x7F130587;

	public static int styleIdLowerT = 0x7F130588;

	public static int styleIdLowerU = 0x7F13058B;

	public static int styleIdLowerV = 0x7F13058F;

	public static int styleIdLowerW = 0x7F130590;

	public static int styleIdLowerX = 0x7F1305CB;

	public static int styleIdLowerY = 0x7F1305D3;
}
