/*
 * Callback that receives a dismissed consent form's error, where null means none.
 */
package ads.consent;

import app.consent.FormError;

public interface ConsentFormListener {
   void onConsentFormResult(FormError error);
}
