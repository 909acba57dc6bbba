/*
 * A SeekBar that works in a min..max value range with an optional step and inverted direction,
 * while the platform bar keeps its own 0-based progress up to max minus min. setProgressEx maps a
 * value to platform progress, and progressToValue maps it back, clamping and rounding to the step.
 * The bar registers itself as the platform listener, so the client listener set through
 * setOnSeekBarChangeListener receives mapped values. init reads the range, colors and alpha from
 * XML with theme fallbacks. updateColors and drawableStateChanged tint and fade layers 0 and 2 of
 * the progress LayerDrawable and the thumb according to the enabled state.
 */
package com.lorvonix.tools.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import attrs.ThemeAttrs;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StyleableIds;
import app.resources.DeviceUtil;

public class SeekBarEx extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private int colorOff;
    private int colorOn;
    private boolean invertedDirection;
    private float alphaOff;
    private int max;
    private int min;
    private SeekBar.OnSeekBarChangeListener changeListener;
    private int step;

    public SeekBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Example: min 10, max 50, step 5 and progress 13 give 23, rounded to 25; inverted, they give
     * 37, rounded to 35.
     */
    private int progressToValue(int progress) {
        int val;

        if(this.invertedDirection) {
            val = this.max - progress;
        }
        else {
            val = this.min + progress;
        }
        // Clamping and rounding exclude each other, so only values inside the range are rounded.
        if(val > this.max) {
            val = this.max;
        }
        else if(val < this.min) {
            val = this.min;
        }
        else if(this.step != 1 && val % this.step != 0){
            float uscita_arrotondata = ((float) val / this.step);
            int valore_arrotondato = Math.round(uscita_arrotondata);
            val =  this.step * valore_arrotondato;
        }
        return val;
    }

    private int resolveOnColor() {
        // Transparent black is returned when the attribute does not resolve.
        int color = 0x00000000;
        TypedValue themeColor = new TypedValue();
        TypedArray a = getContext().obtainStyledAttributes(themeColor.data, new int[] { ThemeAttrs.q });
        color = a.getColor(0, color);
        a.recycle();
        return color;
    }

    private int resolveOffColor() {
        int color = 0x00000000;
        TypedValue themeColor = new TypedValue();
        TypedArray a = getContext().obtainStyledAttributes(themeColor.data, new int[] { AttrIds.o });
        color = a.getColor(0, color);
        a.recycle();
        return color;
    }

    private float resolveOffAlpha() {
        // 0.26 is returned when the attribute does not resolve.
        float a = 0.26f;
        TypedValue alphaOff = new TypedValue();
        TypedArray b = getContext().obtainStyledAttributes(alphaOff.data, new int[] { AttrIds.t });
        a = b.getFloat(0, a);
        b.recycle();
        return a;
    }

    private void updateColors() {
        // Layers 0 and 2 are tinted, so the progress drawable must be a LayerDrawable with at
        // least three layers.
        LayerDrawable ld = (LayerDrawable) getProgressDrawable();
        // Mutating gives this bar its own drawable state, so the tints below do not change other
        // bars sharing the drawable.
        ld.mutate();
        if(isEnabled()) {
            ld.getDrawable(2).setColorFilter(colorOn, PorterDuff.Mode.MULTIPLY);
        }
        else {
            ld.getDrawable(2).setColorFilter(colorOff, PorterDuff.Mode.MULTIPLY);
        }
        // Track and thumb are tinted only when DeviceUtil.supportsVectorDrawables() holds.
        if (DeviceUtil.supportsVectorDrawables()) {
            ld.getDrawable(0).setColorFilter(colorOff, PorterDuff.Mode.MULTIPLY);
            if(isEnabled()) {
                getThumb().mutate().setColorFilter(colorOn, PorterDuff.Mode.SRC_IN);
            }
            else {
                getThumb().mutate().setColorFilter(colorOff, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Unset attributes fall back to max 100, min 0, step 1, no inversion, colors and alpha
        // from the theme, and progress 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.j, 0, 0);
        int progress;
        try {
            this.max = a.getInt(StyleableIds.o, 100);
            this.min = a.getInt(StyleableIds.p, 0);
            this.step = a.getInt(StyleableIds.r, 1);
            this.invertedDirection = a.getBoolean(StyleableIds.n, false);
            this.colorOff = a.getColor(StyleableIds.l, resolveOffColor());
            this.colorOn = a.getColor(StyleableIds.m, resolveOnColor());
            this.alphaOff = a.getFloat(StyleableIds.k, resolveOffAlpha());
            progress = a.getInt(StyleableIds.q, 0);
        }
        finally {
            a.recycle();
        }
        // Example: min 10 and max 50 give the platform bar a max of 40.
        super.setMax(this.max - this.min);
        // the range must be set before the progress, or it gets clamped to the default maximum
        setProgressEx(progress);
        // The overridden setOnSeekBarChangeListener only stores the client listener, so this super
        // call is what registers the bar with the platform.
        super.setOnSeekBarChangeListener(this);
        // Without vector drawable support, the progress and thumb drawables are replaced before
        // tinting.
        if (usesLegacyStyle()) {
            setProgressDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.x));
            setThumb(ContextCompat.getDrawable(getContext(), DrawableIds.w));
        }
        updateColors();
    }

    private boolean usesLegacyStyle() {
        return !DeviceUtil.supportsVectorDrawables();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        LayerDrawable ld = (LayerDrawable) getProgressDrawable();
        // Example: alphaOff 0.26 gives the track an alpha of 66.
        ld.getDrawable(0).setAlpha((int) (this.alphaOff * 255));
        if(!isEnabled()) {
            // A disabled bar hides the progress layer and dims the thumb to the track's alpha.
            ld.getDrawable(2).setAlpha(0);
            getThumb().mutate().setAlpha((int) (this.alphaOff * 255));
        }
        else {
            ld.getDrawable(2).setAlpha(255);
            getThumb().mutate().setAlpha(255);
        }
    }

    public float getAlphaOff() {
        return this.alphaOff;
    }

    public int getColorOff() {
        return this.colorOff;
    }

    public int getColorOn() {
        return this.colorOn;
    }

    public synchronized int getMaxEx() {
        return this.max;
    }

    public synchronized int getMinEx() {
        return this.min;
    }

    public OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return this.changeListener;
    }

    public synchronized int getProgressEx() {
        // Maps the platform progress through the same rules that listener callbacks use.
        return progressToValue(super.getProgress());
    }

    public int getStepEx() {
        return this.step;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int p = progressToValue(progress);
        if (this.changeListener != null) {
            this.changeListener.onProgressChanged(seekBar, p, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (this.changeListener != null) {
            this.changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.changeListener != null) {
            this.changeListener.onStopTrackingTouch(seekBar);
        }
    }

    public void setAlphaOff(float alphaOff) {
        // Only a changed value triggers updateColors.
        if(this.alphaOff != alphaOff) {
            this.alphaOff = alphaOff;
            updateColors();
        }
    }

    public void setColorOff(int colorOff) {
        if(this.colorOff != colorOff) {
            this.colorOff = colorOff;
            updateColors();
        }
    }

    public void setColorOn(int colorOn) {
        if(this.colorOn != colorOn) {
            this.colorOn = colorOn;
            updateColors();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The tints depend on isEnabled, so they are redone after each change.
        updateColors();
    }

    public synchronized void setInvertedDirectionEx(boolean invDir) {
        // This only redraws, and the platform progress is kept, so the value read back becomes its
        // mirror: with min 0, max 100 and progress 30, getProgressEx then returns 70.
        this.invertedDirection = invDir;
        invalidate();
    }

    public synchronized void setMaxEx(int max) {
        if(this.max != max) {
            this.max = max;
            // Keeps the platform maximum equal to max minus min.
            super.setMax(this.max - this.min);
        }
    }

    public synchronized void setMinEx(int min) {
        if(this.min != min) {
            this.min = min;
            super.setMax(this.max - this.min);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Only the client listener is stored; the platform keeps calling this bar, which forwards
        // mapped values.
        this.changeListener = l;
    }

    /**
     * Example: min 10, max 50 and value 20 set platform progress 10, or 30 when inverted; a value
     * of 60 is first clamped to 50.
     */
    public synchronized void setProgressEx(int progress) {
        if(progress < this.min) {
            progress = this.min;
        }
        if(progress > this.max) {
            progress = this.max;
        }
        if(this.invertedDirection) {
            super.setProgress(this.max - progress);
        }
        else {
            super.setProgress(progress - this.min);
        }
    }

    public void setStepEx(int step) {
        // The step only affects later mapping in progressToValue; the stored progress is not
        // changed.
        this.step = step;
        invalidate();
    }
}
