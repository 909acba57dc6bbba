/*
 * Passes caller content and a darkTheme flag to ThemeSurface.surface along with the fixed colors
 * built in this class. applyTheme computes a dirty mask from changed, defaults and composer
 * queries, and skips the surface call when that mask and composer.u() allow it. The scope returned
 * by composer.x() receives a lambda that reenters applyTheme with bit 1 added to changed.
 */
package app.ui.theme2;

import F.i_2;
import F.j_2;
import H.Q0_2;
import H.c1_2;
import H.m_2;
import a0.y0_2;
import theme.ThemeSurface;
import v6.x_2;
import w.o_2;

public abstract class LandscapeTheme {

	// The first three colors are set; the others keep their defaults (mask 4088).
	private static final i_2 colors = j_2.g(y0_2.c(0xFF9CAA16L),
			y0_2.c(0xFF575B44L), y0_2.c(0xFF437DAEL), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088, null);

	public static final void applyTheme(boolean darkTheme, I6.p_2 content,
										m_2 parentComposer, int changed, int defaults) {
		J6.p_2.f(content, "content");
		m_2 composer = parentComposer.p(1487503718);
		// Work out which arguments changed since the last composition.
		int dirty;
		if ((changed & 6) == 0) {
			dirty = ((defaults & 1) == 0 && composer.c(darkTheme)) ? 4 : 2;
			dirty |= changed;
		} else {
			dirty = changed;
		}
		if ((defaults & 2) != 0) {
			dirty |= 48;
		} else if ((changed & 48) == 0) {
			dirty |= composer.l(content) ? 32 : 16;
		}
		if ((dirty & 19) == 18 && composer.u()) {
			composer.A();
		} else {
			composer.o();
			// Bit 1 of changed is set by applyThemeChanged on reruns; when it is set and
			// composer.F() is false, the surface call is bypassed through A().
			if ((changed & 1) != 0 && !composer.F()) {
				composer.A();
				if ((defaults & 1) != 0) {
					dirty &= ~14;
				}
			} else {
				if ((defaults & 1) != 0) {
					darkTheme = o_2.a(composer, 0);
					// Clearing ~14 removes darkTheme's bits from the flags passed on: dirty 20
					// becomes 16, so the surface gets 48|0|1024 = 1072.
					dirty &= ~14;
				}
			}
			composer.P();
			if (H.p_2.H()) {
				H.p_2.Q(1487503718, dirty, -1, "com.lorvonix.tool.ui.materialdesign2.theme.color.themes.LandscapeTheme (LandscapeTheme.kt:18)");
			}
			ThemeSurface.surface(darkTheme, colors, false, content, composer, 48 | (dirty & 14) | ((dirty << 6) & 7168), 4);
			if (H.p_2.H()) {
				H.p_2.P();
			}
		}
		c1_2 scope = composer.x();
		if (scope != null) {
			boolean darkTheme2 = darkTheme;
			// Recompose with the same arguments when the scope is invalidated.
			scope.a((nextComposer, nextChanged) ->
					applyThemeChanged(darkTheme2, content, changed, defaults, (m_2) nextComposer, (Integer) nextChanged));
		}
	}

	private static final x_2 applyThemeChanged(boolean darkTheme, I6.p_2 content, int changed, int defaults,
												m_2 composer, int dirty) {
		applyTheme(darkTheme, content, composer, Q0_2.a(changed | 1), defaults);
		return x_2.a;
	}
}
