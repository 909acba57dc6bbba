/*
 * Tracks ad consent through UserMessagingPlatform and tells a weakly held listener whether ads may
 * be requested and whether a form must be shown. requestConsentUpdate starts the chain, and the
 * info-update callback loads a form when one is available. The form-loaded callback then branches
 * on consent status and may enqueue an AdMobConsentForm on the QueueRepository, whose result
 * arrives in ConsentFormCallback. updateInProgress and formRequired gate new updates, and
 * notifyListener is where updateInProgress is usually cleared. The loaded form is shared through
 * ConsentFormStore.
 */
package ads.consent;

import app.consent.ConsentForm;
import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;
import app.consent.FormError;
import app.consent.UserMessagingPlatform;

import app.settings2.ConsentPreferences;

import queue.QueueRepository;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class ConsentManager {

   public static final Companion companion = new Companion();
   private final ConsentFormStore consentFormRepository;
   private final QueueRepository queueRepository;
   private final ConsentInformation consentInformation;
   /**
    * Context and listener are held weakly. Once either is collected, requests stop or
    * notifications are dropped.
    */
   private final WeakReference contextRef;
   private final WeakReference listenerRef;
   /**
    * Stays true from the start of an update until one of three things happens: notifyListener
    * runs, a form result with code 3 arrives, or queueing finds no context. While it is true,
    * requestConsentUpdate does nothing.
    */
   private boolean updateInProgress;
   private boolean canRequest;
   /**
    * While true, requestConsentUpdate does nothing and the banner's connectivity receiver skips
    * its request. It is cleared by a failed form load, by a form error, or by a status that takes
    * the default branch.
    */
   private boolean formRequired;
   /**
    * At most one form task exists at a time. disposeConsentForm clears this so a new task can be
    * queued.
    */
   private AdMobConsentForm consentFormTask;

    public ConsentManager(Context context, ConsentFormStore consentFormRepository, ConsentListener listener, QueueRepository queueRepository) {
        this.consentFormRepository = consentFormRepository;
        this.queueRepository = queueRepository;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        this.contextRef = new WeakReference<>(context);
        this.listenerRef = new WeakReference<>((Object)listener);
    }

    private final ConsentListener getListener() {
        return (ConsentListener)this.listenerRef.get();
    }

    private final Context getContext() {
        return (Context)this.contextRef.get();
    }

  /**
   * Loads the consent form for the current context and hands the outcome to onConsentFormLoaded or
   * onConsentFormLoadFailed. Without a context nothing happens and updateInProgress stays set.
   */
  private final void requestConsentInfo() {
      Context context = this.getContext();
      if (context == null) {
          return;
      }
      ConsentManager manager = this;
      UserMessagingPlatform.loadConsentForm(
              context,
               form -> onConsentFormLoaded(manager, form),

              loadError -> onConsentFormLoadFailed(manager, loadError)
      );

}

   /**
    * A task that was shown is finished through its watcher, while one not yet shown is removed
    * from the queue so it never appears. Either way the reference is dropped.
    */
   public final void disposeConsentForm() {
      if (this.consentFormTask != null) {
         if (this.consentFormTask.isShown()) {
            this.consentFormTask.notifyWatcher();
         } else {
            this.queueRepository.remove(this.consentFormTask);
         }

         this.consentFormTask = null;
      }

   }

   /**
    * Example: formRequired true and canRequest false give showForm true. When ads may be
    * requested, no form is asked for even if one is required.
    */
   private final void notifyListener() {
      this.updateInProgress = false;
      ConsentListener listener = this.getListener();
      if (listener == null) {
         return;
      }

      boolean showForm;
      if (this.formRequired && !this.canRequest) {
         showForm = true;
      } else {
         showForm = false;
      }

      listener.onConsentStatus(this.canRequest, showForm);
   }

   private final void clearFormRequired() {
      this.formRequired = false;
   }

   public final boolean isFormRequired() {
      return this.formRequired;
   }

   /**
    * Enqueues a task only when none exists and a form is stored. updateInProgress stays set until
    * the form's result reaches ConsentFormCallback, so overlapping updates are blocked while the
    * form waits in the queue.
    */
   private final void queueConsentForm() {
      if (this.getContext() == null) {
         this.updateInProgress = false;
      } else if (this.consentFormTask == null && this.consentFormRepository.getConsentForm() != null) {
          ConsentFormListener consentFormCallback = new ConsentFormCallback();
         ConsentForm form = this.consentFormRepository.getConsentForm();
         this.consentFormTask = new AdMobConsentForm(consentFormCallback, form);
         this.queueRepository.enqueue(this.consentFormTask);
      }

   }

    /**
     * Starts the chain only when no form is required and no update is running. Otherwise the call
     * is ignored, not deferred.
     */
    public final void requestConsentUpdate() {
        if (!this.formRequired && !this.updateInProgress) {
            this.clearFormRequired();
            Context context = this.getContext();
            if (context == null) {
                return;
            }

            this.updateInProgress = true;
            ConsentRequestParameters params = (new ConsentRequestParameters.ConsentRequestParametersBuilder()).setTagForUnderAgeOfConsent(false).build();
            ConsentManager manager = this;

            ConsentInformation information = this.consentInformation;
            // The stored context must be an Activity for this cast to succeed.
            Activity activity = (Activity)context;

            information.requestConsentInfoUpdate(
                activity,
                params,
                () -> onConsentInfoUpdated(manager),
                 error -> onConsentInfoUpdateFailed(manager, error)
             );
            // canRequestAds is read at once, before the callbacks fire. When it is already true,
            // the listener hears immediately and updateInProgress is cleared, so the banner can
            // load without waiting.
            this.canRequest = this.consentInformation.canRequestAds();
            if (this.canRequest) {
                notifyListener();
            }

        }
    }

    /**
     * Stores the form, then branches on the consent status code. One branch queues the form and
     * leaves notifying to its result, while the others set formRequired, refresh canRequest and
     * notify. The queueing branch and one notifying branch record true in ConsentPreferences, and
     * the rest record false.
     */
    private static void onConsentFormLoaded(ConsentManager manager, ConsentForm consentForm) {
        manager.consentFormRepository.setConsentForm(consentForm);

        boolean showForm = false;
        switch (manager.consentInformation.getConsentStatus()) {
            case 2:
                manager.queueConsentForm();
                showForm = true;
                break;

            case 3:
                manager.canRequest = manager.consentInformation.canRequestAds();
                manager.formRequired = true;
                manager.notifyListener();
                showForm = true;
                break;

            case 1:
                manager.formRequired = true;
                manager.canRequest = manager.consentInformation.canRequestAds();
                manager.notifyListener();
                break;

            default:
                manager.formRequired = false;
                manager.canRequest = manager.consentInformation.canRequestAds();
                manager.notifyListener();
        }

        if (manager.getContext() != null) {
            new ConsentPreferences(manager.getContext()).setConsentApplies(showForm);
        }
    }

    /**
     * Drops the stored form so no task can be queued from it, notifies the listener, then clears
     * any existing task.
     */
    private static void onConsentFormLoadFailed(ConsentManager manager, FormError formError) {
        manager.formRequired = false;
        manager.canRequest = manager.consentInformation.canRequestAds();
        manager.consentFormRepository.setConsentForm(null);
        manager.notifyListener();
        manager.disposeConsentForm();
    }

    /**
     * If a form is available, the chain continues into form loading. Otherwise the update ends
     * here.
     */
    private static void onConsentInfoUpdated(ConsentManager manager) {
        if (manager.consentInformation.isConsentFormAvailable()) {
            manager.requestConsentInfo();
        } else {
            manager.canRequest = manager.consentInformation.canRequestAds();
            manager.notifyListener();
        }
    }
    /**
     * Even on failure the listener is told canRequestAds, so ads can still load if the SDK allows
     * them.
     */
    private static void onConsentInfoUpdateFailed(ConsentManager manager, FormError formError) {
        manager.canRequest = manager.consentInformation.canRequestAds();
        manager.notifyListener();
    }

    public static final class Companion {
      private Companion() {
      }
   }


    /**
     * Receives whether ads may be requested and whether a form must be shown.
     */
    public interface ConsentListener {
        void onConsentStatus(boolean canRequest, boolean showForm);
    }

    /**
     * Receives the result of a shown form. Error code 3 skips the notification but still ends the
     * update, so later updates run. The task is always disposed afterward, and because it was
     * shown, its watcher is finished.
     */
    public final class ConsentFormCallback implements ConsentFormListener {
        @Override
        public void onConsentFormResult(FormError error) {
            // Example of a clean dismissal: formRequired becomes true, so the listener gets
            // showForm true only if canRequestAds is still false.
            ConsentManager.this.canRequest = ConsentManager.this.consentInformation.canRequestAds();
            if (error == null) {
                ConsentManager.this.formRequired = true;
                ConsentManager.this.notifyListener();
            } else {
                ConsentManager.this.formRequired = false;
                if (error.getCode() != 3) {
                    ConsentManager.this.notifyListener();
                } else {
                    ConsentManager.this.updateInProgress = false;
                }
            }
            ConsentManager.this.disposeConsentForm();
        }
    }

}
