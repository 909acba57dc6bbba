package com.lorvonix.tools.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

public class NumberPickerPreference extends DialogPreference {

    private int value;

    // required constructor
    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // return loaded default value
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {

        // A preference declared without a default gets 0.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {

        // A restored value falls back to 0 when nothing is stored. Otherwise defaultValue must be
        // a non-null Integer, because casting null to int throws.
        if(restorePersistedValue) {

            // restore persisted value
            setValue(getPersistedInt(0));
        }
        else {
            // set default value
            setValue((int) defaultValue);
        }
    }

    /**
     * Every set writes straight through to persistent storage.
     */
    public void setValue(int value) {
        this.value = value;
        persistInt(this.value);
    }
}
