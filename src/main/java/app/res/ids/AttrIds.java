/*
 * Holds int ids for attribute resources, every value beginning 0x7F04. The fields are static but
 * not final, so they are not compile-time constants and cannot be switch case labels. Any code
 * that assigns one changes the value every later reader sees.
 */
package app.res.ids;

public abstract class AttrIds 
{
	/**
	 * Upper-case fields ascend from 0x7F040392 here to 0x7F0404E5 at attrIdZ, all above the
	 * lower-case series.
	 */
	public static int attrIdA = 0x7F040392;

	public static int attrIdB = 0x7F040393;

	public static int attrIdC = 0x7F040395;

	public static int attrIdD = 0x7F040397;

	public static int attrIdE = 0x7F040398;

	public static int attrIdF = 0x7F040399;

	public static int attrIdG = 0x7F04039D;

	public static int attrIdH = 0x7F04039E;

	public static int attrIdI = 0x7F04039F;

	public static int attrIdJ = 0x7F0403A1;

	public static int attrIdK = 0x7F0403A4;

	public static int attrIdL = 0x7F0403A5;

	public static int attrIdM = 0x7F0403BD;

	public static int attrIdN = 0x7F0403C1;

	public static int attrIdO = 0x7F040419;

	public static int attrIdP = 0x7F04047B;

	public static int attrIdQ = 0x7F04047C;

	public static int attrIdR = 0x7F04047D;

	public static int attrIdS = 0x7F040497;

	public static int attrIdT = 0x7F040498;

	public static int attrIdU = 0x7F04049A;

	public static int attrIdV = 0x7F04049B;

	public static int attrIdW = 0x7F04049C;

	public static int attrIdX = 0x7F04049D;

	public static int attrIdY = 0x7F0404D7;

	public static int attrIdZ = 0x7F0404E5;

	/**
	 * Lower-case fields ascend from 0x7F040043 here to 0x7F04038F at attrIdLowerZ. The fields
	 * ending in 0 are interleaved with them in the source but hold the highest values, 0x7F0404F7
	 * to 0x7F040578, so source order is not value order.
	 */
	public static int attrIdLowerA = 0x7F040043;

	public static int attrIdLowerA0 = 0x7F0404F7;

	public static int attrIdLowerB = 0x7F04004B;

	public static int attrIdLowerB0 = 0x7F040504;

	public static int attrIdLowerC = 0x7F040064;

	public static int attrIdLowerC0 = 0x7F040526;

	public static int attrIdLowerD = 0x7F04008A;

	public static int attrIdLowerD0 = 0x7F040531;

	public static int attrIdLowerE = 0x7F0400C1;

	public static int attrIdLowerE0 = 0x7F040578;

	public static int attrIdLowerF = 0x7F0400DF;

	public static int attrIdLowerG = 0x7F040108;

	public static int attrIdLowerH = 0x7F040109;

	public static int attrIdLowerI = 0x7F04010B;

	public static int attrIdLowerJ = 0x7F04011B;

	public static int attrIdLowerK = 0x7F040124;

	public static int attrIdLowerL = 0x7F04012C;

	public static int attrIdLowerM = 0x7F040133;

	public static int attrIdLowerN = 0x7F0401D6;

	public static int attrIdLowerO = 0x7F0401D8;

	public static int attrIdLowerP = 0x7F0401D9;

	public static int attrIdLowerQ = 0x7F0401DA;

	public static int attrIdLowerR = 0x7F040228;

	public static int attrIdLowerS = 0x7F040298;

	public static int attrIdLowerT = 0x7F040299;

	public static int attrIdLowerU = 0x7F040345;

	public static int attrIdLowerV = 0x7F040346;

	public static int attrIdLowerW = 0x7F040353;

	public static int attrIdLowerX = 0x7F04035B;

	public static int attrIdLowerY = 0x7F040369;

	/**
	 * attrIdLowerZ, 0x7F04038F, sits just below attrIdA, 0x7F040392.
	 */
	public static int attrIdLowerZ = 0x7F04038F;
}
