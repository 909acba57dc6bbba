/*
 * Shows a grid of drawable icons inside an AlertDialog. create stores the title, message, optional
 * selected id and icon ids in the fragment arguments, and onCreateDialog reads them back, so a
 * recreated dialog rebuilds from the same values. Each cell is a 48 dp square, with the selected
 * icon on grey. Tapping a cell passes that icon's id to the host activity and then closes the
 * dialog.
 */
package iconpicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.DrawableUtils;

/**
 * Lets the user pick one icon from a list of drawable ids; the activity that shows it gets the
 * choice through {@link Callback}.
 */
public class PickerDialog extends DialogFragment {

    public interface Callback {
        void onIconSelected(int iconResId);
    }

    public static PickerDialog create(String title, String message, Integer selected, int[] icons) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        // With a null selection no key is stored, and onCreateDialog then reads 0. No cell is
        // highlighted then, unless an icon id equals 0.
        if (selected != null) {
            args.putInt("selected", selected);
        }
        args.putIntArray("icons", icons);
        PickerDialog dialog = new PickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Missing icons give an empty grid instead of a null array in the adapter.
        final int[] icons = args.getIntArray("icons") != null ? args.getIntArray("icons") : new int[0];
        final int selected = args.getInt("selected", 0);
        // Converts 48 dp to pixels; for example, density 2.0 gives 96 px. The same size is used
        // for the column width and for each cell's layout params.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(size);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return icons.length;
            }

            @Override
            public Object getItem(int position) {
                return icons[position];
            }

            // The drawable id is also used as the item id.
            @Override
            public long getItemId(int position) {
                return icons[position];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid passes back an ImageView; otherwise it
                // creates one.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setImageDrawable(DrawableUtils.getDrawable(parent.getContext(), icons[position]));
                // the current icon stands on a grey square
                view.setBackgroundColor(icons[position] == selected ? Color.LTGRAY : Color.TRANSPARENT);
                return view;
            }
        });
        // The host activity must implement Callback, or the cast in this listener throws when a
        // cell is tapped.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ((Callback) requireActivity()).onIconSelected(icons[position]);
            dismiss();
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setView(grid)
                .create();
    }
}
