/*
 * Base activity that applies a theme chosen from preferences and a light/dark setting before
 * onCreate, and enables edge-to-edge system bars styled to match. While the setting follows
 * twilight, it tracks night through time broadcasts and recreates itself when night changes. A
 * local theme-change broadcast either recreates the activity or updates the ThemeDelegate in
 * place. onStart computes the mode again and restarts the activity when it no longer matches the
 * theme that was applied.
 */
package theme;

import twilight.TwilightManager;

import themes.ThemeResolver;

import app.config.AutoThemeResolver;

import base.BaseActivity;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import kotlin.NoWhenBranchMatchedException;

public abstract class ThemedActivity extends BaseActivity {
  /**
   * Records whether the applied theme is dark; onStart and the twilight receiver compare new
   * results against it to decide on a restart or recreate.
   */
  private boolean isDarkTheme;
  private ThemeDelegate themeDelegate;
  /**
   * Cached light/dark setting; because 0 also means follow twilight, a stored 0 causes the
   * preference to be read again on every computeNightMode call.
   */
  private int nightMode;
  private TwilightReceiver twilightReceiver;
  private boolean forcedNight;
  private final String logTag = "ThemedActivity";
  private boolean useDefaultTheme;
  private final ThemeChangeReceiver themeChangeReceiver = new ThemeChangeReceiver();

  private void startTwilightTracking() {
    // Repeated calls do nothing while a receiver exists, so tracking is registered once.
    if (twilightReceiver == null) {
      TwilightManager twilightManager = TwilightManager.getInstance(this);
      twilightReceiver = new TwilightReceiver(twilightManager);
      twilightReceiver.register();
    }
  }

  private void stopTwilightTracking() {
    if (twilightReceiver != null) {
      twilightReceiver.unregister();
      twilightReceiver = null;
    }
  }

  protected final void applyTheme() {
    // Both branches look up a theme id from pref_theme (default empty) and the computed dark flag;
    // forced-night mode asks the resolver for its forced-night id instead.
    isDarkTheme = computeNightMode();
    if (forcedNight) {
      ThemeResolver themeResolver = ThemeResolver.get(this);
      SharedPreferences sharedPreferences =
          androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
      setTheme(themeResolver.getForcedNightThemeId(
          sharedPreferences.getString("pref_theme", ""), isDarkTheme));
    } else {
      ThemeResolver themeResolver = ThemeResolver.get(this);
      SharedPreferences sharedPreferences =
          androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
      setTheme(themeResolver.getThemeId(sharedPreferences.getString("pref_theme", ""), isDarkTheme));
    }
  }

  protected final void applyWindowBackground() {
    // Needs a delegate already set through setThemeDelegate; in the shown code it is called only
    // after the delegate reports dark.
    Window window = getWindow();
    ThemeDelegate themeDelegate = this.themeDelegate;
    int backgroundColor = themeDelegate.getWindowBackgroundColor();
    window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
  }

  protected boolean useDefaultThemeMode() {
    return this.useDefaultTheme;
  }

  public final void setThemeDelegate(ThemeDelegate themeDelegate) {
    // A null delegate is ignored and the previous one kept. Otherwise it gets its night mode from
    // pref_theme_wnd_bkg (default 0), then the window background if it is dark, then the
    // swap-colors flag.
    if (themeDelegate == null) {
      return;
    }
    this.themeDelegate = themeDelegate;
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    themeDelegate = this.themeDelegate;
    themeDelegate.setNightMode(sharedPreferences.getInt("pref_theme_wnd_bkg", 0));
    themeDelegate = this.themeDelegate;
    if (themeDelegate.isDark()) {
      applyWindowBackground();
    }
    ThemeDelegate themeDelegate2 = this.themeDelegate;
    themeDelegate2.setSwapColors(sharedPreferences.getBoolean("pref_theme_mv_swap_colors", false));
  }

  public void onThemeIntent(Intent intent) {
  }

  protected final void setReceiverPaused(boolean paused) {
    themeChangeReceiver.setPaused(paused);
  }

  protected final void setForcedNight(boolean z) {
    forcedNight = z;
  }

  // Light/dark setting: 0 follows twilight, 1 is light, 2 is dark
  protected final boolean computeNightMode() {
    int ldValue;
    boolean isNight = false;
    if (nightMode == 0) {
      SharedPreferences sharedPreferences =
          androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
      // -1 marks an unset preference, and the default then comes from AutoThemeResolver.
      ldValue = sharedPreferences.getInt("pref_theme_ld", -1);
      if (ldValue == -1) {
        ldValue = new AutoThemeResolver(this).getDefaultLightDarkMode().value;
      }
      nightMode = ldValue;
    }
    ldValue = nightMode;
    // For example, 1 gives light and 2 gives dark, both with tracking stopped; 0 starts tracking
    // and gives dark only at twilight night; any other value gives light.
    if (ldValue == 1) {
      stopTwilightTracking();
    } else {
      isNight = true;
      if (ldValue == 2) {
        stopTwilightTracking();
      } else {
        if (ldValue == 0) {
          startTwilightTracking();
          TwilightReceiver twilightReceiver = this.twilightReceiver;
          // The receiver is never null here, because startTwilightTracking has just created it if
          // it was absent.
          if (!twilightReceiver.isNight()) {
            isNight = false;
          }
        } else {
          stopTwilightTracking();
          isNight = false;
        }
      }
    }
    return isNight;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SystemBarStyle themeStyle;
    // The theme is set before super.onCreate so that everything the activity creates afterwards
    // uses it.
    applyTheme();
    boolean defaultMode = useDefaultThemeMode();
    // themeStyle uses SystemBarStyle.dark(0) unless default theme mode is on and the theme is light.
    // secondThemeStyle follows isDarkTheme alone.
    if (defaultMode) {
      if (isDarkTheme) {
        themeStyle = SystemBarStyle.dark(0);
      } else {
        if (isDarkTheme) {
          throw new NoWhenBranchMatchedException();
        }
        themeStyle = SystemBarStyle.light(0, 0);
      }
    } else {
      if (defaultMode) {
        throw new NoWhenBranchMatchedException();
      }
      themeStyle = SystemBarStyle.dark(0);
    }
    boolean isDark = isDarkTheme;
    SystemBarStyle secondThemeStyle;
    if (isDark) {
      secondThemeStyle = SystemBarStyle.dark(0);
    } else {
      if (isDark) {
        throw new NoWhenBranchMatchedException();
      }
      secondThemeStyle = SystemBarStyle.light(0, 0);
    }
    // The first style applies to the status bar and the second to the navigation bar.
    EdgeToEdge.enable(this, themeStyle, secondThemeStyle);
    super.onCreate(savedInstanceState);
    // Registered for the whole life of the activity and removed in onDestroy; setReceiverPaused
    // silences it without unregistering.
    LocalBroadcastManager.getInstance(this).registerReceiver(
        themeChangeReceiver,
        new IntentFilter("com.lorvonix.tools.themes.intent.action.THEME_CHANGED"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(themeChangeReceiver);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Settings or twilight can change while the activity is stopped, so a mismatch restarts it to
    // apply the new theme.
    if (computeNightMode() != isDarkTheme) {
      restartActivity();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Twilight tracking runs only while started; computeNightMode in onStart registers it again
    // when needed.
    stopTwilightTracking();
  }

  /**
   * Caches TwilightManager's night state, which is refreshed on every time broadcast.
   */
  public final class TwilightReceiver {
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    private final TwilightManager twilightManager;
    private boolean isNight;

    public TwilightReceiver(TwilightManager twilightManager) {
      this.twilightManager = twilightManager;
      isNight = twilightManager.isNight();
    }

    public final void unregister() {
      BroadcastReceiver broadcastReceiver = this.receiver;
      if (broadcastReceiver != null) {
        unregisterReceiver(broadcastReceiver);
        receiver = null;
      }
    }

    public final void onTwilightChanged() {
      isNight = twilightManager.isNight();
      // Recreates only when the new night state differs from the dark state the theme was applied
      // with.
      if (isNight != isDarkTheme) {
        ActivityCompat.recreate(ThemedActivity.this);
      }
    }

    public final boolean isNight() {
      return isNight;
    }

    public final void register() {
      // Unregistering first means a second register call never leaves two registrations active.
      unregister();
      if (receiver == null) {
        receiver = new BroadcastReceiver() {
          @Override
          public void onReceive(Context context, Intent intent) {
            onTwilightChanged();
          }
        };
      }
      if (filter == null) {
        filter = new IntentFilter();
        IntentFilter intentFilter = filter;
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter = filter;
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        intentFilter = filter;
        // TIME_TICK arrives every minute and reaches only receivers registered at runtime, as this
        // one is.
        intentFilter.addAction("android.intent.action.TIME_TICK");
      }
      registerReceiver(receiver, filter);
    }
  }

  public ThemedActivity() {}

  private final class ThemeChangeReceiver extends BroadcastReceiver {
    private boolean paused;

    public final void setPaused(boolean paused) {
      this.paused = paused;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast that arrives while paused is dropped, not deferred.
      if (paused) {
        return;
      }
      // pref_theme and pref_theme_ld are read only when the theme is applied, so either one goes
      // to a recreate. Other keys are applied to the delegate in place.
      if (!intent.hasExtra("pref_theme") && !intent.hasExtra("pref_theme_ld")) {
        if (themeDelegate != null) {
          // The window background is refreshed only when the delegate is dark.
          if (intent.hasExtra("pref_theme_wnd_bkg")) {
            themeDelegate.setNightMode(intent.getIntExtra("pref_theme_wnd_bkg", 0));
            if (themeDelegate.isDark()) {
              applyWindowBackground();
            }
          }
          if (intent.hasExtra("pref_theme_mv_swap_colors")) {
            themeDelegate.setSwapColors(intent.getBooleanExtra("pref_theme_mv_swap_colors", false));
          }
        }
        // Every broadcast that does not recreate reaches this hook, even when no delegate is set.
        onThemeIntent(intent);
      } else {
        ActivityCompat.recreate(ThemedActivity.this);
      }
    }

    public ThemeChangeReceiver() {}

  }

}
