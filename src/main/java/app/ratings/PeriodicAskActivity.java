/*
 * Base activity that starts a session in onStart, ends it on back press, and once ready shows the
 * first due prompt from the manager built in onCreate.
 */
package app.ratings;

import android.os.Bundle;

import app.dialog2.RatePromptDialogFragment;
import session.SessionTracker;
import ui.BaseActivity;

/**
 * Base activity that periodically shows the rating request dialog.
 */
public abstract class PeriodicAskActivity extends BaseActivity {
    protected PeriodicAskManager askManager;

    @Override
    protected void onReady() {
        super.onReady();
        // showFirstDue stops at the first rule that shows its dialog, so at most one prompt
        // appears per onReady.
        askManager.showFirstDue(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SessionTracker.endSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Time values: 2 days and 1 day in milliseconds.
        this.askManager = new PeriodicAskManager(this);
        // Asks once three sessions pass, and after a postpone two more sessions are needed.
        askManager.addRule("like_app", 172800000L, 86400000L, 3L, 2L, RatePromptDialogFragment.class);
    }

    @Override
    protected void onStart() {
        super.onStart();

        SessionTracker.startSession(getApplicationContext());
    }
}
