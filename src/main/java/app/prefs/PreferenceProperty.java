/*
 * Binds one preference key, given as name, to a typed value through Kotlin's getValue and setValue
 * delegate convention. The thisRef and property arguments are only null-checked and never pick the
 * key. Reads choose a SharedPreferences getter by the default value's type, and writes choose a
 * putter by the written value's type, so both handle only Long, String, Integer, Boolean and
 * Float. The SharedPreferences instance is resolved from the config on the first read or write and
 * reused after that.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PreferenceProperty {
   private final PreferenceConfig config;
   private final Object defaultValue;
   private final String name;
   /**
    * Lazy holder, so the SharedPreferences lookup, which depends on config, runs once on first use
    * and not in the constructor.
    */
   private final Lazy preferences$delegate;

   public PreferenceProperty(PreferenceConfig config, String name, Object defaultValue) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(name, "name");
      this.config = config;
      this.name = name;
      this.defaultValue = defaultValue;
      this.preferences$delegate = LazyKt.lazy(() -> preferences_delegate$lambda$0(this));
   }

   /**
    * Example: a default of 0L calls getLong and a default of 0 calls getInt, so a Long default and
    * an Integer default read the same key differently. A null or other-typed default reaches the
    * last branch and throws IllegalArgumentException. If the value stored under key has another
    * type, the SharedPreferences getter throws ClassCastException.
    */
   private final Object readValue(String key, Object defaultValue) {
      SharedPreferences preferences = this.getPreferences();
      Object value;
      if (defaultValue instanceof Long) {
         value = preferences.getLong(key, ((Number)defaultValue).longValue());
      } else if (defaultValue instanceof String) {
         value = preferences.getString(key, (String)defaultValue);
      } else if (defaultValue instanceof Integer) {
         value = preferences.getInt(key, ((Number)defaultValue).intValue());
      } else if (defaultValue instanceof Boolean) {
         value = preferences.getBoolean(key, (Boolean)defaultValue);
      } else {
         if (!(defaultValue instanceof Float)) {
            throw new IllegalArgumentException("This type can be saved into Preferences");
         }

         value = preferences.getFloat(key, ((Number)defaultValue).floatValue());
      }

      return value;
   }

   private final SharedPreferences getPreferences() {
      Object value = this.preferences$delegate.getValue();
      // Throws if the lazy lookup produced null, so callers can use the result without checking
      // it.
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (SharedPreferences)value;
   }

   // An empty file name selects the default shared preferences.
   private static final SharedPreferences preferences_delegate$lambda$0(PreferenceProperty this$0) {
      SharedPreferences preferences;
      if (this$0.config.getFileName().length() == 0) {
         preferences = PreferenceManager.getDefaultSharedPreferences(this$0.config.getContext());
      } else {
         preferences = this$0.config.getContext().getSharedPreferences(this$0.config.getFileName(), this$0.config.getMode());
      }

      return preferences;
   }

   /**
    * Here the type of the written value, not of defaultValue, picks the putter, so a null value
    * throws. With APPLY the write is queued asynchronously and Unit.INSTANCE is returned. Otherwise commit
    * writes synchronously and returns its Boolean success.
    */
   private final Object writeValue(String key, Object value) {
      SharedPreferences.Editor editor = this.getPreferences().edit();
      if (value instanceof Long) {
         editor = editor.putLong(key, ((Number)value).longValue());
      } else if (value instanceof String) {
         editor = editor.putString(key, (String)value);
      } else if (value instanceof Integer) {
         editor = editor.putInt(key, ((Number)value).intValue());
      } else if (value instanceof Boolean) {
         editor = editor.putBoolean(key, (Boolean)value);
      } else {
         if (!(value instanceof Float)) {
            throw new IllegalArgumentException("This type can't be saved into Preferences");
         }

         editor = editor.putFloat(key, ((Number)value).floatValue());
      }

      Object result;
      if (this.config.getCommitType() == CommitType.APPLY) {
         editor.apply();
         result = Unit.INSTANCE;
      } else {
         result = editor.commit();
      }

      return result;
   }

   public final Object getValue(Object thisRef, KProperty property) {
      Intrinsics.checkNotNullParameter(property, "property");
      // This class caches no value, so each read queries SharedPreferences again.
      return this.readValue(this.name, this.defaultValue);
   }

   public final void setValue(Object thisRef, KProperty property, Object value) {
      Intrinsics.checkNotNullParameter(property, "property");
      // The Unit or Boolean result of writeValue is discarded here.
      this.writeValue(this.name, value);
   }
}
