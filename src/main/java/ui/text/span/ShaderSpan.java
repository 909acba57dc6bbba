/*
 * Text span that paints characters with a shader derived from a stored color. The color lives in
 * colorState and changes through setColor. The shader field wraps ShaderLambda, which turns the
 * current color into a shader through the factory. updateDrawState passes the alpha to h_2.a and
 * sets that shader on the paint, and UpdateAppearance marks the span as changing only appearance,
 * not layout.
 */
package ui.text.span;

import G0.h_2;

import H.E1_2;
import H.t1_2;
import H.u0_2;

import Z.m_2;

import a0.X1_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    private final float alpha;
    private final u0_2 colorState;
    private final E1_2 shader;
    private final X1_2 shaderFactory;

    public ShaderSpan(X1_2 shaderFactory, float f) {
        this.shaderFactory = shaderFactory;
        this.alpha = f;
        // colorState starts from m_2.b.a() and is changed afterwards only through setColor.
        this.colorState = t1_2.h(m_2.c(m_2.b.a()), null, 2, null);
        final class ShaderLambda extends Lambda implements Function0 {
            ShaderLambda() {
                super(0);
            }

            @Override
            public final Shader invoke() {
                // Returns no shader when the color equals this constant or when m_2.k accepts it.
                // Otherwise the factory's b builds one for the color.
                if (ShaderSpan.this.getColor() == 9205357640488583168L || m_2.k(ShaderSpan.this.getColor())) {
                    return null;
                }
                return ShaderSpan.this.getShaderFactory().b(ShaderSpan.this.getColor());
            }
        }
        this.shader = t1_2.e(new ShaderLambda());
    }

    public final X1_2 getShaderFactory() {
        return this.shaderFactory;
    }

    public final long getColor() {
        return ((m_2) this.colorState.getValue_2()).m();
    }

    public final void setColor(long j) {
        this.colorState.setValue(m_2.c(j));
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        h_2.a(textPaint, this.alpha);
        // A null result from the lambda clears any shader that the paint already has.
        textPaint.setShader((Shader) this.shader.getValue_2());
    }
}
