package ads.consent;

import C5.e_2;

public interface ConsentFormListener {
   /**
    * error is null when the form closed without an error.
    */
   void onConsentFormResult(e_2 error);
}
