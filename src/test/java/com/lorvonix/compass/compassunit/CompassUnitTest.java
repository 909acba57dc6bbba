/*
 * Draws a CompassUnit into a 400 by 400 bitmap with Robolectric's native graphics and reads single
 * pixels to check that the accent-coloured north pointer turns against the azimuth. The view is
 * coloured, then measured and laid out at exactly 400 px, because drawing uses the laid-out size.
 */
package com.lorvonix.compass.compassunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompassUnitTest {
    private static Bitmap render(CompassUnit unit) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Each call paints a fresh bitmap, so the north picture is not overwritten when the
        // azimuth changes.
        unit.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theDialsNorthPointerTurnsBackByTheAzimuth() {
        // built as the theme picker's preview builds it, coloured through ColorConfigurable
        CompassUnit unit = new CompassUnit(RuntimeEnvironment.getApplication());
        unit.setColorAccent(Color.RED);
        unit.setColorPrimary(Color.BLUE);
        unit.setColorPrimaryDark(Color.GREEN);
        unit.setTextColorPrimaryOverPrimary(Color.WHITE);
        unit.setTextColorPrimaryOverPrimaryDark(Color.YELLOW);
        unit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        unit.layout(0, 0, 400, 400);

        // The accent pointer marks north on the turning scale, 150 px out from the centre.
        Bitmap north = render(unit);
        assertEquals(Color.RED, north.getPixel(200, 50));

        unit.setAzimuth(90f);
        Bitmap east = render(unit);
        // Azimuth 90 turns the scale back by 90°, taking the pointer from (200, 50), straight
        // above the centre (200, 200), to (50, 200), 150 px to its left.
        assertEquals(Color.RED, east.getPixel(50, 200));
        assertNotEquals(Color.RED, east.getPixel(200, 50));
    }
}
