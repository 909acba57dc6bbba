package com.lorvonix.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.compass.service.CompassFreeService;

import compass.CompassService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** What the tests that open the main screen (or start the app) share. */
public final class MainScreenSetup {
    private MainScreenSetup() {
    }

    /** Android hands a bound screen the running service's binder: here the app's compass service answers the binds. */
    public static ServiceController<CompassFreeService> bindCompassService(Application app) {
        ServiceController<CompassFreeService> service = Robolectric.buildService(CompassFreeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CompassFreeService.class),
                service.get().onBind(CompassService.createIntent(app)));
        return service;
    }

    /** A first start asks for the crash-reporting consent on the resumed screen (its use cases load on other threads); the user denies it. */
    public static void denyCrashReportingConsent(FragmentActivity activity) {
        long end = System.currentTimeMillis() + 5000;
        Fragment dialog;
        while ((dialog = activity.getSupportFragmentManager().findFragmentByTag("crashlyticsConsentDialog")) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no crash-reporting consent dialog");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        dialog.requireView().findViewById(R.id.deny_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
