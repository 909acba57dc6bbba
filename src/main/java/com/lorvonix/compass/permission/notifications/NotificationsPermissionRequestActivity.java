/*
 * Shows a dialog that asks the user to allow notifications, and closes as soon as the permission
 * is held. onCreate and onResume check the status object and either finish or put the requester's
 * chosen screen into a state flow. The composed content collects that flow, turns the screen into
 * dialog texts with buildState, and draws them through ScreenContent. ContentUnderText adds the
 * illustration or a settings picture under the text. Confirm, including taps on that picture, asks
 * the requester for the permission, while cancel and back set a canceled result and finish.
 */
package com.lorvonix.compass.permission.notifications;

import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.ComponentActivityKt;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import common.CommonStrings;

import dialog.PermissionDialogKt;
import dialog.PermissionDialogState;

import helper.ActivityHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import permission.NotificationsPermissionRequester;

import res.PermissionDrawables;
import res.PermissionStrings;

import app.notifications.ui.NotificationSettingsVisualizationKt;

import status.NotificationsPermissionStatus;

import theme.ForcedNightActivity;

public final class NotificationsPermissionRequestActivity extends ForcedNightActivity {

    public static final Companion Companion = new Companion(null);
    // Compose stability flags of this class.
    public static final int $stable = 8;
    /**
     * Lazy permission status, resolved through PermissionStatusProvider on first access; only
     * isPermissionGranted reads it.
     */
    private final Lazy permissionStatus$delegate;
    /**
     * Lazy requester, shared by requestPermission, the initial navigation state and onResume.
     */
    private final Lazy permissionRequester$delegate;
    /**
     * Lazy MutableStateFlow of the screen to show; its first value comes from the requester at
     * first access, and onResume overwrites it on each return to the foreground.
     */
    private final Lazy navigationState$delegate;
    /**
     * Attached to the activity by attachLifecycle, which onCreate calls ahead of super.onCreate.
     */
    private final ActivityHelper lifecycleObserver = new ActivityHelper();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for this activity; a null context fails the Kotlin null check
         * with an exception before any intent is built.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, NotificationsPermissionRequestActivity.class);
        }
    }

    public NotificationsPermissionRequestActivity() {
        // SYNCHRONIZED lets each lazy compute its value once even if several threads read it first
        // at the same moment, and resolution waits until first getValue, so constructing the
        // activity does not touch the dependency scope.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.permissionStatus$delegate = LazyKt.lazy(mode, new PermissionStatusProvider(this, null, null));
        this.permissionRequester$delegate = LazyKt.lazy(mode, new PermissionRequesterProvider(this, null, null));
        NotificationsPermissionRequestActivity activity = this;
        // Uses Kotlin's default lazy mode and reads the requester lazy, so its first access also
        // resolves the requester if that has not happened yet.
        this.navigationState$delegate = LazyKt.lazy(() -> navigationState_delegate$lambda$0(activity));
    }

    /**
     * Single exit point shared by onCreate, onResume and cancelAndFinish.
     */
    private final void finishActivity() {
        finish();
    }

    private final NotificationsPermissionStatus getPermissionStatus() {
        return (NotificationsPermissionStatus) this.permissionStatus$delegate.getValue();
    }

    private final NotificationsPermissionRequester getPermissionRequester() {
        return (NotificationsPermissionRequester) this.permissionRequester$delegate.getValue();
    }

    private final MutableStateFlow getNavigationState() {
        return (MutableStateFlow) this.navigationState$delegate.getValue();
    }

    /**
     * Composable that maps a screen to dialog texts. PermissionDialog gets no steps. The two
     * settings screens get three steps: tap the confirm button, open the settings page, then a
     * final step naming the app. Any other screen throws NoWhenBranchMatchedException. For
     * example, ApplicationNotificationsSettings yields steps built from stepTapButton,
     * stepNotificationsSettings and stepFinal.
     */
    private final PermissionDialogState buildState(NotificationsPermissionRequester.Screen screen, Composer composer, int changed) {
        List steps;
        composer.startReplaceGroup(609933591);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(609933591, changed, -1, "com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity.getState (NotificationsPermissionRequestActivity.kt:94)");
        }
        String text = StringResources_androidKt.stringResource(CommonStrings.permissionDescription, composer, 0);
        // The branch sits in its own group because the settings branch reads string resources that
        // the dialog branch skips, which keeps composition slots aligned when the screen changes.
        composer.startReplaceGroup(205606685);
        if (screen == NotificationsPermissionRequester.Screen.PermissionDialog) {
            steps = null;
        } else {
            if (screen != NotificationsPermissionRequester.Screen.ApplicationSettings && screen != NotificationsPermissionRequester.Screen.ApplicationNotificationsSettings) {
                throw new NoWhenBranchMatchedException();
            }
            String confirmLabel = StringResources_androidKt.stringResource(PermissionStrings.confirm, composer, 0);
            // The label put into the step is the same confirm string the dialog uses on its
            // confirm button, so the instruction matches what the user sees.
            String firstStep = StringResources_androidKt.stringResource(PermissionStrings.stepTapButton, new Object[]{confirmLabel}, composer, 0);
            String secondStep;
            if (screen == NotificationsPermissionRequester.Screen.ApplicationNotificationsSettings) {
                composer.startReplaceGroup(2079311141);
                // Nested format: appLabelFormat wraps appLabel, and that result plus channelLabel
                // fill stepNotificationsSettings.
                secondStep = StringResources_androidKt.stringResource(PermissionStrings.stepNotificationsSettings, new Object[]{StringResources_androidKt.stringResource(PermissionStrings.appLabelFormat, new Object[]{StringResources_androidKt.stringResource(CommonStrings.appLabel, composer, 0)}, composer, 0), StringResources_androidKt.stringResource(CommonStrings.channelLabel, composer, 0)}, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2079752240);
                secondStep = StringResources_androidKt.stringResource(PermissionStrings.stepAppSettings, composer, 0);
                composer.endReplaceGroup();
            }
            steps = CollectionsKt.listOf(new String[]{firstStep, secondStep, StringResources_androidKt.stringResource(PermissionStrings.stepFinal, new Object[]{StringResources_androidKt.stringResource(CommonStrings.appLabel, composer, 0)}, composer, 0)});
        }
        composer.endReplaceGroup();
        // Title, description and both button labels are the same for every screen; only the steps
        // differ.
        PermissionDialogState state = new PermissionDialogState(StringResources_androidKt.stringResource(PermissionStrings.title, composer, 0), text, steps, StringResources_androidKt.stringResource(PermissionStrings.cancel, composer, 0), StringResources_androidKt.stringResource(PermissionStrings.confirm, composer, 0));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return state;
    }

    /**
     * 0 is Activity.RESULT_CANCELED, replacing the RESULT_OK set in onCreate, so the caller can
     * tell a dismissal apart from success.
     */
    private final void cancelAndFinish() {
        setResult(0);
        finishActivity();
    }

    /**
     * The outcome of the request is not read here; onResume checks the status again when the
     * activity returns to the foreground and finishes if the permission was granted.
     */
    private final void requestPermission() {
        getPermissionRequester().request(this);
    }

    /**
     * Initial flow value: the screen the requester picks for this activity at the moment of first
     * access.
     */
    private static MutableStateFlow navigationState_delegate$lambda$0(NotificationsPermissionRequestActivity activity) {
        return StateFlowKt.MutableStateFlow(activity.getPermissionRequester().getScreenToShow(activity));
    }

    private final boolean isPermissionGranted() {
        return getPermissionStatus().isGranted();
    }

    /**
     * Draws the picture under the dialog text. PermissionDialog and ApplicationSettings get the
     * illustration icon, and ApplicationNotificationsSettings gets a picture of the system
     * notification settings. Both are clickable and run onClick, which ScreenContent wires to the
     * confirm action.
     */
    private final void ContentUnderText(NotificationsPermissionRequester.Screen screen, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1167479695);
        // Slot for screen: 4 when it changed, 2 when not; this is computed only if the caller left
        // these bits unset.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(screen) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        // (dirty & 19) == 18 means both parameters are marked unchanged (2 and 16) and the low
        // force bit is clear; only then may the body be skipped, and only if the composer is
        // skipping.
        if ((dirty & 19) != 18 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1167479695, dirty, -1, "com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity.ContentUnderText (NotificationsPermissionRequestActivity.kt:133)");
            }
            switch (screen) {
                case ApplicationSettings:
                case PermissionDialog: {
                    restartComposer.startReplaceGroup(-1405559854);
                    Painter painter = PainterResources_androidKt.painterResource(PermissionDrawables.illustration, restartComposer, 0);
                    // Tint is the theme's onSurface color at 50% alpha.
                    long tint = ComposeInterop.copyAlpha(ComposeInterop.onSurfaceColor(restartComposer, 0), 0.5f);
                    // Horizontal padding of 40 from NotificationsDimens, then a fixed size of 96.
                    Modifier modifier = ComposeInterop.size(ComposeInterop.paddingHorizontal(Modifier.Companion, NotificationsDimens.INSTANCE.getIconSize()), 96.0f);
                    restartComposer.startReplaceGroup(508862946);
                    // (dirty & 112) == 32 when onClick was marked changed, which forces a fresh
                    // remembered callback; otherwise the one cached on first composition is
                    // reused.
                    boolean clickChanged = (dirty & 112) == 32;
                    Object clickCallback = restartComposer.rememberedValue();
                    if (clickChanged || clickCallback == Composer.Companion.getEmpty()) {
                        clickCallback = (Function0) () -> invokeRationaleAction$lambda$0(onClick);
                        restartComposer.updateRememberedValue(clickCallback);
                    }
                    Function0 onIconClick = (Function0) clickCallback;
                    restartComposer.endReplaceGroup();
                    ComposeInterop.Icon(painter, null, ComposeInterop.clickable(modifier, onIconClick), tint, restartComposer, 48);
                    restartComposer.endReplaceGroup();
                    break;
                }
                case ApplicationNotificationsSettings: {
                    restartComposer.startReplaceGroup(-1405001389);
                    String appLabel = StringResources_androidKt.stringResource(CommonStrings.appLabel, restartComposer, 0);
                    // A single channel, the app's channel label, is shown in the settings picture.
                    List channels = CollectionsKt.listOf(StringResources_androidKt.stringResource(CommonStrings.channelLabel, restartComposer, 0));
                    Modifier modifier = ComposeInterop.paddingHorizontal(Modifier.Companion, NotificationsDimens.INSTANCE.getIconSize());
                    restartComposer.startReplaceGroup(508880898);
                    boolean clickChanged = (dirty & 112) == 32;
                    Object clickCallback = restartComposer.rememberedValue();
                    if (clickChanged || clickCallback == Composer.Companion.getEmpty()) {
                        clickCallback = (Function0) () -> invokeSettingsAction$lambda$1(onClick);
                        restartComposer.updateRememberedValue(clickCallback);
                    }
                    Function0 onSettingsClick = (Function0) clickCallback;
                    restartComposer.endReplaceGroup();
                    NotificationSettingsVisualizationKt.SystemAppInfoNotificationsSettingVisualization(appLabel, channels, ComposeInterop.clickable(modifier, onSettingsClick), restartComposer, 0, 0);
                    restartComposer.endReplaceGroup();
                    break;
                }
                // Any other screen value throws; the group is opened and closed before the throw
                // so that start and end calls stay paired.
                default:
                    restartComposer.startReplaceGroup(508846253);
                    restartComposer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When a scope is returned, it re-invokes this method with the same arguments and the
        // force bit set.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> ContentUnderText$lambda$2(this, screen, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static Unit invokeSettingsAction$lambda$1(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    private static Unit ContentUnderText$lambda$2(NotificationsPermissionRequestActivity activity, NotificationsPermissionRequester.Screen screen, Function0 onClick, int changed, Composer composer, int force) {
        // changed | 1 sets the low force bit, so the skip check at the top cannot skip the
        // restarted call.
        activity.ContentUnderText(screen, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static Unit invokeRationaleAction$lambda$0(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Adapters that turn the Function0 callbacks into Unit-returning lambdas for remember; the
     * back and cancel adapters both end in onCancelClick.
     */
    private static Unit ScreenContent$lambda$3(Function0 onCancelClick) {
        onCancelClick.invoke();
        return Unit.INSTANCE;
    }

    private static Unit ScreenContent$lambda$4(Function0 onCancelClick) {
        onCancelClick.invoke();
        return Unit.INSTANCE;
    }

    private static Unit ScreenContent$lambda$5(Function0 onConfirmClick) {
        onConfirmClick.invoke();
        return Unit.INSTANCE;
    }

    private static Unit ScreenContent$lambda$7(NotificationsPermissionRequestActivity activity, PermissionDialogState state, NotificationsPermissionRequester.Screen screenToShow, Function0 onCancelClick, Function0 onConfirmClick, int changed, Composer composer, int force) {
        activity.ScreenContent(state, screenToShow, onCancelClick, onConfirmClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A null activity fails the Kotlin null check; otherwise the activity is handed to the
     * ActivityHelper field.
     */
    public void attachLifecycle(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.lifecycleObserver.attach(activity);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so the helper is attached before the base class's creation
        // logic runs.
        attachLifecycle(this);
        super.onCreate(bundle);
        // -1 is Activity.RESULT_OK and stays unless cancelAndFinish replaces it, so finishing
        // because the permission is already held reports success.
        setResult(-1);
        // If the permission is already granted, the activity finishes without setting content, so
        // nothing is drawn.
        if (isPermissionGranted()) {
            finishActivity();
        } else {
            // Content lambda: collects the navigation flow, builds dialog texts for the current
            // screen, and draws ScreenContent with remembered cancel and confirm callbacks.
            ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1934557543, true, new Function2() {
                private static Unit onCreate$lambda$11$lambda$10$lambda$8(NotificationsPermissionRequestActivity activity) {
                    activity.cancelAndFinish();
                    return Unit.INSTANCE;
                }

                private static Unit onCreate$lambda$11$lambda$10$lambda$9(NotificationsPermissionRequestActivity activity) {
                    activity.requestPermission();
                    return Unit.INSTANCE;
                }

                public final void content(Composer composer, int changed) {
                    // (changed & 3) == 2 means there is no force bit and nothing changed, so the
                    // whole body may be skipped.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1934557543, changed, -1, "com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity.onCreate.<anonymous> (NotificationsPermissionRequestActivity.kt:60)");
                        }
                        // collectAsState subscribes to the flow, so each new screen set in
                        // onResume recomposes this content.
                        State screenState = SnapshotStateKt.collectAsState(getNavigationState(), null, composer, 0, 1);
                        PermissionDialogState state = buildState((NotificationsPermissionRequester.Screen) screenState.getValue(), composer, 0);
                        NotificationsPermissionRequestActivity activity = NotificationsPermissionRequestActivity.this;
                        NotificationsPermissionRequester.Screen screenToShow = (NotificationsPermissionRequester.Screen) screenState.getValue();
                        composer.startReplaceGroup(-1268054609);
                        // The callback is rebuilt only on first composition or when the activity
                        // instance differs from the remembered one.
                        boolean cancelChanged = composer.changedInstance(NotificationsPermissionRequestActivity.this);
                        NotificationsPermissionRequestActivity cancelTarget = NotificationsPermissionRequestActivity.this;
                        Object cancelCallback = composer.rememberedValue();
                        if (cancelChanged || cancelCallback == Composer.Companion.getEmpty()) {
                            // Cancel path: canceled result, then finish.
                            cancelCallback = (Function0) () -> onCreate$lambda$11$lambda$10$lambda$8(cancelTarget);
                            composer.updateRememberedValue(cancelCallback);
                        }
                        Function0 onCancelClick = (Function0) cancelCallback;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-1268052880);
                        boolean confirmChanged = composer.changedInstance(NotificationsPermissionRequestActivity.this);
                        NotificationsPermissionRequestActivity confirmTarget = NotificationsPermissionRequestActivity.this;
                        Object confirmCallback = composer.rememberedValue();
                        if (confirmChanged || confirmCallback == Composer.Companion.getEmpty()) {
                            // Confirm path: asks the requester for the permission.
                            confirmCallback = (Function0) () -> onCreate$lambda$11$lambda$10$lambda$9(confirmTarget);
                            composer.updateRememberedValue(confirmCallback);
                        }
                        Function0 onConfirmClick = (Function0) confirmCallback;
                        composer.endReplaceGroup();
                        activity.ScreenContent(state, screenToShow, onCancelClick, onConfirmClick, composer, PermissionDialogState.$stable);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object p0, Object p1) {
                    content((Composer) p0, ((Number) p1).intValue());
                    return Unit.INSTANCE;
                }
            }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles the return from a permission prompt or settings page: once the permission is
        // granted, the activity closes.
        if (isPermissionGranted()) {
            finishActivity();
        }
        // Refresh the screen to show when the activity comes back to the foreground.
        if (!isFinishing()) {
            // This block is skipped when finishActivity has just run above, so an activity that is
            // closing does not recompute its screen.
            MutableStateFlow navigationState = getNavigationState();
            NotificationsPermissionRequester.Screen screen = getPermissionRequester().getScreenToShow(this);
            // A StateFlow ignores a value equal to its current one, so recomposition follows only
            // a real change of screen.
            navigationState.setValue(screen);
        }
    }

    /**
     * Draws the permission dialog. System back and the dialog's cancel button both run
     * onCancelClick, and the confirm button runs onConfirmClick. The dialog's content slot shows
     * ContentUnderText for screenToShow, with its click also wired to onConfirmClick. Null
     * arguments fail the Kotlin checks before any composition starts.
     */
    public final void ScreenContent(PermissionDialogState state, NotificationsPermissionRequester.Screen screenToShow, Function0 onCancelClick, Function0 onConfirmClick, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(screenToShow, "screenToShow");
        Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
        Intrinsics.checkNotNullParameter(onConfirmClick, "onConfirmClick");
        Composer restartComposer = composer.startRestartGroup(-211319633);
        // Changed flags use the Compose compiler's bit layout per parameter.
        if ((changed & 6) == 0) {
            // When bit 8 is set in changed, state is compared by identity (changedInstance);
            // otherwise it is compared by equality (changed).
            dirty = (((changed & 8) == 0 ? restartComposer.changed(state) : restartComposer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(screenToShow) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(onCancelClick) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onConfirmClick) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            // The receiver fills a fifth slot, so a different activity instance also prevents
            // skipping.
            dirty |= restartComposer.changedInstance(this) ? 16384 : 8192;
        }
        // 9363 masks the force bit plus the low bit of each of the five slots; it equals 9362 only
        // when every slot is marked unchanged (2, 16, 128, 1024, 8192) and no force bit is set.
        if ((dirty & 9363) != 9362 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-211319633, dirty, -1, "com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity.ScreenContent (NotificationsPermissionRequestActivity.kt:77)");
            }
            restartComposer.startReplaceGroup(-1150483470);
            // (dirty & 896) == 256 when onCancelClick was marked changed; the same test guards the
            // cancel callback below.
            boolean backChanged = (dirty & 896) == 256;
            Object backCallback = restartComposer.rememberedValue();
            if (backChanged || backCallback == Composer.Companion.getEmpty()) {
                backCallback = (Function0) () -> ScreenContent$lambda$3(onCancelClick);
                restartComposer.updateRememberedValue(backCallback);
            }
            Function0 onBack = (Function0) backCallback;
            restartComposer.endReplaceGroup();
            // The trailing 1 marks the first argument as defaulted, so BackHandler uses its
            // default enabled value rather than the false placeholder, and system back runs
            // onCancelClick.
            BackHandlerKt.BackHandler(false, onBack, restartComposer, 0, 1);
            restartComposer.startReplaceGroup(-1150479074);
            boolean cancelChanged = (dirty & 896) == 256;
            Object cancelCallback = restartComposer.rememberedValue();
            if (cancelChanged || cancelCallback == Composer.Companion.getEmpty()) {
                cancelCallback = (Function0) () -> ScreenContent$lambda$4(onCancelClick);
                restartComposer.updateRememberedValue(cancelCallback);
            }
            Function0 onDialogCancel = (Function0) cancelCallback;
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(-1150477473);
            // (dirty & 7168) == 2048 when onConfirmClick was marked changed.
            boolean confirmChanged = (dirty & 7168) == 2048;
            Object confirmCallback = restartComposer.rememberedValue();
            if (confirmChanged || confirmCallback == Composer.Companion.getEmpty()) {
                confirmCallback = (Function0) () -> ScreenContent$lambda$5(onConfirmClick);
                restartComposer.updateRememberedValue(confirmCallback);
            }
            Function0 onDialogConfirm = (Function0) confirmCallback;
            restartComposer.endReplaceGroup();
            // The final 8 marks the null fourth argument as defaulted, and (dirty & 14) forwards
            // state's change bits, since state is the first parameter in both calls.
            PermissionDialogKt.PermissionDialog(state, onDialogCancel, onDialogConfirm, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2008960954, true, new Function2() {
                private static Unit ScreenContent$lambda$7$lambda$6$lambda$5(Function0 onClick) {
                    onClick.invoke();
                    return Unit.INSTANCE;
                }

                public final void content(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 3) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2008960954, innerChanged, -1, "com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity.ScreenContent.<anonymous> (NotificationsPermissionRequestActivity.kt:86)");
                        }
                        NotificationsPermissionRequestActivity activity = NotificationsPermissionRequestActivity.this;
                        NotificationsPermissionRequester.Screen screen = screenToShow;
                        innerComposer.startReplaceGroup(-479321278);
                        // Here the callback is compared by equality through changed, unlike the
                        // identity checks in onCreate.
                        boolean clickChanged = innerComposer.changed(onConfirmClick);
                        Function0 confirmAction = onConfirmClick;
                        Object clickCallback = innerComposer.rememberedValue();
                        if (clickChanged || clickCallback == Composer.Companion.getEmpty()) {
                            clickCallback = (Function0) () -> ScreenContent$lambda$7$lambda$6$lambda$5(confirmAction);
                            innerComposer.updateRememberedValue(clickCallback);
                        }
                        Function0 onContentClick = (Function0) clickCallback;
                        innerComposer.endReplaceGroup();
                        // Passing 0 leaves ContentUnderText to work out its own change bits for
                        // both parameters.
                        activity.ContentUnderText(screen, onContentClick, innerComposer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object p0, Object p1) {
                    content((Composer) p0, ((Number) p1).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54), restartComposer, PermissionDialogState.$stable | 24576 | (dirty & 14), 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart re-runs ScreenContent with the original changed value plus the force
            // bit.
            scope.updateScope((nextComposer, force) -> ScreenContent$lambda$7(this, state, screenToShow, onCancelClick, onConfirmClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }
}
