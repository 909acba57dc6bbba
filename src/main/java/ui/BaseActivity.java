package ui;

import android.os.Bundle;

import theme.ThemedActivity;

/**
 * Themed activity that calls onReady once it is created and started.
 */
public abstract class BaseActivity extends ThemedActivity {
    protected void onReady() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onReady();
    }
}
