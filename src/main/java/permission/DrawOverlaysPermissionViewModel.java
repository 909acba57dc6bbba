/*
 * Observable holder for the message of the draw-over-apps permission screen; each setMessage call
 * notifies the bound message property, even when the text is the same.
 */
package permission;

import androidx.databinding.BaseObservable;

import com.lorvonix.tools.BR;

/** The text that the draw-over-apps permission screen shows. */
public class DrawOverlaysPermissionViewModel extends BaseObservable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }
}
