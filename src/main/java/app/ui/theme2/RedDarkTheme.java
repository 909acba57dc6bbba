/*
 * Builds one palette at class load. On each wrapWithTheme call it hands the dark flag, that
 * palette, false and the content to AppTheme.apply, unless the bit flags allow a skip. A lambda
 * given to the scope from x() re-enters wrapWithTheme through recompose with the arguments it
 * captured.
 */
package app.ui.theme2;

import F.i_2;
import F.j_2;

import H.Q0_2;
import H.c1_2;
import H.m_2;

import a0.y0_2;

import theme.AppTheme;

import v6.x_2;

import w.o_2;

public abstract class RedDarkTheme {
    private static final i_2 palette;

    public static void wrapWithTheme(
            boolean dark, final I6.p_2 content, m_2 $composer, final int $changed, final int $default) {
        J6.p_2.f(content, "content");
        $composer = $composer.p(-1741725186);

        var $dirty = $changed;
        if (($changed & 6) == 0) {
            // The dark bits are set to 4 only if dark was passed and c(dark) returns true;
            // otherwise they are 2.
            $dirty |= (($default & 1) == 0 && $composer.c(dark)) ? 4 : 2;
        }

        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.l(content) ? 32 : 16;
        }

        // Tests bits 1, 2 and 16. With $changed 0 and c and l both false, $dirty equals 18, so
        // apply is skipped when u() returns true.
        if (($dirty & 19) == 18 && $composer.u()) {
            $composer.A();
        } else {
            $composer.o();
            if (($changed & 1) == 0 || $composer.F()) {
                if (($default & 1) != 0) {
                    // Default for an omitted dark flag
                    dark = o_2.a($composer, 0);
                    $dirty &= -15;
                }
            } else {
                $composer.A();
                if (($default & 1) != 0) {
                    $dirty &= -15;
                }
            }

            $composer.P();
            if (H.p_2.H()) {
                H.p_2.Q(
                        -1741725186,
                        $dirty,
                        -1,
                        "com.example.tool.ui.materialdesign2.theme.color.themes.RedDarkTheme (RedDarkTheme.kt:18)"
                );
            }

            // Keeps the dark bits (& 14), adds 48, and shifts the content bits up six places:
            // $dirty 18 gives 2 | 48 | 1024 = 1074.
            AppTheme.apply(
                    dark,
                    palette,
                    false,
                    content,
                    $composer,
                    $dirty & 14 | 48 | $dirty << 6 & 7168,
                    4
            );
            if (H.p_2.H()) {
                H.p_2.P();
            }
        }

        final c1_2 scope = $composer.x();
        if (scope != null) {
            final boolean darkTheme = dark;
            // The default branch can reassign dark, so a final copy is captured for the lambda.
            scope.a((composer, changed) -> recompose(darkTheme, content, $changed, $default, (m_2) composer, ((Integer) changed).intValue()));
        }
    }

    private static x_2 recompose(
            final boolean dark, final I6.p_2 content, final int changed, final int defaults, final m_2 composer, final int scopeFlags
    ) {
        // Bit 1 is ORed into the original $changed before Q0_2.a; $default passes through
        // unchanged.
        wrapWithTheme(dark, content, composer, Q0_2.a(changed | 1), defaults);
        return x_2.a;
    }

    static {
        // Only the first three arguments are colors from y0_2.c; nine 0L values, 4088 and null
        // follow.
        palette = j_2.g(
                y0_2.c(4292030255L),
                y0_2.c(4290190364L),
                y0_2.c(4286336511L),
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                4088,
                null
        );
    }
}
