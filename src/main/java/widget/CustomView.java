/*
 * Abstract View base that subclasses extend, built only from a Context.
 */
package widget;

import android.content.Context;
import android.view.View;

public abstract class CustomView extends View {
    public CustomView(Context context) { super(context); }
}
