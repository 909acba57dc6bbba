package com.lorvonix.compass.main;

import static org.junit.Assert.assertEquals;
import org.robolectric.annotation.Config;
import com.lorvonix.compass.app.CompassApplication;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.binding.DrawerMainBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class MainActivityChildTest {

    /** The app's own compass service answers the screen's bind, as on a device. */
    @org.junit.Before
    public void bindCompassService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.os.IBinder binder = Robolectric.buildService(com.lorvonix.compass.service.CompassFreeService.class).create().get()
                .onBind(compass.CompassService.createIntent(app));
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.lorvonix.compass.service.CompassFreeService.class), binder);
    }

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void mainScreenShowsDrawerDialCardAndBottomSheet() {
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        DrawerMainBinding binding = activity.getBinding();

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertNotNull(drawer);
        assertNotNull(activity.findViewById(R.id.right_drawer));
        NavigationView navigation = activity.findViewById(R.id.left_drawer);
        Menu menu = navigation.getMenu();
        assertNotNull(menu.findItem(2000));
        assertNotNull(menu.findItem(2002));

        assertNotNull(binding.contentMain.contentBinding.compassUnit);
        assertTrue(binding.contentMain.contentBinding.cardView.isShown());

        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_copy));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        // Without a location the save action stays hidden
        assertFalse(toolbar.getMenu().findItem(R.id.action_save_location).isVisible());
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(binding.contentMain.locationBottomBarBinding.getRoot());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }
}
