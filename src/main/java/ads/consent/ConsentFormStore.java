package ads.consent;

import C5.b_2;

/**
 * Holds the most recently loaded form. It is set to null when loading fails.
 */
public final class ConsentFormStore {
      private b_2 consentForm;

      public final b_2 getConsentForm() {
         return this.consentForm;
      }

      public final void setConsentForm(b_2 consentForm) {
         this.consentForm = consentForm;
      }
   }
