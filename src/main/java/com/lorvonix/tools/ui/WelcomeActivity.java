/*
 * Shows an agreement screen and closes itself at once when the stored acceptance already meets
 * getAcceptedVersion. Otherwise it shows text with clickable, underline-free links and keeps the
 * accept and cancel buttons hidden behind a More button until the content has been scrolled to
 * within ten density-scaled pixels of its end. That check runs once after the first layout, for
 * content that already fits, and again on every scroll. Accepting stores the app's version code in
 * a private preferences file and then finishes if isDismissAllowed permits.
 */
package com.lorvonix.tools.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.compass.R;
import com.lorvonix.tools.MeasuringHelper;
import com.lorvonix.tools.SystemVersion;
import com.lorvonix.tools.ui.widgets.ScrollViewEx;

/*
Display introductory screen.
 */
public class WelcomeActivity extends com.lorvonix.compass.activity.BaseActivity implements ScrollViewEx.ScrollListener {

    private ScrollViewEx scrollView;
    private View placeHolderView;
    private Button cancelButton;
    private Button acceptButton;
    private Button moreButton;
    /**
     * Set once accept mode is shown, so later layout or scroll checks leave the buttons alone.
     */
    private boolean bottomReached = false;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (isAccepted()) {

            // Dialog is accepted, nothing to do
            finishIfAllowed();
        } else {

            setContentView(R.layout.welcome);

            TextView textViewDataMessage = (TextView) findViewById(R.id.textViewDataMessage2);
            TextView textViewAgree = (TextView) findViewById(R.id.textViewAgree);

            // String.format puts the anchor markup into the resource's placeholder, Html.fromHtml
            // turns it into URLSpans, and LinkMovementMethod lets taps on them open the link.
            textViewDataMessage.setText(Html.fromHtml(String.format(getResources().getString(R.string.welcome_data_message2),
                    "<a href=\"http://www.vendor.example/privacy-policy.html\">" + getResources().getString(R.string.privacy_policy) + "</a>")));
            textViewDataMessage.setMovementMethod(LinkMovementMethod.getInstance());

            // Display EULA and privacy policy as clickable links
            textViewAgree.setText(Html.fromHtml(String.format(getResources().getString(R.string.welcome_agree),
                    "<a href=\"http://www.vendor.example/eula.html\">" + getResources().getString(R.string.eula) + "</a>",
                    "<a href=\"http://www.vendor.example/privacy-policy.html\">" + getResources().getString(R.string.privacy_policy) + "</a>")));
            textViewAgree.setMovementMethod(LinkMovementMethod.getInstance());

            // Remove underlines in TextViews
            removeUrlUnderlines(textViewDataMessage);
            // Both calls must follow setText, because they rebuild the spans of the text already
            // set on each view.
            removeUrlUnderlines(textViewAgree);

            acceptButton = (Button) findViewById(R.id.btnAccept);
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accept(v);
                }
            });

            cancelButton = (Button) findViewById(R.id.btnClose);
            moreButton = (Button) findViewById(R.id.btnMore);

            placeHolderView = findViewById(R.id.viewPlaceHolder);

            scrollView = (ScrollViewEx) findViewById(R.id.scrollContent);
            scrollView.setScrollViewListener(this);

            final RelativeLayout panel = (RelativeLayout) findViewById(R.id.panelWindow);

            // Runs after the panel is laid out, so text short enough to fit without scrolling
            // still switches to accept mode.
            panel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // The listener removes itself so it runs only once;
                    // removeOnGlobalLayoutListener exists only from Jelly Bean, so older versions
                    // use the older method name.
                    if(SystemVersion.isJellyBeanOrLater()) { // Android version greater than or equal to Jelly Bean
                        panel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    else {
                        panel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    checkScrolledToBottom(scrollView);
                }
            });
        }
    }

    /**
     * Subclasses can return false to keep the screen open after acceptance or when it was already
     * accepted.
     */
    protected boolean isDismissAllowed() {

        return true;
    }

    /**
     * The version compared with the stored one; with 0, any saved version code of 0 or more counts
     * as accepted.
     */
    protected int getAcceptedVersion() {

        return 0;
    }

    private void finishIfAllowed() {

        if (isDismissAllowed()) {
            finish();
        }
    }

    /*
    Accept click event.
     */
    public void accept(View view) {

        // The acceptance is written before finishing, so isAccepted sees it on the next launch.
        saveAcceptance();
        finishIfAllowed();
    }

    /*
    Cancel click event.
     */
    public void close(View view) {

        finish();
    }

    /*
    More button click event.
     */
    public void more(View view) {

        // Scrolls by 95% of the visible height, e.g. 760 pixels for an 800-pixel view, keeping a
        // small overlap with the previous page.
        scrollView.smoothScrollBy(0, (int) (0.95 * scrollView.getHeight()));
    }

    private boolean isAccepted() {

        SharedPreferences preferences = getSharedPreferences("spWelcomeScreen", 0);

        // Nothing stored reads as -1, which is below the returned 0, so a first launch shows the
        // screen.
        return preferences.getInt("accepted", -1) >= getAcceptedVersion();
    }

    private void saveAcceptance() {

        SharedPreferences preferences = getSharedPreferences("spWelcomeScreen", 0);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("accepted",
                new com.lorvonix.compass.info.AppInfo().getVersionCode(this));
        // commit writes synchronously, so the value is stored before finishIfAllowed runs.
        editor.commit();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // close finishes the activity after the default back handling.
        close(null);
    }

    /*
    Remove underlines from links in a TextView.
     */
    private void removeUrlUnderlines(TextView textView) {

        // The text is copied into a SpannableString so its spans can be swapped and the result set
        // back.
        Spannable spanText = new SpannableString(textView.getText());

        for (URLSpan span : spanText.getSpans(0, spanText.length(), URLSpan.class)) {
            int start = spanText.getSpanStart(span);
            int end = spanText.getSpanEnd(span);
            spanText.removeSpan(span);
            // The replacement keeps the original URL and the same start and end, with flags 0.
            span = new URLSpanNoUnderline(span.getURL());
            spanText.setSpan(span, start, end, 0);
        }
        textView.setText(spanText);
    }

    @Override
    public void onScrollChanged2(ScrollViewEx scrollViewParam, int x, int y, int oldX, int oldY) {

        checkScrolledToBottom(scrollViewParam);
    }

    private void checkScrolledToBottom(ScrollViewEx scrollViewParam) {

        // Check if scrolled to bottom
        if (scrollViewParam.getChildAt(scrollViewParam.getChildCount() - 1).getBottom()
                - (scrollViewParam.getHeight() + scrollViewParam.getScrollY())
                <= MeasuringHelper.getDisplayMetrics(this).density * 10 && bottomReached == false) {
            // The distance left is the last child's bottom minus the viewport's bottom edge; with
            // density 2, a child bottom of 2000, height 800 and scrollY 1185 it is 15, within the
            // 20-pixel limit, so accept mode is set, once only.
            setAcceptMode(true);
        }
    }

    private void setAcceptMode(boolean shouldAccept) {

        // Accept mode shows accept and cancel and hides More and the placeholder; bottomReached
        // becomes true whatever the argument.
        acceptButton.setVisibility(shouldAccept ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(shouldAccept ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(shouldAccept ? View.GONE : View.VISIBLE);
        placeHolderView.setVisibility(shouldAccept ? View.GONE : View.VISIBLE);

        bottomReached = true;
    }

    /*
    To remove underlines from links.
     */
    private class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {

            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            super.updateDrawState(ds);
            // super applies the usual link styling first, then the underline is turned off.
            ds.setUnderlineText(false);
        }
    }
}
