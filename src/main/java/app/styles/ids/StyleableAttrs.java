/*
 * Groups attribute id arrays under static, non-final fields that can be reassigned, plus an
 * attrCount set to zero.
 */
package app.styles.ids;

public abstract class StyleableAttrs {

	/**
	 * Each array keeps its ids in ascending numeric order; keep that order when adding entries.
	 */
	public static int[] viewAttrs = new int[]{
	    0x10101A5, 0x101031F, 0x1010647, 0x7F04003A,
	    0x7F0402BF,
	};

	public static int[] iconAttrs = new int[]{
	    0x7F0401D7,
	};

	public static int[] shapeAttrs = new int[]{
	    0x7F040240, 0x7F040241, 0x7F040242, 0x7F040243,
	    0x7F040244, 0x7F040245, 0x7F040246,
	};

	public static int[] labelAttrs = new int[]{
	    0x1010532, 0x1010533, 0x101053F, 0x101056F,
	    0x1010570, 0x7F04023E, 0x7F040247, 0x7F040248,
	    0x7F040249, 0x7F040599,
	};

	public static int[] paintAttrs = new int[]{
	    0x101019D, 0x101019E, 0x10101A1, 0x10101A2,
	    0x10101A3, 0x10101A4, 0x1010201, 0x101020B,
	    0x1010510, 0x1010511, 0x1010512, 0x1010513,
	};

	public static int[] ringAttrs = new int[]{
	    0x10101A5, 0x1010514,
	};

	public static int attrCount = 0;

}
