package app.holders;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the binding of one row of the destinations list.
 */
public class DestinationViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public DestinationViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
