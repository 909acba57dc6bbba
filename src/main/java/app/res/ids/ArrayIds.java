/*
 * Holds a single mutable int id for an array resource.
 */
package app.res.ids;

public abstract class ArrayIds 
{
	public static int arrayIdLowerA = 0x7F100003;
}
