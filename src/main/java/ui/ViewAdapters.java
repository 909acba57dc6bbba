package ui;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Adapters of the location bottom bar: its activated state and its background colour. */
public abstract class ViewAdapters {

    public static void setActive(LinearLayoutCompat view, boolean active) {
        view.setActivated(active);
    }

    public static void setColor(LinearLayoutCompat view, int color) {
        view.setBackgroundColor(color);
    }
}
