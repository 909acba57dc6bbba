/*
 * Binding adapters that set a view's click handling and its background.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ClickAdapters {

    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        view.setOnClickListener(listener);
        // Applied after the listener, because setting a listener makes the view clickable.
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
