/*
 * Logs drawer openings for screens built on LocationToolbarFragment. A subclass calls
 * setupDrawerListener once its layout contains drawer_layout. After that, each opening of the left
 * or right drawer is logged.
 */
package navigation;

import app.analytics.Analytics;
import app.location.LocationToolbarFragment;
import app.res.ids.ViewIds;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class BaseDrawerActivity extends LocationToolbarFragment {
    /**
     * Only onDrawerOpened does anything: it logs a side_nav event whose name depends on which drawer
     * view it was given.
     */
    protected void setupDrawerListener() {
        // If no view with drawer_layout is found, addDrawerListener throws NullPointerException.
        // Each call registers one more listener, so calling this twice logs every opening twice.
        DrawerLayout drawer = findViewById(ViewIds.drawer_layout);

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A drawer with any other id opens without logging an event.
                if (drawerView.getId() == ViewIds.left_drawer) {
                    Analytics.getInstance(BaseDrawerActivity.this).logEvent("side_nav", "nav_drawer");
                } else if (drawerView.getId() == ViewIds.right_drawer) {
                    Analytics.getInstance(BaseDrawerActivity.this).logEvent("side_nav", "nav_drawer_end");
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }
}
