/*
 * A single shared instance builds a new PreferenceProperty on each call to create, after
 * null-checking config and name. Nothing is cached, and defaultValue may be null.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceDelegateFactory {
   public static final PreferenceDelegateFactory INSTANCE = new PreferenceDelegateFactory();

   private PreferenceDelegateFactory() {
   }

   public final PreferenceProperty create(PreferenceConfig config, String name, Object defaultValue) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(name, "name");
      return new PreferenceProperty(config, name, defaultValue);
   }
}
