/*
 * Robolectric tests that drive the notifications permission activity through its Compose semantics
 * tree rather than through views. start launches the activity from its own intent and drains the
 * main looper. composeRoot then locates the Compose root inside the window, and find walks
 * semantics nodes for an exact text. Buttons are pressed by invoking their OnClick semantics
 * action directly, and each test checks the screen's text, the finishing state and the result
 * code. Koin's global context is stopped after every test so none of it carries into the next.
 */
package com.lorvonix.compass.permission.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.lorvonix.compass.app.CompassApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class NotificationsPermissionRequestActivityTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs work posted
     * during those calls, so the semantics tree is populated before a test reads it.
     */
    private static ActivityController<NotificationsPermissionRequestActivity> start() {
        Intent intent = NotificationsPermissionRequestActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        ActivityController<NotificationsPermissionRequestActivity> controller =
                Robolectric.buildActivity(NotificationsPermissionRequestActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Depth-first over the view hierarchy, returning the first view that is a RootForTest. Returns
     * null when there is none, and callers dereference the result unchecked, so a missing root
     * surfaces as a NullPointerException.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The node (merged tree) whose text is the given text. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        // getOrNull yields null for nodes with no Text property, such as layout containers. The
        // match is exact on the plain string, and a node may hold several text entries, any of
        // which can match.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString t : texts) {
                if (t.getText().equals(text)) {
                    return node;
                }
            }
        }
        // Children are searched only after this node fails, in order, so the first match in a
        // depth-first walk wins when a text appears twice.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheDialogAndCancelReturnsCanceled() {
        NotificationsPermissionRequestActivity activity = start().get();
        SemanticsNode root = composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(find(root, activity.getString(com.lorvonix.compass.R.string.permission_notifications_title)));

        SemanticsNode cancel = find(root, activity.getString(com.lorvonix.compass.R.string.permission_cancel));
        // Invoking the click lambda skips touch dispatch entirely; it assumes the Cancel node
        // carries an OnClick action with a non-null lambda.
        cancel.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * The 360dp by 640dp screen fixes the width the channel row is laid out in. Native graphics
     * mode makes the layout result read below come from real text measurement.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchedOffNotificationsShowTheStepsAndTheChannelSwitchWithItsWholeName() {
        // Granting the runtime permission while disabling notifications in NotificationManager
        // sets up the case where the permission is held but delivery is off, which the test
        // expects to show numbered steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        NotificationsPermissionRequestActivity activity = start().get();
        // The unmerged tree keeps each Text as its own node, so the channel name is found on its
        // own even where its row merges its children for accessibility.
        SemanticsNode root = composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
        assertNotNull(find(root, "3. Return to Compass."));

        // On a 360dp phone the channel's name fits beside its switch.
        List<TextLayoutResult> layout = new ArrayList<>();
        ((Function1<List<TextLayoutResult>, Boolean>) find(root, "Compass heading").getConfig()
                .get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction()).invoke(layout);
        // No visual overflow means the full name fits its bounds at this width, without being
        // clipped or ellipsized.
        assertFalse(layout.get(0).getHasVisualOverflow());
    }

    @Test
    public void confirmAsksAndGrantFinishesWithOk() {
        ActivityController<NotificationsPermissionRequestActivity> controller = start();
        NotificationsPermissionRequestActivity activity = controller.get();
        SemanticsNode root = composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        find(root, activity.getString(com.lorvonix.compass.R.string.permission_confirm))
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Pressing Confirm must issue a runtime request, and the shadow records it; element 0 is
        // the first permission asked for.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Pausing and resuming stands in for returning from the system dialog; the test expects
        // the resumed activity to see the grant and finish with RESULT_OK.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
