package com.lorvonix.compass;

import android.app.Activity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.lorvonix.compass.app.CompassApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does: the application, then the launcher activity of the manifest.
 * Prints the activity shown and its visible texts, and writes a PNG of the screen to target/screen-N.png.
 * -Dtaps=a,b,... taps the views with those id names in turn, following each activity that a tap starts;
 * the word "restart" launches the app again in the same run (stored settings kept).
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int screens;

    @Test
    public void start() throws Exception {
        MainScreenSetup.bindCompassService(RuntimeEnvironment.getApplication());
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
            System.out.println("tap " + tap + (view == null ? ": no such view" : ""));
            if (view == null) continue;
            view.performClick();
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
