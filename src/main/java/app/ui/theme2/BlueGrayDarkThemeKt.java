/*
 * Holds a fixed color set built in the static block and a ThemedContent call that passes it to
 * AppThemeKt.AppTheme along with a dark flag and content. A dirty mask built from changed,
 * defaults and restartGroup checks decides whether the body runs. A callback on the scope from
 * restartGroup.x() lets reapply repeat the call.
 */
package app.ui.theme2;

import F.i_2;

import H.Q0_2;
import H.c1_2;
import H.m_2;

import theme.AppThemeKt;

import v6.x_2;

import w.o_2;

public abstract class BlueGrayDarkThemeKt {

    private static final i_2 colors;

    static {
        long primary = a0.y0_2.c(4282735204L);
        long primaryVariant = a0.y0_2.c(4280693304L);
        long secondary = a0.y0_2.c(4294924066L);
        // Only the first three arguments come from constants, and the other nine long slots are
        // 0L. The result is stored once and shared by every ThemedContent call.
        colors = F.j_2.g(primary, primaryVariant, secondary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088, null);
    }

    public static final void ThemedContent(boolean darkTheme, final I6.p_2 content, m_2 composer, final int changed, final int defaults) {
        int dirty;
        J6.p_2.f(content, "content");
        m_2 restartGroup = composer.p(1531578224);
        if ((changed & 6) == 0) {
            dirty = ((defaults & 1) == 0 && restartGroup.c(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartGroup.l(content) ? 32 : 16;
        }
        if ((dirty & 19) != 18 || !restartGroup.u()) {
            restartGroup.o();
            if ((changed & 1) != 0 && !restartGroup.F()) {
                restartGroup.A();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
            } else if ((defaults & 1) != 0) {
                // Bit 1 of defaults means no flag was given. The value then comes from o_2.a, and
                // -15, which is ~14, clears bits 2, 4 and 8 of dirty.
                darkTheme = o_2.a(restartGroup, 0);
                dirty &= -15;
            }
            restartGroup.P();
            if (H.p_2.H()) {
                H.p_2.Q(1531578224, dirty, -1, "com.sampleapps.tool.ui.materialdesign2.theme.color.themes.BlueGrayDarkTheme (BlueGrayDarkTheme.kt:18)");
            }
            AppThemeKt.AppTheme(darkTheme, colors, false, content, restartGroup, (dirty & 14) | 48 | ((dirty << 6) & 7168), 4);
            if (H.p_2.H()) {
                H.p_2.P();
            }
        } else {
            restartGroup.A();
        }
        c1_2 scope = restartGroup.x();
        if (scope != null) {
            final boolean finalDarkTheme = darkTheme;
            // Re-runs this composable when its scope is recomposed.
            scope.a((nextComposer, force) -> reapply(finalDarkTheme, content, changed, defaults, (m_2) nextComposer, (Integer) force));
        }
    }

    private static final x_2 reapply(boolean darkTheme, I6.p_2 content, int changed, int defaults, m_2 composer, int force) {
        // changed | 1 sets bit 1. When restartGroup.F() is false, the next call then keeps the
        // captured darkTheme instead of resolving it again.
        ThemedContent(darkTheme, content, composer, Q0_2.a(changed | 1), defaults);
        return x_2.a;
    }
}
