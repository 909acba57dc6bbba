/*
 * Observable state for the storage permission screen: whether the permission is granted or was
 * rejected, plus the title, description and right button text. Every setter calls notifyChange,
 * which tells the bindings that all properties may have changed. So any single update makes the
 * whole screen re-read its values, even when the new value is the same.
 */
package permission;

import androidx.databinding.BaseObservable;

/** The state and texts of the storage permission screen. */
public class StoragePermissionViewModel extends BaseObservable {
    private boolean permissionGranted;
    private boolean permissionRejected;
    private String title;
    private String description;
    private String rightButtonText;

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
        notifyChange();
    }

    public boolean isPermissionRejected() {
        return permissionRejected;
    }

    public void setPermissionRejected(boolean permissionRejected) {
        this.permissionRejected = permissionRejected;
        notifyChange();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyChange();
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        notifyChange();
    }
}
