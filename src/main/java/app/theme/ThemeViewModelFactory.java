/*
 * Gives ViewModelProvider a way to build ThemeViewModel with the SharedPreferences passed in at
 * construction.
 */
package app.theme;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ThemeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final SharedPreferences sharedPreferences;

    public ThemeViewModelFactory(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The remaining constructor arguments take their default values
        return new ThemeViewModel(this.sharedPreferences, null, null, null, 14, null);
    }
}
