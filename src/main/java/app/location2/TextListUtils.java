/*
 * Joins list items into one string with line separators or with ", ", using each item's toString.
 * A null list gives the notAvailable text, while an empty list gives an empty string.
 */
package app.location2;

import app.location.AppStrings;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class TextListUtils {
    @NonNull
    public static String joinWithNewlines(@NonNull Context context, @Nullable ArrayList<?> tokens) {
        if (tokens == null)
            return context.getString(AppStrings.notAvailable);
        return TextUtils.join(System.getProperty("line.separator"), tokens);
    }

    @NonNull
    public static String joinWithCommas(@NonNull Context context, @Nullable ArrayList<?> tokens) {
        if (tokens == null)
            return context.getString(AppStrings.notAvailable);
        return TextUtils.join(", ", tokens);
    }
}
