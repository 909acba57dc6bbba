/*
 * Exposes static entry points for consent. Each resolves the shared object from zza.zza with the
 * given context and delegates to it: zzb() supplies the ConsentInformation, and zzc() receives
 * form load and show requests. The nested interfaces are the success and failure callbacks for
 * loading a form.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

public abstract class UserMessagingPlatform {

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener, OnConsentFormLoadFailureListener onConsentFormLoadFailureListener) {
        zza.zza(context).zzc().zzb(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
    }

    public static void showConsentForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        // The activity is passed twice: once to look up the shared object, and once as the host
        // the form is shown in.
        zza.zza(activity).zzc().zze(activity, onConsentFormDismissedListener);
    }
}
