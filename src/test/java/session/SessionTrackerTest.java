/*
 * Checks that SessionTracker counts a new session for each start that follows an end, ignores a
 * repeat start while a session is open, and keeps the first launch time from the first start.
 */
package session;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTrackerTest {

    @Test
    public void aSessionLastsFromItsStartUntilItsEnd() {
        Context context = RuntimeEnvironment.getApplication();
        // endSession takes no context, so the open session is held in memory and may outlive an
        // earlier test; ending it first makes the next start count.
        SessionTracker.endSession();
        SessionTracker.startSession(context);
        long firstLaunch = SessionTracker.getFirstLaunchTime(context);
        SessionTracker.startSession(context);
        assertEquals(1, SessionTracker.getSessionCount(context));

        SessionTracker.endSession();
        SessionTracker.startSession(context);
        assertEquals(2, SessionTracker.getSessionCount(context));
        assertEquals(firstLaunch, SessionTracker.getFirstLaunchTime(context));
    }
}
