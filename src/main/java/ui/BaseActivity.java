package ui;

import android.os.Bundle;

import theme.ThemedActivity;

/**
 * Themed activity that calls onReady once it is first created and started (not again when it is
 * recreated from a saved state).
 */
public abstract class BaseActivity extends ThemedActivity {
    protected void onReady() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            onReady();
        }
    }
}
