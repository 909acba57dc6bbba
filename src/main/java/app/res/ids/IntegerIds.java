/*
 * Holds mutable int ids for integer resources, all beginning 0x7F08 and ascending from
 * integerIdLowerA to integerIdLowerJ; because they are not final, they cannot serve as switch case
 * labels.
 */
package app.res.ids;

public abstract class IntegerIds 
{
	public static int integerIdLowerA = 0x7F0800A1;

	public static int integerIdLowerB = 0x7F0802DB;

	public static int integerIdLowerC = 0x7F0802DD;

	public static int integerIdLowerD = 0x7F0802E5;

	public static int integerIdLowerE = 0x7F0802E6;

	public static int integerIdLowerF = 0x7F0802E7;

	public static int integerIdLowerG = 0x7F0802F0;

	public static int integerIdLowerH = 0x7F0802F1;

	public static int integerIdLowerI = 0x7F0802F3;

	public static int integerIdLowerJ = 0x7F080309;
}
