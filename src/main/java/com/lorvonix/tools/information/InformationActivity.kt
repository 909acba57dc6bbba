/*
 * Shows a screen with a tab strip and a ViewPager that stay in sync in both directions. onCreate
 * binds the layout to a fresh InformationViewModel, sets up the toolbar with Up navigation and
 * then wires the pager. Swiping a page updates the tab strip and records the current page in the
 * view model, and tapping a tab moves the pager. Pressing Up finishes the activity.
 */
package com.lorvonix.tools.information

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import bindings.InformationBinding
import com.google.android.material.tabs.TabLayout
import info.InformationPagerAdapter
import info.InformationViewModel
import app.insets.applyPaddingFlags
import app.resources.IdIds
import resources.LayoutIds
import theme.ForcedNightActivity

class InformationActivity : ForcedNightActivity() {

    private lateinit var mBinding: InformationBinding
    /**
     * Nullable, but set first in onCreate, before the page listener that dereferences it is
     * attached.
     */
    private var viewModel: InformationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = InformationViewModel()
        mBinding = DataBindingUtil.setContentView<InformationBinding>(
            this@InformationActivity, LayoutIds.information_layout)
        mBinding.viewModel = viewModel

        val toolbar = findViewById<View>(IdIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        toolbar.applyPaddingFlags(left = true, right = true)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupViewPager()
    }

    private fun setupViewPager() {
        val tabs = findViewById<View>(IdIds.viewPager) as ViewPager
        tabs.adapter = InformationPagerAdapter(getSupportFragmentManager())
        tabs.addOnPageChangeListener(PageChangeListener(mBinding.tabLayout, this))
        // Replaces the tab strip's selection listener, so tapping tab N sets the pager to page N.
        mBinding.tabLayout.setOnTabSelectedListener(TabSelectionListener(tabs))
    }

    /**
     * Nested rather than inner, so it keeps an explicit activity reference to reach the view
     * model.
     */
    class PageChangeListener(
        layout: TabLayout,
        private val activity: InformationActivity): TabLayout.TabLayoutOnPageChangeListener(layout) {

        override fun onPageSelected(position: Int) {
            // Any exception from the tab strip update is swallowed, and the finally block still
            // records the page. The view model therefore follows swipes even if the tab strip does
            // not.
            try {
                super.onPageSelected(position)
            }
            catch (ex: java.lang.Exception) {
                // Do nothing
            } finally {
                activity.viewModel!!.setCurrentPage(position)
            }
        }
    }

    class TabSelectionListener(private val tabs: ViewPager): TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            tabs.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen, and the event is still passed on, so the return value is whatever
        // the superclass reports.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
