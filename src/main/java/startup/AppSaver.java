package startup;

import android.app.Application;

/**
 * Keeps the running Application, handed in once at start.
 */
public final class AppSaver {
    public static final AppSaver instance = new AppSaver();

    private Application application;

    private AppSaver() {
    }

    public void init(Application application) {
        this.application = application;
    }
}
