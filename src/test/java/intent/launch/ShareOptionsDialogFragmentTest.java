/*
 * Opens the share dialog through ShareDialogLauncher over InformationActivity and checks that it
 * offers three choices. It then clicks the first choice and checks the email intent: SENDTO to
 * mailto:, the app's label as subject, and text ending in a details?id= link for the app's
 * package.
 */
package intent.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorvonix.tools.information.InformationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareOptionsDialogFragmentTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void emailOptionSendsTheAppsSubjectAndLink() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertTrue(new ShareDialogLauncher().showShareDialog(activity));
        // Idles the main looper so the dialog fragment is attached before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_share");
        ListView list = ((AlertDialog) fragment.getDialog()).getListView();
        assertEquals(3, list.getAdapter().getCount());

        // performItemClick needs a row view, so the adapter builds the one for position 0, the
        // email choice.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric records started activities instead of running them, so the sent intent is
        // read back here.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:", sent.getDataString());
        assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
                sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }
}
