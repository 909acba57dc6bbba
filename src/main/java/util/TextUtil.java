package util;

import android.text.TextUtils;

public abstract class TextUtil {

    /** Whether both texts hold the same characters; null equals only null. */
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
