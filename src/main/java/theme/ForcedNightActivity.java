/*
 * Sets the forced-night flag before the superclass onCreate applies the theme.
 */
package theme;

import android.os.Bundle;

public abstract class ForcedNightActivity extends ThemedActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setForcedNight(true);
    super.onCreate(savedInstanceState);
  }
}
