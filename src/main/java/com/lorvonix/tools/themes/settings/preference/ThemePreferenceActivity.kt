/*
 * Lets the user pick a color theme, a light/dark variant, a window background and color swapping,
 * with an optional live preview that repaints as the shared ThemeSettings model changes.
 * createIntent builds the launch intent: it carries the screen options plus a snapshot of the
 * stored preference values. onCreate seeds ThemeSettings from SharedPreferences, sets up the
 * preview, and then builds either a single color grid or a two-tab pager. A property callback
 * debounces theme-key and light/dark changes through a Handler, so that persistThemePreferences
 * writes them and recreates the activity after themeUpdateDelay. Leaving by back or Up compares
 * the current values with the launch snapshot and sends a local broadcast only when something
 * differs.
 */
package com.lorvonix.tools.themes.settings.preference

import animation.FadeAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import bits.BitUtil
import com.google.android.material.tabs.TabLayout
import databinding.ColorPageBinding
import databinding.ThemePreferenceBinding
import dialogs.BaseDialog
import dialogs.DialogLauncher
import app.insets.applyPaddingFlags
import java.lang.reflect.InvocationTargetException
import intent.launch.WebLinkLauncher
import navigation.NavigationInsets
import palette.ColorAdapter
import palette.ColorGridSpacing
import palette.ThemeDialog
import palette.ThemeSettings
import sample.DefaultPreviewView
import theme.ForcedNightActivity
import theming.ColorConfigurable as IThemedView
import themes.BR
import app.resources.DeviceUtil
import com.lorvonix.compass.R

/**
 * Implements BaseDialog.DialogListener so the dialog opened by showThemeDialog reports clicks
 * here. Of those callbacks, only onNeutralClick does anything.
 */
class ThemePreferenceActivity : ForcedNightActivity(), BaseDialog.DialogListener {

    /**
     * Assigned in onCreate by setContentView, and every use asserts non-null, so code that touches
     * it must run after that point.
     */
    private var binding: ThemePreferenceBinding? = null
    /**
     * The shared observable model: the color adapter, the appearance page binding, the preview
     * callback and the debounce callback all read or write this one instance.
     */
    private var themeSettings: ThemeSettings? = null
    /**
     * Delay in milliseconds between the last theme or light/dark change and the write to
     * preferences, read from the launch extras in onCreate.
     */
    private var themeUpdateDelay: Long = 0
    /**
     * Becomes true once the preview overlay text has been hidden and is saved across recreation,
     * so the overlay is not shown again after a rotation; back and Up reset it to false.
     */
    private var previewOverlayShown = false
    /**
     * Baseline theme key read from preferences in onCreate; after persistThemePreferences
     * recreates the activity, onCreate reads the new stored value, so the baseline follows what
     * was saved.
     */
    private var themeKey: String? = null
    /**
     * Baseline light/dark value paired with themeKey; both must match the model for a pending
     * update to be cancelled or skipped.
     */
    private var lightOrDark: Int = 0
    /**
     * Assigned by createColorRecyclerView, either directly or when the pager instantiates page 0;
     * onSaveInstanceState reads it unconditionally, so it must be assigned by then.
     */
    private lateinit var mColorRecycler: RecyclerView
    /**
     * Saved layout-manager state of the color grid, applied when the grid is next built.
     */
    private var recyclerState: Parcelable? = null
    /**
     * Scroll offset of the appearance tab, carried through saved state and applied by
     * restoreScrollPosition.
     */
    private var appearanceScroll: Int = 0


    /**
     * Falls back to 2 columns when there are no extras or the key is absent.
     */
    private val gridColumnCount: Int
        get() {
            val args = intent.extras
            return args?.getInt("gridColumnCount", 2) ?: 2
        }

    /**
     * Controls both whether setupPreview does anything and the 60/40 versus 100 weight split in
     * applyLayoutWeight.
     */
    fun isPreviewEnabled(): Boolean {
        val args = intent.extras
        return args?.getBoolean("hasPreview", false) ?: false
    }

    /**
     * Defaults to 1000 ms; createIntent always stores this extra as a Long, matching getLong here.
     */
    private fun getThemeUpdateDelay(): Long {
        val args = intent.extras
        return args?.getLong("themeUpdateDelay", 1000) ?: 1000
    }

    /**
     * True when BitUtil.countBits reports more than one for the light/dark or window-background
     * option masks, or when mainViewOptions is positive. For example, lightOrDarkOptions 0b011
     * counts 2 and selects the tabbed view, while 0b001 with the other two at one bit and 0 keeps
     * the single grid.
     */
    private val hasMultipleVariants: Boolean
        get() = (BitUtil.countBits(themeSettings!!.lightOrDarkOptions) > 1) || (BitUtil.countBits(themeSettings!!.windowBackgroundOptions) > 1) || themeSettings!!.mainViewOptions > 0

    /**
     * Created during construction, so it is bound to the main looper; it carries the debounced
     * update, the overlay hide and the scroll restore.
     */
    private val handler = Handler()

    /**
     * A single instance, so removeCallbacks can cancel whatever copy is pending before a new one
     * is posted.
     */
    private val updateRunnable = Runnable { persistThemePreferences(this) }


    /**
     * Without extra variants, only the grid is shown, with its own side padding; otherwise the
     * grid becomes the first page of a tabbed pager.
     */
    private fun createMainView(): View {
        val mainView = if (!hasMultipleVariants)
            createColorRecyclerView(true)
        else
            createTabbedView()

        applyLayoutWeight(mainView)

        return mainView
    }

    /**
     * onCreate calls this before setupPreview and before the views are built, so they see restored
     * values; onRestoreInstanceState later applies the same bundle again.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        previewOverlayShown = savedInstanceState.getBoolean("previewOverlayShown", false)
        recyclerState = savedInstanceState.getParcelable("colorRecycler")
        appearanceScroll = savedInstanceState.getInt("appearanceScroll")
    }

    /**
     * Only values that differ from the snapshot taken by createIntent are put in as extras, so a
     * receiver should treat a missing extra as unchanged. For example, if the launch light/dark
     * was 2 and is now 1 with all else equal, the broadcast carries only pref_theme_ld=1. When
     * nothing differs, no broadcast is sent.
     */
    private fun sendThemeChangedBroadcast() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val intent = Intent("com.lorvonix.tools.themes.intent.action.THEME_CHANGED")
        val initialIntent = getIntent()
        val initialThemeKey = initialIntent.getStringExtra("initialThemeKey")
        var valuesChanged = false
        // Kotlin's != compares the strings with equals and handles a null snapshot without
        // throwing.
        if (initialThemeKey != themeSettings!!.themeKey) {
            intent.putExtra("pref_theme", themeSettings!!.themeKey)
            valuesChanged = true
        }
        val initialLightOrDark = initialIntent.getIntExtra("initialLightOrDark", 0)
        if (initialLightOrDark != themeSettings!!.lightOrDark) {
            intent.putExtra("pref_theme_ld", themeSettings!!.lightOrDark)
            valuesChanged = true
        }
        val initialWindowBackground = initialIntent.getIntExtra("initialWindowBackground", 0)
        if (initialWindowBackground != themeSettings!!.windowBackground) {
            intent.putExtra("pref_theme_wnd_bkg", themeSettings!!.windowBackground)
            valuesChanged = true
        }
        val initialSwapColors = initialIntent.getBooleanExtra("initialViewSwapColors", false)
        if (initialSwapColors != themeSettings!!.swapColors) {
            intent.putExtra("pref_theme_mv_swap_colors", themeSettings!!.swapColors)
            valuesChanged = true
        }

        if (valuesChanged) {
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    private fun addMainView() {
        val mainView = createMainView()
        binding!!.mainContainer.addView(mainView)
    }

    /**
     * applySidePadding is false inside the pager, because createTabbedView already applies left
     * and right padding to the pager itself.
     */
    private fun createColorRecyclerView(applySidePadding: Boolean): View {
        mColorRecycler = RecyclerView(this)

        // Turning off clipping lets grid items scroll into the padded inset area instead of being
        // cut at the padding edge.
        mColorRecycler.setClipToPadding(false)
        if (applySidePadding)
            mColorRecycler.applyPaddingFlags(left = NavigationInsets.hasSideNavigation(this), right = true, bottom = true)
        else
            mColorRecycler.applyPaddingFlags(bottom = true)

        // A fixed id lets the framework match this view's saved view state across recreation.
        mColorRecycler.id = R.id.color_recycler

        mColorRecycler.setHasFixedSize(true)
        val columnCount = gridColumnCount
        mColorRecycler.layoutManager = GridLayoutManager(this, columnCount)
        val spaceSize = resources.getDimensionPixelSize(R.dimen.pref_theme_color_item_space)
        // The decoration gets the same column count as the layout manager, so the spacing lines up
        // with the grid.
        mColorRecycler.addItemDecoration(ColorGridSpacing(columnCount, spaceSize, false))

        // The adapter receives the shared themeSettings, the same instance the preview and the
        // debounce callback observe.
        mColorRecycler.adapter = ColorAdapter(this, themeSettings)
        // Restores the saved scroll position once the layout manager and adapter are both in
        // place.
        recyclerState?.let { state ->
            mColorRecycler.layoutManager!!.onRestoreInstanceState(state)
        }

        return mColorRecycler
    }

    private fun setupPreview() {
        if (!isPreviewEnabled())
            return

        val preview = binding!!.preview
        val previewView = binding!!.textPreview

        val previewLayoutParams = preview.layoutParams as LinearLayout.LayoutParams
        // Pairs with the 60 weight that applyLayoutWeight gives the main view, splitting the space
        // 40/60.
        previewLayoutParams.weight = 40f

        // With the default position 1, the overlay text loses its top alignment (removeRule on
        // tablets, addRule with 0 otherwise) and is pinned to the bottom instead.
        val headerPosition = intent.getIntExtra("previewHeaderPosition", 1)
        if (headerPosition == 1) {
            val layoutParams = previewView.layoutParams as RelativeLayout.LayoutParams
            if (DeviceUtil.isTablet())
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            else
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // The overlay text is shown only until hidePreviewOverlay runs 2000 ms later and sets
        // previewOverlayShown, so a later recreation skips it.
        if (!previewOverlayShown) {
            previewView.visibility = View.VISIBLE
            handler.postDelayed({ hidePreviewOverlay(this@ThemePreferenceActivity, previewView) }, 2000)
        }

        // These RelativeLayout params, which stretch the view from top to bottom, replace the
        // LinearLayout params used while padding is applied.
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        // Throws IllegalArgumentException when the configured class cannot be built or does not
        // implement the themed-view interface.
        val view = createPreviewView()

        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val padding = this.resources.getDimensionPixelSize(R.dimen.previewPadding)
        view.setPadding(padding, padding, padding, padding)
        view.applyPaddingFlags(left = true, right = NavigationInsets.hasSideNavigation(this), bottom = NavigationInsets.hasBottomNavigation(this))
        // The cast cannot fail here, because createPreviewView has already checked the interface.
        val themedView = view as IThemedView
        // Repaints only for themeKey and the two secondary/primary text-over-primary properties;
        // other property changes do not trigger a repaint from this callback.
        themeSettings!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.themeKey
                        || propertyId == BR.textColorPrimaryOverPrimary
                        || propertyId == BR.textColorSecondaryOverPrimary) {
                    applyThemeColors(themedView)
                }
            }
        })
        // The first paint, since the callback fires only on later changes.
        applyThemeColors(themedView)

        /* Show preview only if the preview view was created successfully. */
        preview.visibility = View.VISIBLE
        view.layoutParams = params
        // Index 0 makes the preview the first child, so it is drawn beneath the overlay text that
        // already sits in the container.
        preview.addView(view, 0)
    }

    /**
     * Pushes every color, the window background id and the swap flag from the model into the
     * preview, so one call fully resyncs it.
     */
    private fun applyThemeColors(themedView: IThemedView) {
        themedView.setColorPrimary(themeSettings!!.colorPrimary)
        themedView.setColorPrimaryDark(themeSettings!!.colorPrimaryDark)
        themedView.setColorPrimaryLight(themeSettings!!.colorPrimaryLight)
        themedView.setColorAccent(themeSettings!!.colorAccent)
        themedView.setTextColorPrimaryOverPrimary(themeSettings!!.textColorPrimaryOverPrimary)
        themedView.setTextColorPrimaryOverPrimaryDark(themeSettings!!.textColorPrimaryOverPrimaryDark)
        themedView.setTextColorPrimaryOverPrimaryLight(themeSettings!!.textColorPrimaryOverPrimaryLight)
        themedView.setTextColorPrimaryOverAccent(themeSettings!!.textColorPrimaryOverAccent)
        themedView.setBackgroundColorId(themeSettings!!.windowBackground)
        themedView.setTextColorSecondaryOverPrimary(themeSettings!!.textColorSecondaryOverPrimary)
        themedView.setTextColorSecondaryOverPrimaryDark(themeSettings!!.textColorSecondaryOverPrimaryDark)
        themedView.setTextColorSecondaryOverPrimaryLight(themeSettings!!.textColorSecondaryOverPrimaryLight)
        themedView.setTextColorSecondaryOverAccent(themeSettings!!.textColorSecondaryOverAccent)

        themedView.setSwapColors(themeSettings!!.swapColors)
    }

    /**
     * In landscape the main view gets width 0, so its weight divides the width; in portrait it
     * gets height 0, so the weight divides the height. The weight is 60 beside a preview (against
     * the preview's 40) and 100 alone.
     */
    private fun applyLayoutWeight(mainView: View) {
        val params: LinearLayout.LayoutParams
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        else
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        if (isPreviewEnabled())
            params.weight = 60f
        else
            params.weight = 100f
        mainView.layoutParams = params
    }

    /**
     * Builds a tab strip above a pager whose two pages are the color grid and the appearance
     * settings; the two listeners keep tab and page selection in step in both directions.
     */
    private fun createTabbedView(): View {
        val mainContainer = RelativeLayout(this)

        val tabLayout = TabLayout(this)
        tabLayout.applyPaddingFlags(left = NavigationInsets.hasSideNavigation(this), right = true)
        tabLayout.id = R.id.tab_layout
        // The tab order must match ThemePagerAdapter's positions: 0 is colors and 1 is settings.
        var tab = tabLayout.newTab()
        tab.setText(this.getString(R.string.pref_color_tab_colors))
        tabLayout.addTab(tab)
        tab = tabLayout.newTab()
        tab.setText(this.getString(R.string.pref_color_tab_settings))
        tabLayout.addTab(tab)
        val tabLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tabLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.layoutParams = tabLayoutParams
        mainContainer.addView(tabLayout)

        val pager = createPreviewPager() as ViewPager
        // This id replaces the theme_preference_pager id set in createPreviewPager, so the pager
        // ends up with R.id.pager.
        pager.id = R.id.pager
        val pagerParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // The BELOW rule depends on the tab_layout id assigned above.
        pagerParams.addRule(RelativeLayout.BELOW, R.id.tab_layout)
        pagerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        pager.layoutParams = pagerParams
        pager.applyPaddingFlags(left = NavigationInsets.hasSideNavigation(this), right = true)
        mainContainer.addView(pager)

        // Tapping a tab moves the pager; swiping calls select() on a tab that is already selected,
        // which only reaches the empty onTabReselected, so the sync does not loop.
        tabLayout.addOnTabSelectedListener(TabSelectionListener(pager))

        pager.addOnPageChangeListener(PageChangeListener(tabLayout))
        return mainContainer
    }

    /**
     * Returned as View, so createTabbedView casts it back to ViewPager.
     */
    private fun createPreviewPager(): View {
        val pager = ViewPager(this)
        pager.id = R.id.theme_preference_pager
        pager.currentItem = 0
        pager.adapter = ThemePagerAdapter()
        return pager
    }

    /**
     * Sends the broadcast before super finishes the activity, while themeSettings still holds the
     * final choices.
     */
    override fun onBackPressed() {
        previewOverlayShown = false
        sendThemeChangedBroadcast()
        super.onBackPressed()
    }

    /**
     * The order matters: the model is filled from preferences, saved state is restored, the
     * preview is built, the debounce callback is attached, and only then are the main views built
     * and bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        super.onCreate(savedInstanceState)
        setTitle(R.string.pref_category_theme)

        setReceiverPaused(true)

        binding = DataBindingUtil.setContentView<ThemePreferenceBinding>(this, R.layout.activity_theme_preference)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.applyPaddingFlags(left = true, right = true)

        val headerText = findViewById<TextView>(R.id.header_text)!!
        headerText.applyPaddingFlags(left = true, right = NavigationInsets.hasSideNavigation(this), bottom = NavigationInsets.hasBottomNavigation(this))

        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        themeSettings = ThemeSettings(this)

        // Availability masks default to 0, 1 and 0 when the launch intent does not carry them.
        themeSettings!!.lightOrDarkAvailability = intent.getIntExtra("lightOrDarkAvailability", 0)
        themeSettings!!.windowBackgroundAvailability = intent.getIntExtra("windowBackgroundAvailability", 1)
        themeSettings!!.mainViewPrefsAvailability = intent.getIntExtra("mainViewPrefsAvailability", 0)

        // The default 2 matches createIntent's snapshot default, so an unset preference compares
        // as unchanged.
        lightOrDark = prefs.getInt("pref_theme_ld", 2)
        themeSettings!!.lightOrDark = lightOrDark
        themeSettings!!.windowBackground = prefs.getInt("pref_theme_wnd_bkg", 0)
        themeSettings!!.swapColors = prefs.getBoolean("pref_theme_mv_swap_colors", false)

        // The activity cannot run without a stored theme key; it throws instead of guessing one.
        this.themeKey = prefs.getString("pref_theme", null) ?: throw RuntimeException("Theme preference not set.")
        themeSettings!!.themeKey = this.themeKey

        if (savedInstanceState != null)
            restoreState(savedInstanceState)

        setupPreview()

        themeUpdateDelay = getThemeUpdateDelay()
        // Debounces writes: with a 1000 ms delay, picking theme A and then theme B half a second
        // later cancels A's pending update, so only B is persisted 1000 ms after the last tap.
        // Returning to both baseline values cancels whatever is pending.
        themeSettings!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.themeKey) {
                    if (themeSettings!!.themeKey != themeKey) {
                        // The selected theme changed. Remove posted callbacks and post a new one with a small delay.
                        handler.removeCallbacks(updateRunnable)
                        handler.postDelayed(updateRunnable, themeUpdateDelay.toLong())
                    } else if (themeSettings!!.lightOrDark == lightOrDark) {
                        // The theme switched back to the one shown when the activity opened. Remove any pending update
                        // so that it is not applied unnecessarily.
                        if (themeSettings!!.themeKey == themeKey) // Also check that the values are the same as during the activity start.
                            handler.removeCallbacks(updateRunnable)
                    }
                } else if (propertyId == BR.lightOrDark) {
                    if (themeSettings!!.lightOrDark != lightOrDark) {
                        // The light/dark mode changed. Remove posted callbacks and post a new one with a small delay.
                        handler.removeCallbacks(updateRunnable)
                        handler.postDelayed(updateRunnable, themeUpdateDelay.toLong())
                    } else if (themeSettings!!.themeKey == themeKey) {
                        // The light/dark mode switched back to the one used when the activity opened. Remove any pending update
                        // so that it is not applied unnecessarily.
                        if (themeSettings!!.lightOrDark == lightOrDark) // Also check that the values are the same as during the activity start.
                            handler.removeCallbacks(updateRunnable)
                    }
                }
            }
        })

        // Must come after the model is filled, because createMainView reads the option fields
        // through hasMultipleVariants.
        addMainView()

        binding!!.themeSettings = themeSettings
    }

    /**
     * Handles Up the same way as back, then finishes explicitly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            previewOverlayShown = false
            sendThemeChangedBroadcast()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        restoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * If the appearance page is not currently inflated, the last restored offset is saved again,
     * so the value survives repeated rotations.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("previewOverlayShown", previewOverlayShown)
        outState.putParcelable("colorRecycler", mColorRecycler.layoutManager!!.onSaveInstanceState())
        outState.putInt("appearanceScroll", (findViewById<View>(R.id.appearance_scroll_container) as? NestedScrollView)?.scrollY ?: appearanceScroll)
        super.onSaveInstanceState(outState)
    }

    /**
     * Cancels the pending persist, so a change made less than themeUpdateDelay before the activity
     * stops is not written or recreated by updateRunnable.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(updateRunnable)
    }

    override fun onPositiveClick(tag: String) {}
    override fun onDismiss(tag: String) {}

    /**
     * The "tpd_" prefix matches the tags built by showThemeDialog; the full tag is passed on to
     * WebLinkLauncher.
     */
    override fun onNeutralClick(tag: String) {
        if (tag.startsWith("tpd_")) {
            val webLinkLauncher = WebLinkLauncher()
            webLinkLauncher.openLink(this, "tpProTheme", tag)
        }
    }

    override fun onDialogItemSelected(tag: String) {

    }

    /**
     * Setting the model fires the lightOrDark callback, which starts or cancels the debounced
     * persist.
     */
    fun setLightOrDark(lightOrDark: Int) {
        themeSettings!!.lightOrDark = lightOrDark
    }

    /**
     * When persisted is true, the value is written to preferences immediately. The model update
     * still fires the callback, so if the value differs from the onCreate baseline, the debounced
     * persist-and-recreate follows as well.
     */
    fun setLightOrDarkAndPersist(persisted: Boolean, lightOrDark: Int) {
        if (persisted) {
            themeSettings!!.lightOrDark = lightOrDark
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putInt("pref_theme_ld", lightOrDark)
            editor.apply()
        }
    }

    /**
     * Window background changes go through no debounce and are not written by
     * persistThemePreferences.
     */
    fun setWindowBackground(backgroundType: Int) {
        themeSettings!!.windowBackground = backgroundType
    }

    fun setWindowBackgroundAndPersist(persisted: Boolean, backgroundType: Int) {
        if (persisted) {
            themeSettings!!.windowBackground = backgroundType
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putInt("pref_theme_wnd_bkg", backgroundType)
            editor.apply()
        }
    }

    fun toggleSwapColors() {
        themeSettings!!.swapColors = !themeSettings!!.swapColors
    }

    /**
     * The argument is the new swap value itself and is always written, unlike the other persist
     * setters, which act only when their flag is true.
     */
    fun setSwapColorsAndPersist(persisted: Boolean) {
        themeSettings!!.swapColors = persisted
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putBoolean("pref_theme_mv_swap_colors", persisted)
        editor.apply()
    }

    /**
     * The dialog tag is "tpd_" plus the key; for example, key "ocean" gives "tpd_ocean", which
     * onNeutralClick recognizes.
     */
    fun showThemeDialog(id: Int, themeKey: String) {
        val dialogLauncher = DialogLauncher(this)
        dialogLauncher.show("tpd_" + themeKey, ThemeDialog.newInstance(
                this.getString(R.string.pref_theme_dialog_title),
                this.getString(R.string.pref_theme_dialog_message),
                this.getString(R.string.ok),
                this.getString(R.string.cancel),
                id,
                themeSettings!!.windowBackground,
                themeSettings!!.swapColors))
    }

    /**
     * The helpers below take the activity as a parameter so they can be called from the Handler
     * and the pager without capturing extra state.
     */
    companion object IntentFactory {
        /**
         * context must not be null: both the Intent constructor and the preference lookup
         * dereference it.
         */
        fun createIntent(context: Context?, preference: ThemePreference): Intent {
            val intent = Intent(context, ThemePreferenceActivity::class.java)
            intent.putExtra("gridColumnCount", preference.gridColumnCount)
            intent.putExtra("hasPreview", preference.hasPreview)
            intent.putExtra("previewClass", preference.previewClass)
            intent.putExtra("previewHeaderPosition", preference.previewHeaderPosition)
            intent.putExtra("themeUpdateDelay", preference.themeUpdateDelay.toLong())
            intent.putExtra("lightOrDarkAvailability", preference.lightOrDarkAvailability)
            intent.putExtra("windowBackgroundAvailability", preference.windowBackgroundAvailability)
            intent.putExtra("mainViewPrefsAvailability", preference.mainViewPrefsAvailability)

            /*
                Store the initial values so that broadcast can be sent later only if necessary.
             */
            val prefs = PreferenceManager.getDefaultSharedPreferences(context!!)
            // Snapshot of the stored values at launch; sendThemeChangedBroadcast compares against
            // these extras when the activity closes.
            intent.putExtra("initialThemeKey", prefs.getString("pref_theme", null))
            // The defaults mirror the ones onCreate uses, so an unset preference gives equal
            // snapshot and baseline values.
            intent.putExtra("initialLightOrDark", prefs.getInt("pref_theme_ld", 2))
            intent.putExtra("initialWindowBackground", prefs.getInt("pref_theme_wnd_bkg", 0))
            intent.putExtra("initialViewSwapColors", prefs.getBoolean("pref_theme_mv_swap_colors", false))

            return intent
        }

        /**
         * Writes only the theme key and light/dark value, then recreates the activity so the new
         * theme takes effect; the recreated onCreate reads the written values as its new baseline.
         */
        private fun persistThemePreferences(activity: ThemePreferenceActivity) {
            if (activity.themeSettings!!.themeKey == activity.themeKey
                    && activity.themeSettings!!.lightOrDark == activity.lightOrDark) /* May happen when the variant was changed manually and then switched back to the one that
                                                                                      was used when the activity opened. */
                return
            val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            editor.putString("pref_theme", activity.themeSettings!!.themeKey)
            editor.putInt("pref_theme_ld", activity.themeSettings!!.lightOrDark)
            editor.apply()

            ActivityCompat.recreate(activity)
        }

        /**
         * Sets the flag before hiding, so state saved during the fade already records the overlay
         * as shown. Without animations, the overlay is hidden immediately.
         */
        private fun hidePreviewOverlay(activity: ThemePreferenceActivity, preview: TextView) {
            activity.previewOverlayShown = true
            if (DeviceUtil.isAnimationEnabled()) {
                val duration = activity.resources.getInteger(R.integer.fade_duration)
                FadeAnimator(preview, true, duration).start(FadeAnimator.AnimationListener())
            } else {
                preview.visibility = View.GONE
            }
        }

        /**
         * Called through handler.post from instantiateItem, so it runs after the page has been
         * added to the pager.
         */
        private fun restoreScrollPosition(activity: ThemePreferenceActivity, binding: ColorPageBinding) {
            val scroll = binding.root.findViewById<NestedScrollView>(R.id.appearance_scroll_container)!!
            scroll.scrollY = activity.appearanceScroll
        }
    }

    /**
     * With no previewClass extra, DefaultPreviewView is used. Otherwise the class is loaded by
     * name and built through its public (Context) constructor. Every failure is rethrown as
     * IllegalArgumentException, and the result must implement the themed-view interface.
     */
    fun createPreviewView(): View {
        val args = this.intent.extras
        val previewClass = args?.getString("previewClass")
        val result: View
        if (previewClass == null)
            result = DefaultPreviewView(this)
        else {
            try {
                val c = Class.forName(previewClass)
                try {
                    // getConstructor finds only a public constructor whose single parameter type
                    // is exactly Context.
                    val ctor = c.getConstructor(Context::class.java)
                    try {
                        result = ctor.newInstance(this) as View
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        throw IllegalArgumentException(e.message)
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        throw IllegalArgumentException(e.message)
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                        throw IllegalArgumentException(e.message)
                    }

                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                    throw IllegalArgumentException("Not found appropriate constructor in class " + previewClass + ".")
                }

            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                throw IllegalArgumentException("Class " + previewClass + " not found.")
            }

        }
        // The default view passes through this check too, so any preview reaching setupPreview is
        // guaranteed to be themeable.
        if (result !is IThemedView)
            throw IllegalArgumentException(result.javaClass.name + " is not implementing IThemedView interface.")

        return result
    }

    /**
     * An inner class, so pages can reach the activity's themeSettings, handler and grid builder.
     * Exactly two pages, with positions matching the tab order.
     */
    private inner class ThemePagerAdapter : PagerAdapter() {

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) this@ThemePreferenceActivity.getString(R.string.pref_color_tab_colors) else this@ThemePreferenceActivity.getString(R.string.pref_color_tab_settings)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val page: View

            if (position == 0) {
                // Builds a fresh grid and reassigns mColorRecycler, so the field always points at
                // the most recently instantiated grid.
                page = createColorRecyclerView(false)
            } else {
                val inflater = LayoutInflater.from(this@ThemePreferenceActivity)
                // Inflated without attaching; the page is added to the collection once, further
                // down.
                val colorBinding = DataBindingUtil.inflate<ColorPageBinding>(inflater, R.layout.activity_theme_preference_appearance_tab, collection, false)
                colorBinding.setActivity(this@ThemePreferenceActivity)
                colorBinding.setThemeSettings(themeSettings)
                // Applies the bindings at once, so the page shows current values before the posted
                // scroll restore runs.
                colorBinding.executePendingBindings()
                val group = colorBinding.colorGroup

                group.setClipToPadding(false)
                group.applyPaddingFlags(bottom = true)

                handler.post { restoreScrollPosition(this@ThemePreferenceActivity, colorBinding) }
                page = group
            }

            collection.addView(page)

            return page
        }

        /**
         * Removes exactly the view returned by instantiateItem, since isViewFromObject treats the
         * page view itself as the key.
         */
        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        /**
         * Pages are their own key objects, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    /**
     * Moves the pager with smooth scrolling to the tapped tab's position; the other callbacks are
     * deliberately empty.
     */
    class TabSelectionListener(private val pager: ViewPager) : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.position
            pager.setCurrentItem(position, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }
    }

    /**
     * Selects the tab matching the new page; getTabAt returns null for a position with no tab, and
     * that case is skipped.
     */
    internal class PageChangeListener(private val tabLayout: TabLayout) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {
            val tab = tabLayout.getTabAt(position)
            tab?.select()
        }
    }
}
