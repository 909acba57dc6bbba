/*
 * Holds the last loaded consent form, or null after a failed load. ConsentManager writes it and
 * reads it when queueing a form task.
 */
package ads.consent;

import app.consent.ConsentForm;

public final class ConsentFormStore {
      private ConsentForm consentForm;

      public final ConsentForm getConsentForm() {
         return this.consentForm;
      }

      public final void setConsentForm(ConsentForm consentForm) {
         this.consentForm = consentForm;
      }
   }
