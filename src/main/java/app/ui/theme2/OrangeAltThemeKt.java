/*
 * Builds one color set at class load and passes it, a dark flag and caller content into
 * AppThemeKt.AppTheme from ThemedContent. The method folds argument checks into a dirty mask,
 * skips its body when that mask and restartGroup.u() allow it, then registers reapply so it can
 * run again with the captured arguments.
 */
package app.ui.theme2;

import F.i_2;

import H.Q0_2;
import H.c1_2;
import H.m_2;

import theme.AppThemeKt;

import v6.x_2;

import w.o_2;

public abstract class OrangeAltThemeKt {

    private static final i_2 colors;

    static {
        long primary = a0.y0_2.c(4294940672L);
        long primaryVariant = a0.y0_2.c(4294278144L);
        long secondary = a0.y0_2.c(4280391411L);
        colors = F.j_2.g(primary, primaryVariant, secondary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088, null);
    }

    public static final void ThemedContent(boolean darkTheme, final I6.p_2 content, m_2 composer, final int changed, final int defaults) {
        int dirty;
        J6.p_2.f(content, "content");
        m_2 restartGroup = composer.p(601605414);
        if ((changed & 6) == 0) {
            // Trace: changed 0, defaults 0, and restartGroup.c(darkTheme) false gives 2. The same
            // inputs with c returning true give 4.
            dirty = ((defaults & 1) == 0 && restartGroup.c(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // 32 is set when restartGroup.l(content) returns true and 16 when it returns false.
            // Either value keeps bit 16 or 32 distinct for the skip test below.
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
                darkTheme = o_2.a(restartGroup, 0);
                dirty &= -15;
            }
            restartGroup.P();
            if (H.p_2.H()) {
                H.p_2.Q(601605414, dirty, -1, "com.sampleapps.tool.ui.materialdesign2.theme.color.themes.OrangeAltTheme (OrangeAltTheme.kt:18)");
            }
            // Example: dirty 20 gives 4 | 48 | 1024 = 1076, since 20 << 6 is 1280 and 1280 & 7168
            // is 1024.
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
        ThemedContent(darkTheme, content, composer, Q0_2.a(changed | 1), defaults);
        return x_2.a;
    }
}
