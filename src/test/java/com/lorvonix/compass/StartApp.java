package com.lorvonix.compass;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.service.CompassFreeService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does: the application, then the launcher activity of the manifest.
 * Prints the activity shown and its visible texts, and writes a PNG of the screen to target/screen-N.png.
 * -Dtaps=a,b,... taps the views (or options items) with those id names in turn, following each activity that a
 * tap starts; the word "restart" launches the app again in the same run (stored settings kept).
 * -Dgranted=p,q,... grants those permissions (e.g. android.permission.POST_NOTIFICATIONS) before the start.
 * The texts of the notifications shown are printed with each screen.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...] [-Dgranted=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int screens;

    @Test
    public void start() throws Exception {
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
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            // Robolectric counts binds as starts: only what the tap starts is run
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            boolean item = view == null && id != 0 && shadowOf(activity).clickMenuItem(id);
            System.out.println("tap " + tap + (view == null && !item ? ": no such view" : ""));
            if (view == null && !item) continue;
            if (view != null) view.performClick();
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
        System.out.println("shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        for (Notification n : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + (++screens) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
        return activity;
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
