package app.base;

import app.ratings.PeriodicAskActivity;
import app.ratings.PeriodicAskManager;

/**
 * Base of the main screen chain: themed, with the periodic ask prompts.
 */
public abstract class BaseActivity extends PeriodicAskActivity {
    public PeriodicAskManager getPeriodicAskManager() {
        return askManager;
    }
}
