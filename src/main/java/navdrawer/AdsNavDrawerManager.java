package navdrawer;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.main.CompassMainActivity;

import navigation.DrawerPresenter;

/**
 * The drawer of the app with ads: closes the drawers once a screen part is selected.
 */
public class AdsNavDrawerManager extends DrawerPresenter {
    public AdsNavDrawerManager(CompassMainActivity activity, DrawerLayout drawer, NavigationView navView, Toolbar toolbar) {
        super(activity, drawer, navView, toolbar);
    }

    public void onFragmentSelected(Activity activity, String tag) {
        drawer.closeDrawers();
    }
}
