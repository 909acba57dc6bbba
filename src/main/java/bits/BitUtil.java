package bits;

/**
 * Bit helpers for option masks.
 */
public final class BitUtil {
    private BitUtil() {
    }

    public static int countBits(int value) {
        return Integer.bitCount(value);
    }
}
