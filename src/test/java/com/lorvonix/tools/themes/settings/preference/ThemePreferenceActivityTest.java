package com.lorvonix.tools.themes.settings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.compass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import themes.ThemeResolver;

@RunWith(RobolectricTestRunner.class)
public class ThemePreferenceActivityTest {

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedColourAndDarkModeAreStoredAfterTheDelayAndBroadcastOnBack() {
        // The broadcast manager is a process-wide singleton: drop the screens earlier tests left open in it.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A key the resolver no longer knows: the screens show the default theme, the grid marks none.
        prefs.edit().putString("pref_theme", "legacy").putInt("pref_theme_ld", 1).commit();
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.lorvonix.tools.themes.intent.action.THEME_CHANGED"));

        Intent intent = ThemePreferenceActivity.IntentFactory.createIntent(app, new ThemePreference(app, null));
        ActivityController<ThemePreferenceActivity> controller =
                Robolectric.buildActivity(ThemePreferenceActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ThemePreferenceActivity activity = controller.get();

        RecyclerView grid = activity.findViewById(R.id.color_recycler);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        View dark = findByText(activity.findViewById(R.id.appearance_scroll_container), activity.getString(R.string.pref_theme_ld_dark));
        assertNotNull(dark);
        dark.performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("legacy", prefs.getString("pref_theme", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String picked = ThemeResolver.get(app).themes()[0].key;
        assertEquals(picked, prefs.getString("pref_theme", null));
        assertEquals(2, prefs.getInt("pref_theme_ld", 0));

        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts.size());
        assertEquals(picked, broadcasts.get(0).getStringExtra("pref_theme"));
        assertEquals(2, broadcasts.get(0).getIntExtra("pref_theme_ld", 0));
    }
}
