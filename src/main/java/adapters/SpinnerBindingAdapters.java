/*
 * Binding adapter that fills a spinner with string choices, using the platform's simple item and
 * drop-down layouts.
 */
package adapters;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public abstract class SpinnerBindingAdapters {

    /** Shows entries as the spinner's choices, keeping the selection where it still exists. */
    public static void setSpinnerEntries(Spinner view, String[] entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        // Taken before the adapter is replaced; -1 (INVALID_POSITION) when nothing is selected.
        int selected = view.getSelectedItemPosition();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
        // Old index 4 with 3 new entries fails the bound, so the new adapter's own selection
        // stays.
        if (selected >= 0 && selected < entries.length) {
            view.setSelection(selected);
        }
    }
}
