package app.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalibrationPrefsTest {
    @Test
    public void courseScaleIsNullUntilSetAndNullRemovesIt() {
        CalibrationPrefs prefs = CalibrationPrefs.getInstance(RuntimeEnvironment.getApplication());
        assertNull(prefs.getCourseScaleTrue());
        prefs.setCourseScaleTrue(1.5f);
        assertEquals(1.5f, prefs.getCourseScaleTrue(), 0f);
        assertNull(prefs.getCourseScaleMagnetic());
        prefs.setCourseScaleTrue(null);
        assertNull(prefs.getCourseScaleTrue());
    }
}
