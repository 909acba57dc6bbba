/*
 * Exposes one flag whose isEnabled always returns true, because the private static enabled field
 * is never changed.
 */
package app.ui2;

public interface FeatureFlags {
    final class FeatureFlag {
        static final FeatureFlag instance = new FeatureFlag();

        private static boolean enabled = true;

        public final boolean isEnabled() {
            return enabled;
        }

        private FeatureFlag() {
        }
    }

    FeatureFlag featureFlagDynamicStatusBar = FeatureFlag.instance;
}
