/*
 * A ScrollView that reports each scroll position change to one optional listener, after the
 * platform has handled it. Setting a listener replaces the previous one, and null stops the
 * reports.
 */
package com.lorvonix.tools.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {
    private ScrollListener scrollListener = null;

    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(scrollListener != null) {
            // The arguments pass on in order: new x, new y, old x, old y.
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollListener {
        void onScrollChanged2(ScrollViewEx scrollView, int x, int y, int oldl, int oldt);
    }
}
