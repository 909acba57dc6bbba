package numberpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.lorvonix.tools.settings.NumberPickerPreference;

/**
 * The dialog of a NumberPickerPreference: picks a whole number between a minimum and a maximum,
 * and stores it in the preference when confirmed.
 */
public class NumberPickerDialogFragment extends PreferenceDialogFragmentCompat {
    private static final String ARG_MIN = "minValue";
    private static final String ARG_MAX = "maxValue";
    private static final String ARG_VALUE = "value";

    private NumberPicker picker;
    private int minValue;
    private int value;

    public static NumberPickerDialogFragment newInstance(NumberPickerPreference preference, int minValue, int maxValue, int value) {
        NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, preference.getKey());
        args.putInt(ARG_MIN, minValue);
        args.putInt(ARG_MAX, maxValue);
        args.putInt(ARG_VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        minValue = requireArguments().getInt(ARG_MIN);
        value = requireArguments().getInt(ARG_VALUE);
    }

    @Override
    protected View onCreateDialogView(Context context) {
        // NumberPicker takes no negative values, so it counts from 0 and shows each step as its
        // number, the step shifted by the minimum; typed text is read against the shown numbers.
        picker = new NumberPicker(context);
        String[] shown = new String[requireArguments().getInt(ARG_MAX) - minValue + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(i + minValue);
        }
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value - minValue);
        return picker;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // While typing, the picker completes the text to the first shown number that starts
            // with it and selects the completion ("-5" shows "-59"): the text before it was typed.
            String typed = null;
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof EditText && child.hasFocus()) {
                    EditText input = (EditText) child;
                    typed = input.getText().subSequence(0, input.hasSelection() ? input.getSelectionStart() : input.length()).toString();
                }
            }
            picker.clearFocus();
            int newValue = picker.getValue() + minValue;
            try {
                int number = Integer.parseInt(typed);
                if (number >= minValue && number <= requireArguments().getInt(ARG_MAX)) newValue = number;
            } catch (NumberFormatException e) {
                // no whole number typed: the picked one stands
            }
            NumberPickerPreference preference = (NumberPickerPreference) getPreference();
            if (preference.callChangeListener(newValue)) {
                preference.setValue(newValue);
            }
        }
    }
}
