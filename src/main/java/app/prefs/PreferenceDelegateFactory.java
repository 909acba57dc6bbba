package app.prefs;

import J6.p_2;

public final class PreferenceDelegateFactory {
   public static final PreferenceDelegateFactory INSTANCE = new PreferenceDelegateFactory();

   private PreferenceDelegateFactory() {
   }

   /**
    * defaultValue is stored unchecked here; its runtime type later decides which preference getter
    * is used.
    */
   public final PreferenceProperty create(PreferenceConfig config, String name, Object defaultValue) {
      p_2.f(config, "config");
      p_2.f(name, "name");
      return new PreferenceProperty(config, name, defaultValue);
   }
}
