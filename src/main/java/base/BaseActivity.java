package base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * AppCompat base of the app's activities: restarts itself and keeps the view that its snackbars
 * are anchored to.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected View snackbarView;

    protected void restartActivity() {
        ActivityCompat.recreate(this);
    }

    protected void initSnackbarWrapper(View view) {
        snackbarView = view;
    }
}
