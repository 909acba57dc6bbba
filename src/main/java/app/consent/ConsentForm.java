/*
 * Defines a consent form that shows itself over an Activity and reports its dismissal, with any
 * FormError, through a callback.
 */
package app.consent;

import android.app.Activity;

public interface ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
