/*
 * Tests the rating prompt that PeriodicAskActivity shows, through Host, a subclass that adds
 * nothing. Each start() ends the SessionTracker session and builds a new activity, so each call
 * counts as one launch. installedDaysAgo moves first_launch_time back in the prefsSessionTracker
 * preferences. Dialogs are found by their tags, like_app, ask_rate and contact_support. press
 * clicks one AlertDialog button and idles the looper, so the next dialog or started intent can be
 * checked.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ratings.PeriodicAskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import session.SessionTracker;

@RunWith(RobolectricTestRunner.class)
public class RatePromptDialogFragmentTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    /** The app's main activity descends from PeriodicAskActivity. */
    public static class Host extends PeriodicAskActivity {
    }

    @Before
    public void newProcess() {
        // Ending the session here makes each test's first start a new session.
        SessionTracker.endSession();
    }

    private static void installedDaysAgo(long days) {
        // For example, 3 days moves the time back by 259,200,000 ms; commit writes it before the
        // next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefsSessionTracker", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - days * DAY).commit();
    }

    /** One launch of the app: a new session on a new activity. */
    private static Host start() {
        SessionTracker.endSession();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Idling runs the fragment transactions, so a shown dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static DialogFragment dialog(Host host, String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void press(Host host, String tag, int button) {
        ((AlertDialog) dialog(host, tag).getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dueOnTheThirdSessionAndYesOpensTheStoreForGood() {
        // On a fresh install, the first two launches show no prompt and the third does.
        assertNull(dialog(start(), "like_app"));
        assertNull(dialog(start(), "like_app"));
        Host host = start();
        assertNotNull(dialog(host, "like_app"));

        press(host, "like_app", DialogInterface.BUTTON_POSITIVE);
        // Yes, then yes again, starts a VIEW intent to the store page for this package, marked
        // askRateButton.
        press(host, "ask_rate", DialogInterface.BUTTON_POSITIVE);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains("details?id=" + host.getPackageName()));
        assertTrue(view.getDataString().contains("askRateButton"));

        installedDaysAgo(30);
        // After the store has been opened, five more launches show no prompt, even 30 days after
        // install.
        for (int i = 0; i < 5; i++) {
            assertNull(dialog(start(), "like_app"));
        }
    }

    @Test
    public void dueAfterTwoDaysAndNoOffersASupportEmail() {
        // Three days after install, the prompt shows on the first launch.
        installedDaysAgo(3);
        Host host = start();
        press(host, "like_app", DialogInterface.BUTTON_NEGATIVE);
        press(host, "contact_support", DialogInterface.BUTTON_POSITIVE);

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The support email goes to exactly one address.
        assertEquals(1, send.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        // Answering no also stops later prompts.
        assertNull(dialog(start(), "like_app"));
    }

    @Test
    public void anAnswerAfterARotationStillCounts() {
        installedDaysAgo(3);
        SessionTracker.endSession();
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // recreate stands for a rotation; the answer is given in the new activity and still leads
        // to the support dialog.
        Host host = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        press(host, "like_app", DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(dialog(host, "contact_support"));
        assertNull(dialog(start(), "like_app"));
    }

    @Test
    public void laterAsksAgainTwoSessionsOn() {
        installedDaysAgo(3);
        Host host = start();
        // The neutral button, later, starts nothing; the next launch shows no prompt and the one
        // after it does.
        press(host, "like_app", DialogInterface.BUTTON_NEUTRAL);
        assertNull(nextStarted());

        assertNull(dialog(start(), "like_app"));
        assertNotNull(dialog(start(), "like_app"));
    }
}
