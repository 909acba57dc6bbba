/*
 * Holds three mutable int layout ids, in ascending order, all beginning 0x7F0A.
 */
package app.res.ids;

public abstract class LayoutIds 
{
	public static int layoutIdLowerA = 0x7F0A0004;

	public static int layoutIdLowerB = 0x7F0A002B;

	public static int layoutIdLowerC = 0x7F0A0037;
}
