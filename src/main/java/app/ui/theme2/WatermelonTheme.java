/*
 * Supplies a fixed light color scheme to MaterialTheme around a content lambda, with darkTheme
 * read from the system when the caller defaults it. themeContent turns argument changes into bit
 * flags, emits MaterialTheme unless both are unchanged and skipping is allowed, and registers
 * rerenderTheme so the runtime can call it again with the same values.
 */
package app.ui.theme2;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import theme.MaterialThemeKt;

import androidx.compose.foundation.DarkThemeKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.compose.ui.graphics.ColorKt;

public abstract class WatermelonTheme {
    /**
     * One scheme reused by all calls. Only three colors are set; zero slots plus the mask hand the
     * rest to lightColors.
     */
    private static final Colors colorScheme = ColorsKt.lightColors(
            ColorKt.Color(4286945317L),
            ColorKt.Color(4281618708L),
            ColorKt.Color(4293806654L),
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088, null);

    public static final void themeContent(boolean darkTheme, final Function2 content, Composer composer, final int changed, final int defaultFlags) {
        int i;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer startRestartGroup = composer.startRestartGroup(567909328);
        // Change-tracking bits: darkTheme in bits 1-3, content in bits 4-6
        if ((changed & 6) == 0) {
            // Example: an equal, non-defaulted darkTheme with changed = 0 gives i = 2.
            i = ((defaultFlags & 1) == 0 && startRestartGroup.changed(darkTheme) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((defaultFlags & 2) != 0) {
            i |= 48;
        } else if ((changed & 48) == 0) {
            i |= startRestartGroup.changedInstance(content) ? 32 : 16;
        }
        // i & 19 == 18 holds only when bit 0 is clear and both arguments read as unchanged. Only
        // then, and only if the composer allows it, is the body skipped.
        if ((i & 19) != 18 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            if ((changed & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    darkTheme = DarkThemeKt.isSystemInDarkTheme(startRestartGroup, 0);
                    // -15 is ~14; this drops the caller's flags for darkTheme since the system now
                    // provides the value.
                    i &= -15;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 1) != 0) {
                    i &= -15;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(567909328, i, -1, "com.example.tool.ui.materialdesign2.theme.color.themes.WatermelonTheme (WatermelonTheme.kt:18)");
            }
            MaterialThemeKt.MaterialTheme(darkTheme, colorScheme, false, content, startRestartGroup, (i & 14) | 48 | ((i << 6) & 7168), 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Holds darkTheme after any default was filled in, so a restart passes the same value
            // back rather than rereading the system.
            final boolean z2 = darkTheme;
            // Lets the runtime restart this composable with the same arguments
            endRestartGroup.updateScope((composer2, i3) -> rerenderTheme(z2, content, changed, defaultFlags, (Composer) composer2, (Integer) i3));
        }
    }

    private static final Unit rerenderTheme(boolean z, Function2 content, int changed, int defaultFlags, Composer composer, int changedFlags) {
        themeContent(z, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
