/*
 * Turns CompoundButton check changes into a callback that knows the position. Each instance fixes
 * an item position when it is built and forwards it, with the button and its new checked state, to
 * the shared listener.
 */
package listener;

import android.widget.CompoundButton;

public final class OnCheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    final OnItemCheckedListener listener;
    final int position;

    public interface OnItemCheckedListener {
        void onItemChecked(int i, CompoundButton compoundButton, boolean z);
    }

    public OnCheckedChangeHandler(OnItemCheckedListener onItemCheckedListener, int i) {
        this.listener = onItemCheckedListener;
        this.position = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.listener.onItemChecked(this.position, compoundButton, z);
    }
}
