/*
 * Keeps an integer preference whose bounds come from the NumberPickerPreference styleable
 * attributes and whose value is written to storage on every setValue call. The bounds are only
 * exposed through getters; neither the initial value nor setValue is checked against them.
 */
package com.lorvonix.tools.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.lorvonix.compass.R;

public class NumberPickerPreference extends DialogPreference {

    private int value;
    private final int minValue;
    private final int maxValue;

    // required constructor
    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerPreference);
        // Either bound is 0 when its attribute is missing.
        minValue = a.getInt(R.styleable.NumberPickerPreference_minValue, 0);
        maxValue = a.getInt(R.styleable.NumberPickerPreference_maxValue, 0);
        a.recycle();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    // return loaded default value
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {

        // A missing default attribute yields 0.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {

        // When restoring, the stored int is used, or 0 if none is stored; otherwise the default
        // from onGetDefaultValue goes through setValue and so is persisted at once.
        if(restorePersistedValue) {

            // restore persisted value
            setValue(getPersistedInt(0));
        }
        else {
            // set default value
            setValue((int) defaultValue);
        }
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(this.value);
    }
}
