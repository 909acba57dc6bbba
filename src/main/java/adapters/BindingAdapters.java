package adapters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import com.lorvonix.compass.R;

/**
 * Text adapters of the bindings: a text is set only when it differs from the shown one, so a
 * two-way field keeps its cursor and does not feed its own change back.
 */
public abstract class BindingAdapters {

    public static void setText(TextView view, String text) {
        setTextValue(view, text);
    }

    public static void setTextValue(TextView view, String text) {
        CharSequence old = view.getText();
        if (!TextUtils.equals(text == null ? "" : text, old == null ? "" : old)) {
            view.setText(text);
        }
    }

    public static String getTextValue(EditText view) {
        return view.getText().toString();
    }

    /** The maximum number of characters of the field. */
    public static void setIntValue(EditText view, int maxLength) {
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Replaces the watcher this adapter set on the view before with one that reports each change of
     * the text to listener. The three unused arguments are the before, on and after callbacks.
     */
    public static void setTextWatcher(TextView view, Object before, Object on, Object after,
                                      final InverseBindingListener listener) {
        TextWatcher old = (TextWatcher) view.getTag(R.id.textWatcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        TextWatcher watcher = listener == null ? null : new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        view.setTag(R.id.textWatcher, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
