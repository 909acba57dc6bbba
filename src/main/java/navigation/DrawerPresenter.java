/*
 * Puts three items into the navigation drawer's menu, sends every item selection to the activity's
 * onNavItemSelected, and ties an ActionBarDrawerToggle to the drawer so the toolbar's navigation
 * button opens and closes it. The constructor does all the wiring, so the drawer and its menu are
 * ready once it returns. The host activity must still pass its options-menu clicks to
 * onOptionsItemSelected for the home button to work.
 */
package navigation;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.R;
import com.lorvonix.compass.main.CompassMainActivity;

/**
 * Fills the navigation drawer, hands its item clicks to the activity and ties the drawer to the
 * toolbar's navigation button (the action bar's when no toolbar is given).
 */
public class DrawerPresenter {
    protected final CompassMainActivity activity;
    protected final DrawerLayout drawer;
    protected final NavigationView navView;
    private final ActionBarDrawerToggle toggle;

    public DrawerPresenter(CompassMainActivity activity, DrawerLayout drawer, NavigationView navView, Toolbar toolbar) {
        this.activity = activity;
        this.drawer = drawer;
        this.navView = navView;

        Menu menu = navView.getMenu();
        // The ids 2000 to 2002 are the item ids the activity's listener receives; the order
        // arguments 0, 1 and 2 fix the items' places in the menu.
        menu.add(Menu.NONE, 2000, 0, R.string.nav_settings);
        menu.add(Menu.NONE, 2001, 1, R.string.nav_readings);
        menu.add(Menu.NONE, 2002, 2, R.string.nav_about);
        navView.setNavigationItemSelectedListener(activity::onNavItemSelected);

        toggle = new ActionBarDrawerToggle(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        // The toggle listens to the drawer so its icon follows the drawer as it slides; syncState
        // then matches the icon to whether the drawer is open or closed now.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * True when the toggle used the click (the drawer button), so the caller can stop handling it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle.onOptionsItemSelected(item);
    }
}
