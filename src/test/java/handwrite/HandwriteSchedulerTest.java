/*
 * Checks when HandwriteScheduler shows its promotion dialog, tagged handwrite_app, for another
 * app. Host schedules the promotion on each create. The setup stores a first launch four days back
 * and marks the rate prompt as answered for good, so the promotion is the prompt that is due.
 * Accepting the prompt must open a VIEW intent for the other app's store page and keep the prompt
 * from returning on the next start; an installed copy of that app must keep it from showing at
 * all.
 */
package handwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ratings.PeriodicAskActivity;

import com.lorvonix.compass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.SessionTracker;

@RunWith(RobolectricTestRunner.class)
public class HandwriteSchedulerTest {

    /** Schedules the promotion on create, as the main activity does. */
    public static class Host extends PeriodicAskActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            new HandwriteScheduler(this, askManager).scheduleHandwriteJob();
        }
    }

    @Before
    public void installedFourDaysAgo() {
        SessionTracker.endSession();
        // 86400000 ms is one day, so the first launch appears four days old; commit writes it
        // before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefsSessionTracker", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 4 * 86400000L).commit();
        // The rate prompt comes first; it has been answered for good.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefsPeriodicAskManager", Context.MODE_PRIVATE).edit()
                .putBoolean("like_app_dont_ask", true).commit();
    }

    private static Host start() {
        // Ending the session first makes each start, including the second one in the first test,
        // begin a new session.
        SessionTracker.endSession();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Lets posted work, such as the dialog fragment's committed transaction, finish before the
        // dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void promptOpensTheStorePageOfTheOtherApp() {
        Host host = start();
        DialogFragment promo = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("handwrite_app");
        assertNotNull(promo);
        ((AlertDialog) promo.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("id=" + host.getString(R.string.handwrite_app_id)));
        // A fresh start after the prompt was accepted must not add the prompt again.
        assertNull(start().getSupportFragmentManager().findFragmentByTag("handwrite_app"));
    }

    @Test
    public void noPromptWhenTheOtherAppIsInstalled() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = RuntimeEnvironment.getApplication().getString(R.string.handwrite_app_id);
        // Registers the other app's package with the shadow package manager, so the scheduler sees
        // that app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        assertNull(start().getSupportFragmentManager().findFragmentByTag("handwrite_app"));
    }
}
