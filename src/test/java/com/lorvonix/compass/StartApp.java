package com.lorvonix.compass;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.service.CompassFreeService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does: the application, then the launcher activity of the manifest.
 * Prints the activity shown and its visible texts, and writes a PNG of the screen to target/screen-N.png.
 * -Dtaps=a,b,... taps the views (or options or drawer items) with those id names, or item ids such as 2001, in turn,
 * following each activity that a tap starts; the word "restart" launches the app again in the same run (stored
 * settings kept); fix:latitude:longitude gives a GPS fix there.
 * -Dqualifiers=... sets the screen (Robolectric's resource qualifiers), e.g. w411dp-h891dp-xhdpi.
 * -Dgranted=p,q,... grants those permissions (e.g. android.permission.POST_NOTIFICATIONS) before the start.
 * The texts of the notifications and of the dialogs shown are printed with each screen; taps reach the dialogs' views.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...] [-Dgranted=...] [-Dqualifiers=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int screens;

    @Test
    public void start() throws Exception {
        // e.g. -Dqualifiers=w411dp-h891dp-xhdpi for a phone's screen in place of Robolectric's small default
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        ServiceController<CompassFreeService> service = MainScreenSetup.bindCompassService(RuntimeEnvironment.getApplication());
        for (String permission : System.getProperty("granted", "").split(",")) {
            if (!permission.isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        Activity activity = launch();
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("restart")) {
                activity = launch();
                continue;
            }
            if (tap.startsWith("fix:")) {
                String[] at = tap.split(":");
                LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(at[1]));
                fix.setLongitude(Double.parseDouble(at[2]));
                fix.setTime(System.currentTimeMillis());
                // the app asks for a fix at most every 2 s
                SystemClock.sleep(2000);
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(fix);
                activity = show(activity);
                continue;
            }
            // a number is an item id that the code gives, e.g. the drawer's 2000 (Settings), 2001 (Readings), 2002 (About)
            int id = tap.matches("\\d+") ? Integer.parseInt(tap) : activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            for (Dialog dialog : dialogs(activity)) {
                if (view == null && id != 0) view = dialog.findViewById(id);
            }
            // Robolectric counts binds as starts: only what the tap starts is run
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            Menu menu = view == null && id != 0 ? menuHolding(activity.getWindow().getDecorView(), id) : null;
            boolean item = menu != null;
            System.out.println("tap " + tap + (view == null && !item ? ": no such view" : ""));
            if (view == null && !item) continue;
            if (view != null) view.performClick();
            else menu.performIdentifierAction(id, 0);
            // Android starts the compass service that a tap asks for
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (started.getComponent().getClassName().equals(CompassFreeService.class.getName())) service.withIntent(started).startCommand(0, 1);
            }
            MainScreenSetup.idleServiceAndMain();
            activity = follow(activity);
        }
    }

    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return show(start(intent));
    }

    private Activity follow(Activity activity) throws Exception {
        return show(next(activity));
    }

    private Activity next(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? activity : start(next);
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return activity.isFinishing() ? next(activity) : activity;
    }

    private Activity show(Activity activity) throws Exception {
        // The app's use cases answer on other threads, e.g. the first start's crash-reporting consent dialog
        for (int i = 0; i < 50; i++) {
            MainScreenSetup.idleServiceAndMain();
            Thread.sleep(10);
        }
        System.out.println("shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        for (Dialog dialog : dialogs(activity)) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        for (Notification n : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screen-" + (++screens) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
        return activity;
    }

    /** The dialogs shown over the activity by its fragments. */
    private static List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        if (!(activity instanceof FragmentActivity)) return dialogs;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) dialogs.add(((DialogFragment) fragment).getDialog());
        }
        return dialogs;
    }

    /** The menu of the toolbar (the options menu or another bar's) that holds the item, as a user taps it there. */
    private static Menu menuHolding(View view, int id) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(id) != null) return ((Toolbar) view).getMenu();
        if (view instanceof NavigationView && ((NavigationView) view).getMenu().findItem(id) != null) return ((NavigationView) view).getMenu();
        if (!(view instanceof ViewGroup)) return null;
        Menu menu = null;
        for (int i = 0; menu == null && i < ((ViewGroup) view).getChildCount(); i++) menu = menuHolding(((ViewGroup) view).getChildAt(i), id);
        return menu;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
