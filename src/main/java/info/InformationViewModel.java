package info;

import androidx.databinding.BaseObservable;

import com.lorvonix.tools.BR;

/** The page that the information screen shows; the binding keeps the tab on it. */
public class InformationViewModel extends BaseObservable {
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        notifyPropertyChanged(BR.currentPage);
    }
}
