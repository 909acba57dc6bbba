/*
 * Adds a banner ad controller to the compass main screen and shows full-screen ads before some
 * drawer destinations. onCreate builds the BannerAdController from the ad container, string
 * resources, the settings repository and a lazily resolved ConsentFormStore, then calls setup.
 * Pause, resume and destroy are passed on to the controller. Drawer items 2000 and 2002 first show
 * a full-screen ad. AdDismissCallback then continues the navigation whether the ad was dismissed
 * or failed to show. onCreate also schedules a handwrite job.
 */
package com.lorvonix.compass.main

import ads.consent.BannerAdController
import ads.consent.ConsentFormStore
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.lorvonix.compass.settings.CompassFreeSettingsActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.navigation.NavigationView
import handwrite.HandwriteScheduler
import app.insets.applyMargin
import navdrawer.AdsNavDrawerManager
import navigation.DrawerPresenter
import org.koin.android.ext.android.getKoin
import queue.QueueRepository
import res.StringIds
import res.ViewIds

class MainActivityChild : CompassMainActivity() {

    /**
     * Assigned in onCreate, so any callback that uses it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adsDelegate: BannerAdController
    /**
     * Resolved from Koin on first access, which happens in onCreate.
     */
    private val model: ConsentFormStore by lazy {
        getKoin().get()
    }

    override fun onFragmentAttached(tag: String) {
        super.onFragmentAttached(tag)
    }

    override fun onFragmentDetached(tag: String) {
        super.onFragmentDetached(tag)
    }

    /**
     * The cast holds only while drawerPresenter is the AdsNavDrawerManager built by
     * createDrawerPresenter below.
     */
    override fun onFragmentSelected(tag: String) {
        super.onFragmentSelected(tag)
        (drawerPresenter as AdsNavDrawerManager).onFragmentSelected(this, tag)
    }

    override fun createDrawerPresenter(drawer: DrawerLayout, navView: NavigationView): DrawerPresenter {
        return AdsNavDrawerManager(this, drawer, navView, null)
    }

    override fun onNavItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // Settings (2000) and item 2002 are handled once the full-screen ad is gone
            2000, 2002 -> {
                adsDelegate.showFullScreenAd(AdDismissCallback(item.itemId, this, item))

                // The drawer closes at once, while navigation waits for the ad callback.
                binding!!.drawerLayout.closeDrawer(GravityCompat.START)

                // Returns true so the event counts as handled, even though the real navigation
                // happens later.
                true
            }
            else -> { super.onNavItemSelected(item) }
        }
    }

    override fun onTagChanged(tag: String) {
        super.onTagChanged(tag)
    }

    /**
     * Both outcomes lead into proceed, so the chosen item still opens when no ad can be shown.
     */
    inner class AdDismissCallback(
        private val itemId: Int,
        private val child: MainActivityChild,
        private val item: MenuItem
    ): FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() { proceed() }
        override fun onAdFailedToShowFullScreenContent(p0: AdError) { proceed() }

        private fun proceed() {
            if (itemId == 2000) {
                val intent = Intent(child, CompassFreeSettingsActivity::class.java)
                child.startActivity(intent)
            } else {
                // Calls the parent's handler directly, which skips this class's override and
                // avoids showing the ad again.
                super@MainActivityChild.onNavItemSelected(item)
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        val adView = findViewById<ViewGroup>(ViewIds.ad_container)
        val adUnitId = getString(StringIds.ad_view_unit_main_activity)
        val queueRepository: QueueRepository = getSettingsRepository()
        val consentFormStore = model
        val adType = BannerAdController.BannerType.AnchoredAdaptive.INSTANCE
        val placementId = getString(StringIds.ad_view_placement_id_main)

        // adView!! throws if the layout has no ad_container view.
        val adBuilder = BannerAdController(
            this, placementId, queueRepository, consentFormStore, adType, adView!!, adUnitId)
        adsDelegate = adBuilder

        adView.applyMargin(left = true, right = true)

        adBuilder.setup()

        HandwriteScheduler(this, periodicAskManager)
            .scheduleHandwriteJob()
    }

    override fun onDestroy() {
        // Releases the ad controller before the superclass tears down the activity.
        adsDelegate.destroy()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The event is not consumed here, so the superclass still receives the item after the
            // ad request.
            ViewIds.action_show_ad -> adsDelegate.showAd()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        adsDelegate.pause()
    }

    override fun onResume() {
        super.onResume()
        adsDelegate.resume()
    }
}
