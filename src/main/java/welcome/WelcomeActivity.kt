/*
 * Shows a welcome screen with privacy and terms links, stores acceptance in shared preferences and
 * then hands over to a main activity supplied by the subclass. If an earlier acceptance is found
 * when the activity is created, it finishes straight away without building any layout. Otherwise
 * the accept and continue buttons stay hidden until the text has been scrolled near its end. That
 * check runs on every scroll change and once after the first layout, so content short enough to
 * fit on screen also reveals them. Pressing accept saves the stored value, starts the main
 * activity and finishes.
 */
package welcome

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.AutoThemeResolver
import com.lorvonix.tools.ui.widgets.ScrollViewEx
import app.resources.DisplayUtils
import app.resources.IdIds
import app.resources.LayoutListenerUtils
import app.resources.MenuIds
import app.resources.StringIds
import app.insets.applyPaddingFlags
import theme.ForcedNightActivity

abstract class WelcomeActivity : ForcedNightActivity(), ScrollViewEx.ScrollListener {
    private lateinit var moreButton: Button
    private lateinit var acceptButton: Button
    private lateinit var scrollView: ScrollViewEx
    private lateinit var scrollHint: View
    private lateinit var continueButton: Button
    /**
     * Once set, this stops checkBottomReached from toggling the buttons again.
     */
    private var bottomReached = false

    private fun setButtonsVisible(visible: Boolean) {
        acceptButton.visibility = if (visible) View.VISIBLE else View.GONE
        continueButton.visibility = if (visible) View.VISIBLE else View.GONE
        moreButton.visibility = if (visible) View.GONE else View.VISIBLE
        scrollHint.visibility = if (visible) View.GONE else View.VISIBLE
        // This is set even when visible is false, so after any call the bottom check never runs
        // setButtonsVisible again.
        bottomReached = true
    }

    private fun finishIfReady() {
        if (canFinishWelcome()) {
            finish()
        }
    }

    private fun isAccepted(): Boolean {
        val prefs = getSharedPreferences("spWelcomeScreen", MODE_PRIVATE)
        // A missing entry reads as -1, which is below the required version of 0, so the screen is
        // accepted only after saveAcceptance has stored a value.
        val value = prefs.getInt("accepted", -1)
        return value >= getRequiredVersion()
    }

    private fun saveAcceptance() {
        val prefs = getSharedPreferences("spWelcomeScreen", MODE_PRIVATE)
        // The stored number is whatever AutoThemeResolver.resolve returns, and isAccepted later
        // compares it with getRequiredVersion.
        val version = AutoThemeResolver(this).resolve()
        prefs.edit().apply {
            putInt("accepted", version)
            commit()
        }
    }

    /**
     * This is not open, so the threshold is always 0 and cannot be overridden.
     */
    protected fun getRequiredVersion(): Int = 0

    /**
     * Subclasses name the activity that is started when the welcome flow ends.
     */
    protected abstract fun getMainActivityClass(): Class<*>

    // Opens the main screen, after which the welcome screen finishes.
    protected open fun canFinishWelcome(): Boolean {
        startActivity(Intent(this, getMainActivityClass()))
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReceiverPaused(true)
        // Returning before setContentView means none of the view fields are initialised on this
        // path.
        if (isAccepted()) {
            finishIfReady()
            return
        }
        setContentView(MenuIds.welcomeScreen)

        findViewById<View>(IdIds.scrollView).applyPaddingFlags(
            left = true,
            top = true,
            right = true
        )
        findViewById<View>(IdIds.bottomPanel).applyPaddingFlags(
            left = true,
            right = true,
            bottom = true
        )

        val textView: TextView = findViewById(IdIds.privacyNoticeText)
        val textView2: TextView = findViewById(IdIds.termsNoticeText)
        val autoTheme = AutoThemeResolver(this)
        val url = "<a href=\"${autoTheme.privacyUrl()}\">${getString(StringIds.privacyPolicy)}</a>"
        // The privacy notice string is formatted with one argument, the privacy link.
        val text = String.format(getString(StringIds.privacyNotice), url)
        textView.text = Html.fromHtml(text)
        textView.movementMethod = LinkMovementMethod.getInstance()

        val privacyUrl = "<a href=\"${autoTheme.privacyUrl()}\">${getString(StringIds.privacyPolicy)}</a>"
        val termsUrl = "<a href=\"${autoTheme.termsUrl()}\">${getString(StringIds.termsOfUse)}</a>"
        // The arguments go in the order terms link first, then privacy link, and this has to match
        // the placeholders in the termsNotice string.
        val text2 = String.format(getString(StringIds.termsNotice), termsUrl, privacyUrl)
        textView2.text = Html.fromHtml(text2)
        textView2.movementMethod = LinkMovementMethod.getInstance()

        // This must run after the HTML text has been set, because it rewrites the URLSpans that
        // Html.fromHtml created.
        replaceLinks(textView)
        replaceLinks(textView2)

        acceptButton = findViewById<Button>(IdIds.acceptButton).apply {
            setOnClickListener { accept(it) }
        }
        continueButton = findViewById(IdIds.continueButton)

        moreButton = findViewById(IdIds.moreButton)
        scrollHint = findViewById(IdIds.scrollHint)
        scrollView = findViewById<ScrollViewEx>(IdIds.scrollView).apply {
            setScrollViewListener(this@WelcomeActivity)
        }

        val relativeLayout = findViewById<RelativeLayout>(IdIds.rootLayout)
        val layoutListener = GlobalLayoutListener(relativeLayout, this)
        relativeLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun replaceLinks(textView: TextView) {
        val spanned = SpannableString(textView.text)
        val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in spans) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            spanned.removeSpan(span)
            // The replacement span covers the same range with flags 0 and keeps the URL, so only
            // the underline is dropped.
            spanned.setSpan(NoUnderlineUrlSpan(span.url), start, end, 0)
        }
        textView.text = spanned
    }

    private inner class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    // Shows the accept buttons once the content is scrolled to within 10dp of its end
    private fun checkBottomReached(scrollView: ScrollViewEx) {
        val child = scrollView.getChildAt(scrollView.childCount - 1)
        // For example, with a last child bottom of 1500, a viewport of 800 and scrollY 690, diff
        // is 10. At density 2.0 the threshold is 20 px, so the buttons appear.
        val diff = (child.bottom - (scrollView.height + scrollView.scrollY)).toFloat()
        val metrics = DisplayUtils.getMetrics(this)
        if (diff <= 10 * metrics.density && !bottomReached) {
            setButtonsVisible(true)
        }
    }

    fun accept(view: View?) {
        saveAcceptance()
        finishIfReady()
    }

    fun close(view: View?) {
        finish()
    }

    override fun onScrollChanged2(
        scrollView: ScrollViewEx,
        scrollX: Int,
        scrollY: Int,
        prevScrollX: Int,
        prevScrollY: Int
    ) {
        checkBottomReached(scrollView)
    }

    fun more(view: View?) {
        // This scrolls by 95% of the viewport, leaving 5% overlap; a 1000 px view moves 950 px.
        scrollView.smoothScrollBy(0, (scrollView.height * 0.95).toInt())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // close calls finish after the default back handling.
        close(null)
    }

    private class GlobalLayoutListener(
        private val layout: RelativeLayout,
        private val activity: WelcomeActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The listener removes itself first, so the bottom check runs only after the first
            // global layout pass.
            LayoutListenerUtils.removeLayoutListener(layout.viewTreeObserver, this)
            activity.checkBottomReached(activity.scrollView)
        }
    }

    companion object
}
