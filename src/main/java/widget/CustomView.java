package widget;

import android.view.View;

/**
 * Adds nothing to View, so subclasses supply all measuring and drawing.
 */
public abstract class CustomView extends View {
}
