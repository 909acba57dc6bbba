// Stand-in for the UMP consent SDK's internals (the consent SDK and its consent server are not here),
// behind app.consent.UserMessagingPlatform. It keeps the consent status and the form availability as
// its own state in SharedPreferences: "not required" and no form unless setConsentState sets them
// (only a test's own call does). It shows no form: a shown form is dismissed at once and the status
// stays as it was.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.consent.ConsentForm;
import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;
import app.consent.UserMessagingPlatform;

public final class zza implements ConsentInformation, ConsentForm {
    private static final int NOT_REQUIRED = 1;
    private static final int REQUIRED = 2;
    private static final int OBTAINED = 3;

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    private zza(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE);
    }

    public static zza zza(Context context) {
        return new zza(context);
    }

    /** Sets the stand-in's consent status (0 unknown, 1 not required, 2 required, 3 obtained) and form availability. */
    public void setConsentState(int status, boolean formAvailable) {
        prefs.edit().putInt("status", status).putBoolean("form", formAvailable).commit();
    }

    public ConsentInformation zzb() {
        return this;
    }

    public zza zzc() {
        return this;
    }

    /** Loads the consent form. */
    public void zzb(UserMessagingPlatform.OnConsentFormLoadSuccessListener success, UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        main.post(() -> success.onConsentFormLoadSuccess(this));
    }

    /** Shows the privacy options form on the activity. */
    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        show(activity, listener);
    }

    @Override
    public void show(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        main.post(() -> listener.onConsentFormDismissed(null));
    }

    @Override
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    @Override
    public int getConsentStatus() {
        return prefs.getInt("status", NOT_REQUIRED);
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        int status = getConsentStatus();
        return status == REQUIRED || status == OBTAINED ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return prefs.getBoolean("form", false);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        main.post(success::onConsentInfoUpdateSuccess);
    }
}
