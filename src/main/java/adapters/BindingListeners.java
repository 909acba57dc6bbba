package adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/** Selection listeners of the bindings' spinners. */
public abstract class BindingListeners {

    public interface ItemSelectedListener {
        void onItemSelected(AdapterView parent, View view, int position, long id);
    }

    /** The last two arguments, a nothing-selected and a change listener, are not used by the bindings. */
    public static void setSpinnerListener(Spinner view, final ItemSelectedListener selected, Object nothingSelected,
                                          Object changed) {
        if (selected == null) {
            view.setOnItemSelectedListener(null);
            return;
        }
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View child, int position, long id) {
                selected.onItemSelected(parent, child, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
