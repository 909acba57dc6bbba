package app.dialog;

import android.os.Bundle;

/**
 * Title, message and button labels of a dialog shown by DialogLauncher. The title and the neutral
 * button may be null, and are then left out.
 */
public class DialogConfig {

    static final String KEY_TITLE = "title";
    static final String KEY_MESSAGE = "message";
    static final String KEY_POSITIVE = "positive";
    static final String KEY_NEGATIVE = "negative";
    static final String KEY_NEUTRAL = "neutral";

    private final Bundle values = new Bundle();

    private DialogConfig() {
    }

    public static DialogConfig create(String title, String message, String positive, String negative, String neutral) {
        DialogConfig config = new DialogConfig();
        config.values.putString(KEY_TITLE, title);
        config.values.putString(KEY_MESSAGE, message);
        config.values.putString(KEY_POSITIVE, positive);
        config.values.putString(KEY_NEGATIVE, negative);
        config.values.putString(KEY_NEUTRAL, neutral);
        return config;
    }

    Bundle toBundle() {
        return new Bundle(values);
    }
}
