/*
 * Binding adapter that shows a drawable in an image view; null clears it.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageBindingAdapters {

    public static void setImageDrawableValue(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
