/*
 * Applies a stroke style value to a TextPaint. A value equal to l_2.a sets the paint to fill. An
 * m_2 value sets it to stroke and copies over its width, miter, join and cap. Any other value
 * leaves the paint as it was.
 */
package ui.text.span;

import a0.b2_2;
import a0.c2_2;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import c0.h_2;
import c0.l_2;
import c0.m_2;

import kotlin.jvm.internal.Intrinsics;

public final class StrokeStyleSpan extends CharacterStyle implements UpdateAppearance {
    private final h_2 strokeStyle;

    public StrokeStyleSpan(h_2 strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

    /**
     * Matches an int cap code against three companion values in order, a, b and c giving BUTT,
     * ROUND and SQUARE, and a code that matches none falls back to BUTT.
     */
    private final Paint.Cap toCap(int i) {
        b2_2.a_2 companion = b2_2.a;
        return b2_2.e(i, companion.a()) ? Paint.Cap.BUTT : b2_2.e(i, companion.b()) ? Paint.Cap.ROUND : b2_2.e(i, companion.c()) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }

    /**
     * Matches join codes in the order b, c and a, giving MITER, ROUND and BEVEL, and MITER is also
     * the value for any code that matches none.
     */
    private final Paint.Join toJoin(int i) {
        c2_2.a_2 companion = c2_2.a;
        return c2_2.e(i, companion.b()) ? Paint.Join.MITER : c2_2.e(i, companion.c()) ? Paint.Join.ROUND : c2_2.e(i, companion.a()) ? Paint.Join.BEVEL : Paint.Join.MITER;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // A null paint returns at once and nothing is changed.
        if (textPaint == null) {
            return;
        }
        h_2 strokeStyle = this.strokeStyle;
        if (Intrinsics.areEqual(strokeStyle, l_2.a)) {
            textPaint.setStyle(Paint.Style.FILL);
        } else if (strokeStyle instanceof m_2) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(((m_2) this.strokeStyle).e());
            textPaint.setStrokeMiter(((m_2) this.strokeStyle).c());
            textPaint.setStrokeJoin(toJoin(((m_2) this.strokeStyle).b()));
            textPaint.setStrokeCap(toCap(((m_2) this.strokeStyle).a()));
            ((m_2) this.strokeStyle).d();
            // Clears any path effect, so the stroke is drawn with none.
            textPaint.setPathEffect(null);
        }
    }
}
