package twilight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TwilightManagerTest {
    // 2024-06-21 12:00 and 2024-06-21 00:00 UTC
    private static final long JUNE_NOON_UTC = 1718971200000L;
    private static final long JUNE_MIDNIGHT_UTC = 1718928000000L;

    @Test
    public void sunPositionGivesDayAndNightByTimeAndPlace() {
        // London
        assertFalse(TwilightManager.isNight(JUNE_NOON_UTC, 51.5, -0.1));
        assertTrue(TwilightManager.isNight(JUNE_MIDNIGHT_UTC, 51.5, -0.1));
        // Sydney is on the other side of the day
        assertTrue(TwilightManager.isNight(JUNE_NOON_UTC, -33.9, 151.2));
        assertFalse(TwilightManager.isNight(JUNE_MIDNIGHT_UTC, -33.9, 151.2));
        // Midnight sun in the north, polar night in the south
        assertFalse(TwilightManager.isNight(JUNE_MIDNIGHT_UTC, 78.2, 15.6));
        assertTrue(TwilightManager.isNight(JUNE_NOON_UTC, -77.8, 166.7));
    }
}
