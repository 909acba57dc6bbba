package app.location;

import static org.junit.Assert.assertEquals;
import org.robolectric.annotation.Config;
import com.lorvonix.compass.app.CompassApplication;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lorvonix.compass.R;
import com.lorvonix.compass.main.MainActivityChild;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class LocationToolbarFragmentTest {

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

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the toolbar action, then the popup's item at the given position. */
    private static void choose(Toolbar toolbar, int action, int position) {
        toolbar.getMenu().performIdentifierAction(action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivityChild screenWithLocation() {
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        Location location = new Location("gps");
        location.setLatitude(48.8584);
        location.setLongitude(2.2945);
        activity.getViewModel().onLocationChanged(location);
        activity.getViewModel().setItems(new ArrayList<>(Arrays.asList("Champ de Mars", "Paris")));
        return activity;
    }

    @Test
    public void copiesAndSharesTheChosenDetailsOfTheLocation() {
        MainActivityChild activity = screenWithLocation();
        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);

        choose(toolbar, R.id.action_copy, 2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Champ de Mars, Paris", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.Compass_Toast_Copied), ShadowToast.getTextOfLatestToast());

        choose(toolbar, R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Champ de Mars, Paris"));
        assertTrue(text, text.contains("geo:48.858400,2.294500"));
    }

    @Test
    public void withoutAMapAppOpeningTheMapTellsSo() {
        MainActivityChild activity = screenWithLocation();
        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_open_map, 0);

        assertEquals(activity.getString(R.string.Location_Open_Toast), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }
}
