/*
 * Holds mutable int ids for dimension resources, all beginning 0x7F07. Being static but not final,
 * they are not compile-time constants and cannot be switch case labels, and an assignment anywhere
 * changes the value for every later reader.
 */
package app.res.ids;

public abstract class DimenIds 
{
	/**
	 * Upper-case fields ascend from 0x7F07025B here to 0x7F0702BD at dimenIdZ.
	 */
	public static int dimenIdA = 0x7F07025B;

	public static int dimenIdB = 0x7F07025C;

	public static int dimenIdC = 0x7F070262;

	public static int dimenIdD = 0x7F07026A;

	public static int dimenIdE = 0x7F07026B;

	public static int dimenIdF = 0x7F07026C;

	public static int dimenIdG = 0x7F07026D;

	public static int dimenIdH = 0x7F07026E;

	public static int dimenIdI = 0x7F07026F;

	public static int dimenIdJ = 0x7F070270;

	public static int dimenIdK = 0x7F070271;

	public static int dimenIdL = 0x7F070272;

	public static int dimenIdM = 0x7F070273;

	public static int dimenIdN = 0x7F070277;

	public static int dimenIdO = 0x7F070278;

	public static int dimenIdP = 0x7F07027E;

	public static int dimenIdQ = 0x7F07027F;

	public static int dimenIdR = 0x7F070281;

	public static int dimenIdS = 0x7F0702A7;

	public static int dimenIdT = 0x7F0702A8;

	public static int dimenIdU = 0x7F0702AA;

	public static int dimenIdV = 0x7F0702AE;

	public static int dimenIdW = 0x7F0702AF;

	public static int dimenIdX = 0x7F0702B0;

	public static int dimenIdY = 0x7F0702BC;

	public static int dimenIdZ = 0x7F0702BD;

	/**
	 * Lower-case fields form the lowest series, from 0x7F070078 here up to 0x7F07025A at
	 * dimenIdLowerZ, directly below dimenIdA. The fields ending in 0 are interleaved with them in
	 * the source yet form the highest series.
	 */
	public static int dimenIdLowerA = 0x7F070078;

	/**
	 * dimenIdLowerA0, 0x7F0702BE, directly follows dimenIdZ, 0x7F0702BD. The 0-suffixed series
	 * ascends from here to 0x7F070334 at dimenIdLowerM0.
	 */
	public static int dimenIdLowerA0 = 0x7F0702BE;

	public static int dimenIdLowerB = 0x7F070087;

	public static int dimenIdLowerB0 = 0x7F0702BF;

	public static int dimenIdLowerC = 0x7F07008B;

	public static int dimenIdLowerC0 = 0x7F0702C0;

	public static int dimenIdLowerD = 0x7F07008C;

	public static int dimenIdLowerD0 = 0x7F0702D6;

	public static int dimenIdLowerE = 0x7F070091;

	public static int dimenIdLowerE0 = 0x7F0702D8;

	public static int dimenIdLowerF = 0x7F070097;

	public static int dimenIdLowerF0 = 0x7F0702EA;

	public static int dimenIdLowerG = 0x7F0700A0;

	public static int dimenIdLowerG0 = 0x7F0702F5;

	public static int dimenIdLowerH = 0x7F0700A1;

	public static int dimenIdLowerH0 = 0x7F070317;

	public static int dimenIdLowerI = 0x7F0700A4;

	public static int dimenIdLowerI0 = 0x7F070324;

	public static int dimenIdLowerJ = 0x7F0700A6;

	public static int dimenIdLowerJ0 = 0x7F070331;

	public static int dimenIdLowerK = 0x7F0700A7;

	public static int dimenIdLowerK0 = 0x7F070332;

	public static int dimenIdLowerL = 0x7F0700DF;

	public static int dimenIdLowerL0 = 0x7F070333;

	public static int dimenIdLowerM = 0x7F0700E0;

	public static int dimenIdLowerM0 = 0x7F070334;

	/**
	 * From dimenIdLowerN to dimenIdLowerZ, the lower-case fields appear alone, without a
	 * 0-suffixed field after each.
	 */
	public static int dimenIdLowerN = 0x7F0700E3;

	public static int dimenIdLowerO = 0x7F0700E4;

	public static int dimenIdLowerP = 0x7F0700E5;

	public static int dimenIdLowerQ = 0x7F0700E8;

	public static int dimenIdLowerR = 0x7F0700EC;

	public static int dimenIdLowerS = 0x7F0700EE;

	public static int dimenIdLowerT = 0x7F070120;

	public static int dimenIdLowerU = 0x7F070122;

	public static int dimenIdLowerV = 0x7F070124;

	public static int dimenIdLowerW = 0x7F070125;

	public static int dimenIdLowerX = 0x7F070180;

	public static int dimenIdLowerY = 0x7F0701F1;

	public static int dimenIdLowerZ = 0x7F07025A;
}
