/*
 * Lets one ItemClickListener serve many views by fixing a position when the handler is built and
 * passing it along with the clicked view.
 */
package listener;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    final ItemClickListener listener;
    final int position;

    public interface ItemClickListener {
        void onItemClick(int i, View view);
    }

    public ClickHandler(ItemClickListener itemClickListener, int i) {
        this.listener = itemClickListener;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
