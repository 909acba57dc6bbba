/*
 * Reads the boolean theme attribute themeFlag from the context's theme, defaulting to false when
 * it is unset; isNotFlagged returns its negation.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;

import app.resources.AttrIds;

public abstract class ThemeUtils {
  public static boolean isNotFlagged(Context context) {
    return !isFlagged(context);
  }

  public static boolean isFlagged(Context context) {
    TypedArray typedArray = context.obtainStyledAttributes(
        new int[]{AttrIds.themeFlag});
    boolean value = typedArray.getBoolean(0, false);
    typedArray.recycle();
    return value;
  }
}
