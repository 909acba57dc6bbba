/*
 * Binding converter that turns a color int into a drawable filled with that color.
 */
package adapters;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class ColorConverters {

    public static Drawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
