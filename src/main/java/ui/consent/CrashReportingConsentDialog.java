/*
 * Non-cancelable dialog that asks the user to grant or deny crash-reporting consent. onAttach
 * creates a Koin fragment scope and gets the grant and deny use cases from it. onCreateView
 * inflates the binding, and onViewCreated then wires the buttons, fills the description, subtitle
 * and policy-link texts, and resizes the dialog. Either button sends Unit to its use case and
 * dismisses the dialog only when that use case calls back. The scope, the use cases and the
 * binding must be set in this lifecycle order before they are used.
 */
package ui.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import databinding.ConsentDialogBinding;

import dial.BaseDialog;
import dial.SensorEvent2;

import grant.GrantConsentUseCase;
import deny.DenyConsentUseCase;

import consent.Dimens;
import consent.Strings;
import consent.Styles;

import privacy.PrivacyUrls;

import app.dialog.DialogSizeKtKt;

import app.result.UnitEvent;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.koin.android.scope.AndroidScopeComponent;
import org.koin.androidx.scope.FragmentExtKt;
import org.koin.core.scope.Scope;

import java.util.Arrays;

public final class CrashReportingConsentDialog extends BaseDialog implements AndroidScopeComponent {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView, and getBinding throws if it is read before then.
     */
    private ConsentDialogBinding binding;
    /**
     * Taken from the fragment scope in onAttach, and reading it earlier throws an
     * uninitialized-property exception.
     */
    private GrantConsentUseCase grantCrashReportingConsentUseCase;
    /**
     * Set through setScope in onAttach, and getScope throws while it is still null.
     */
    public Scope scope;
    private DenyConsentUseCase notGrantCrashReportingConsentUseCase;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * No-argument constructor that the fragment framework needs to recreate the dialog, and an
     * instance built this way gets no config.
     */
    public CrashReportingConsentDialog() {
    }

    /**
     * Passes the SensorEvent2 to setConfig, which BaseDialog provides, before the dialog is shown.
     */
    public CrashReportingConsentDialog(SensorEvent2 config) {
        this();
        setConfig(config);
    }

    /**
     * Sends Unit to the grant use case and leaves the dialog open until its result callback runs.
     */
    private final void onGrantClick(View view) {
        GrantConsentUseCase grantConsentUseCase = this.grantCrashReportingConsentUseCase;
        if (grantConsentUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("grantCrashReportingConsentUseCase");
            grantConsentUseCase = null;
        }
        grantConsentUseCase.request(Unit.INSTANCE, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return CrashReportingConsentDialog.onGrantResult(CrashReportingConsentDialog.this, (UnitEvent) obj);
            }
        });
    }

    /**
     * Only null-checks the event and never inspects it, so every result closes the dialog.
     */
    private static final Unit onGrantResult(CrashReportingConsentDialog crashReportingConsentDialog, UnitEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        crashReportingConsentDialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Mirrors the grant path with the deny use case, and the dialog likewise stays open until the
     * callback.
     */
    private final void onDenyClick(View view) {
        DenyConsentUseCase denyConsentUseCase = this.notGrantCrashReportingConsentUseCase;
        if (denyConsentUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notGrantCrashReportingConsentUseCase");
            denyConsentUseCase = null;
        }
        denyConsentUseCase.request(Unit.INSTANCE, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return CrashReportingConsentDialog.onDenyResult(CrashReportingConsentDialog.this, (UnitEvent) obj);
            }
        });
    }

    private static final Unit onDenyResult(CrashReportingConsentDialog crashReportingConsentDialog, UnitEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        crashReportingConsentDialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    private final ConsentDialogBinding getBinding() {
        ConsentDialogBinding consentDialogBinding = this.binding;
        Intrinsics.checkNotNull(consentDialogBinding);
        return consentDialogBinding;
    }

    /**
     * Wires both buttons and fills the three texts. setCancelable(false) blocks dismissal by back
     * press or outside touch, so only the grant or deny callbacks close the dialog.
     */
    private final void setupViews() {
        getBinding().grantButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                CrashReportingConsentDialog.this.onGrantClick(view);
            }
        });
        getBinding().denyButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                CrashReportingConsentDialog.this.onDenyClick(view);
            }
        });
        setupDescription();
        setupSubtitle();
        setupLinks();
        setCancelable(false);
        // Resizing needs resources, so it is skipped when the fragment has no context.
        if (getContext() != null) {
            // getDimensionPixelOffset truncates the margin to whole pixels, so 24.7px becomes 24.
            DialogSizeKtKt.resizeDialog(this, getResources().getDimensionPixelOffset(Dimens.dialogMargin), null);
        }
    }

    /**
     * Wraps the policy label in an anchor to the PrivacyUrls address and puts it into the policy
     * format. The intro and that policy sentence then fill the two placeholders of the description
     * format. With a policy format such as "See %s.", this yields See <a href="URL">label</a>.
     */
    private final void setupLinks() {
        String string = getString(Strings.consentDescriptionFormat);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(Strings.consentIntro);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getString(Strings.policyFormat);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(Strings.policyLabel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        String strPolicyLink = String.format(string3, "<a href=\"" + new PrivacyUrls(contextRequireContext).getUrl() + "\">" + string4 + "</a>");
        Intrinsics.checkNotNullExpressionValue(strPolicyLink, "format(...)");
        TextView textView = getBinding().linksText;
        String strConsentDescription = String.format(string, string2, strPolicyLink);
        Intrinsics.checkNotNullExpressionValue(strConsentDescription, "format(...)");
        // The text is parsed as HTML so that the anchor becomes a clickable span and not literal
        // tags.
        textView.setText(Html.fromHtml(strConsentDescription));
        // Without LinkMovementMethod the link is drawn but taps on it do nothing.
        getBinding().linksText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The app name is the only format argument, passed as a one-element varargs array.
     */
    private final void setupDescription() {
        String string = getString(Strings.titleFormat);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textView = getBinding().descriptionText;
        String strFormat = String.format(string, Arrays.copyOf(new Object[]{getString(Strings.appName)}, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        textView.setText(strFormat);
    }

    private final void setupSubtitle() {
        String string = getString(Strings.subtitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        getBinding().subtitleText.setText(string);
    }

    /**
     * Throws an uninitialized-property exception if it is called before onAttach has set the
     * scope.
     */
    @Override
    public Scope getScope() {
        Scope scope = this.scope;
        if (scope != null) {
            return scope;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scope");
        return null;
    }

    @Override
    public void onCloseScope() {
        // Closing is left to Koin's default AndroidScopeComponent behaviour.
        AndroidScopeComponent.DefaultImpls.onCloseScope(this);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The scope must be set first, because both lookups below read it through getScope().
        setScope(FragmentExtKt.createFragmentScope(this, true));
        // Each attach resolves both use cases again from the new fragment scope.
        this.grantCrashReportingConsentUseCase = (GrantConsentUseCase) getScope().get(Reflection.getOrCreateKotlinClass(GrantConsentUseCase.class), null, null);
        this.notGrantCrashReportingConsentUseCase = (DenyConsentUseCase) getScope().get(Reflection.getOrCreateKotlinClass(DenyConsentUseCase.class), null, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title bar and uses the
        // consentDialog theme.
        setStyle(1, Styles.consentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        this.binding = ConsentDialogBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // setupViews runs here because it reads the buttons and texts through getBinding, which
        // needs the binding from onCreateView.
        setupViews();
    }

    /**
     * Called from onAttach, and a null scope is rejected at once.
     */
    public void setScope(Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "<set-?>");
        this.scope = scope;
    }
}
