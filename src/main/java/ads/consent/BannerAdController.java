/*
 * Places a banner AdView in a container and loads it only after ConsentManager reports that ads
 * may be requested, and can preload and show an interstitial for a placement id. setup sizes the
 * view and the container and creates the ConsentManager, so it must run before resume or destroy,
 * which use that manager. resume asks for a consent update and registers a connectivity receiver
 * that repeats the request when the network returns, and pause removes the receiver. Consent
 * results arrive in onConsentStatus, which loads the ad once and may run a pending runnable when a
 * form must be shown.
 */
package ads.consent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import admob.AdRequestFactory;
import admob.InterstitialAdManager;

import queue.QueueRepository;

import app.resources.DeviceUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BannerAdController {

   public static final Companion companion = new Companion();
   private final Activity activity;
   private final BannerType bannerType;
   private final ViewGroup adViewContainer;
   private final String adUnitId;
   private final AdView adView;
   /**
    * Null until setup. resume, destroy and the connectivity receiver all dereference it.
    */
   private ConsentManager consentManager;
   private final ConsentManager.ConsentListener consentListener;
   /**
    * Lazy AdSize, computed on the first getAdSize call, normally from setup. Width changes after
    * that are not picked up.
    */
   private final Lazy adSize;
   /**
    * Set by loadAd so the view is added and loaded at most once. Adding it again would throw,
    * because it would already have a parent.
    */
   private boolean adRequested;
   /**
    * Weakly held runnable, run when consent reports that a form is needed. A null or collected
    * reference is skipped.
    */
   private WeakReference pendingRunnable;
   private final ConsentFormStore consentFormRepository;
   private final QueueRepository queueRepository;
   /**
    * Keeps register and unregister paired, because unregistering a receiver that is not registered
    * throws IllegalArgumentException.
    */
   private boolean receiverRegistered;
   private final BroadcastReceiver connectivityReceiver;
   private final String placementId;

   public BannerAdController(
           Activity activity, String placementId, QueueRepository queueRepository, ConsentFormStore consentFormRepository, BannerType bannerType, ViewGroup adViewContainer, String adUnitId) {
      this.activity = activity;
      this.placementId = placementId;
      this.queueRepository = queueRepository;
      this.consentFormRepository = consentFormRepository;
      this.bannerType = bannerType;
      this.adViewContainer = adViewContainer;
      this.adUnitId = adUnitId;
      this.adView = new AdView(activity);
      // ConsentManager holds this listener only through a weak reference, so this field is what
      // keeps it reachable.
      this.consentListener = (canRequest, showForm) -> BannerAdController.onConsentStatus(this, canRequest, showForm);
      this.adSize = LazyKt.lazy(() -> BannerAdController.computeAdSize(this));
      // On each connectivity broadcast, it requests consent again if a network is connected or
      // connecting and no form is pending, so the request repeats once the network is back.
      this.connectivityReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            Object service = context.getSystemService("connectivity");
            ConnectivityManager manager = service instanceof ConnectivityManager ? (ConnectivityManager)service : null;
            if (manager != null) {
               NetworkInfo networkInfo = manager.getActiveNetworkInfo();
               boolean connected = networkInfo != null ? networkInfo.isConnectedOrConnecting() : false;
               if (connected && !BannerAdController.this.consentManager.isFormRequired()) {
                  BannerAdController.this.consentManager.requestConsentUpdate();
               }

            }
         }
      };
   }

   /**
    * Loads the banner on the first callback that allows ads, and later callbacks only reach the
    * form step. Example: (true, false) followed by (true, true) loads once and then runs the
    * pending runnable.
    */
   private static final void onConsentStatus(BannerAdController controller, boolean canRequestAds, boolean showConsentForm) {
      if (canRequestAds && !controller.adRequested) {
         controller.loadAd();
      }

      if (showConsentForm) {
         Reference runnableRef = controller.pendingRunnable;
         if (runnableRef != null) {
            Runnable runnable = (Runnable)runnableRef.get();
            if (runnable != null) {
               runnable.run();
            }
         }
      }
   }


   /**
    * Takes the ad view's laid-out width in pixels, or the window width when that is zero, converts
    * it to dp by dividing by density and truncating, then picks a size by banner type. Example:
    * 1080 px at density 2.75 gives 392 dp for the anchored adaptive size. FixedSizeNormal ignores
    * the width and gets AdSize.BANNER, and any other BannerType throws.
    */
   private static final AdSize computeAdSize(BannerAdController controller) {
      float adWidth = (float)controller.adView.getWidth();
      // The ad view has not been laid out yet, so fall back to the window width
      if (adWidth == 0.0F) {
         if (DeviceUtil.isWindowMetricsSupported()) {
            WindowMetrics metrics = controller.activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            // Where WindowMetrics is available, navigation bar and cutout insets are subtracted so
            // only the usable width counts. For example, bounds of 1080 minus insets of 0 and 48
            // gives 1032.
            Insets insetsIgnoringVisibility = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            adWidth = metrics.getBounds().width() - (insetsIgnoringVisibility.right + insetsIgnoringVisibility.left);
         } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            controller.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adWidth = (float)displayMetrics.widthPixels;
         }
      }

      int adDp = (int)(adWidth / controller.activity.getResources().getDisplayMetrics().density);
      BannerType type = controller.bannerType;
      if (type.equals(BannerType.AnchoredAdaptive.INSTANCE)) {
          return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(controller.activity, adDp);
      } else {
         if (type.equals(BannerType.FixedSizeNormal.INSTANCE)) {
             return AdSize.BANNER;
         } else {
             throw new NoWhenBranchMatchedException();
         }
      }
   }

   private final AdSize getAdSize() {
      return (AdSize)this.adSize.getValue();
   }

   /**
    * Marks the ad as requested before anything that could fail, centres it if it has FrameLayout
    * params, attaches it and starts the load. A NoClassDefFoundError from the load is printed and
    * swallowed, so the interstitial preload still runs.
    */
   private final void loadAd() {
      this.adRequested = true;
      ViewGroup.LayoutParams layoutParams = this.adView.getLayoutParams();
      FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams)layoutParams : null;
      if (params != null) {
         // Center the banner in its container
         params.gravity = 17;
      }

      if (params != null) {
         this.adView.setLayoutParams(params);
      }

      this.adViewContainer.addView(this.adView);
      AdRequest request = AdRequestFactory.INSTANCE.buildAdRequest(false);

      try {
         this.adView.loadAd(request);
      } catch (NoClassDefFoundError e) {
         e.printStackTrace();
      }

      // The interstitial is preloaded only when a placement id was given. The same id is used
      // later by showAd and showFullScreenAd.
      if (this.placementId != null) {
          InterstitialAdManager.getInstance(this.activity).load(this.activity, this.placementId);
      }

   }

   private final void registerReceiver() {
      if (!this.receiverRegistered) {
         IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
         this.activity.registerReceiver(this.connectivityReceiver, filter);
         this.receiverRegistered = true;
      }

   }

   private final void unregisterReceiver() {
      if (this.receiverRegistered) {
         this.activity.unregisterReceiver(this.connectivityReceiver);
         this.receiverRegistered = false;
      }

   }

   /**
    * Container height is set to the ad height in dp times density, so the layout reserves the
    * space before the ad loads. For example, AdSize.BANNER's 50 dp at density 3 gives 150 px. The
    * ConsentManager created last makes no request until resume.
    */
   public final void setup() {
      this.adView.setAdUnitId(this.adUnitId);
      this.adView.setAdSize(this.getAdSize());
      ViewGroup.LayoutParams containerParams = this.adViewContainer.getLayoutParams();
      containerParams.height = (int)((float)this.getAdSize().getHeight() * this.activity.getResources().getDisplayMetrics().density);
      this.adViewContainer.setLayoutParams(containerParams);
      this.consentManager = new ConsentManager(this.activity, this.consentFormRepository, this.consentListener, this.queueRepository);
   }

   public final void pause() {
      this.adView.pause();
      this.unregisterReceiver();
   }

   /**
    * Requests consent on every resume. ConsentManager ignores the request while an update is
    * running or a form is required.
    */
   public final void resume() {
      this.consentManager.requestConsentUpdate();
      this.adView.resume();
      this.registerReceiver();
   }

   /**
    * Finishes or dequeues any pending consent form task before the view is destroyed.
    */
   public final void destroy() {
      this.consentManager.disposeConsentForm();
      this.adView.destroy();
   }

   /**
    * Without a placement id, the callback fails at once with an AdError so the caller still hears
    * back. Otherwise the interstitial manager shows the ad and drives the callback.
    */
   public final void showFullScreenAd(FullScreenContentCallback listener) {
      if (this.placementId == null) {
         listener.onAdFailedToShowFullScreenContent(new AdError(99999, "No consent or interstitial ad", ""));
      } else {
         InterstitialAdManager.getInstance(this.activity).showWithCallback(this.placementId, this.activity, listener);
      }
   }

   /**
    * The silent counterpart of showFullScreenAd: it does nothing without a placement id.
    */
   public final void showAd() {
       if (placementId == null) return;
       InterstitialAdManager.getInstance(activity).show(placementId, activity);
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Closed set of banner kinds. Each is a singleton whose equals matches any instance of its
    * class, which the equals checks in computeAdSize depend on.
    */
   public interface BannerType {

      public final class AnchoredAdaptive implements BannerAdController.BannerType {
         public static final BannerAdController.BannerType.AnchoredAdaptive INSTANCE;

         static {
            INSTANCE = new BannerAdController.BannerType.AnchoredAdaptive();
         }

         private AnchoredAdaptive() {
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof BannerAdController.BannerType.AnchoredAdaptive)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 1248617836;
         }

         @Override
         public String toString() {
            return "AnchoredAdaptive";
         }
      }

      public final class FixedSizeNormal implements BannerAdController.BannerType {
         public static final BannerAdController.BannerType.FixedSizeNormal INSTANCE;

         static {
            INSTANCE = new BannerAdController.BannerType.FixedSizeNormal();
         }

         private FixedSizeNormal() {
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof BannerAdController.BannerType.FixedSizeNormal)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -965927462;
         }

         @Override
         public String toString() {
            return "FixedSizeNormal";
         }
      }
   }

}
