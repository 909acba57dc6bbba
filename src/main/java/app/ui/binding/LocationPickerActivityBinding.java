/*
 * Binds a location picker screen's views to a CoordinateField view model and to a
 * SimpleLocationPickerActivity that handles its events. View-model property changes and the two
 * setters record bits in a dirty mask, then ask the base class to rebind. executeBindings takes
 * that mask and re-reads only the view-model getters whose bits are set. It then pushes the values
 * into text fields, labels, icons, spinners and input layouts. Text typed into the edit fields
 * flows back through inverse listeners into view-model setters, and focus, click and spinner
 * events are passed to the activity through small cached listener objects.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.BindingListeners;
import adapters.ImageBindingAdapters;
import adapters.SpinnerBindingAdapters;
import app.geo.input.CoordinateField;
import app.location.AppStrings;
import app.location.BR;
import app.location.IdRes;
import com.lorvonix.tools.place.SimpleLocationPickerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views that the parent binding does not expose, the two-way text listeners and the
 * event-forwarding listeners, all tied to one root view. Every write to mDirtyFlags happens inside
 * synchronized (this), so property callbacks on any thread and the binding pass share one
 * consistent mask.
 */
public class LocationPickerActivityBinding
        extends LocationPickerBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view IDs to binding-array slots for views found by ID rather than by a binding tag;
     * here that is the app bar, toolbar and scroll view.
     */
    private static final SparseIntArray viewIdToTagMap = new SparseIntArray();

    static {
        // Slots 42 to 44 sit at the top of the 45-slot array that mapBindings fills, so they do
        // not collide with the tagged views in slots 0 to 41.
        viewIdToTagMap.put(IdRes.app_bar_layout, 42);
        viewIdToTagMap.put(IdRes.toolbar, 43);
        viewIdToTagMap.put(IdRes.scroll_view, 44);
    }

    /**
     * Event listeners are created lazily on the first binding pass with a non-null activity and
     * then reused; each one forwards to whatever activity its setValue last received.
     */
    private LongitudeFocusListener longitudeFocusListener;
    private CoordinateFormatSelectedListener coordinateFormatSelectedListener;
    private ActivityFocusListener altitudeFocusListener;
    private IconClickListener iconClickListener;
    private DistanceUnitSelectedListener distanceUnitSelectedListener;
    private NameFocusListener nameFocusListener;
    private LatitudeFocusListener latitudeFocusListener;
    private MapTypeSelectedListener mapTypeSelectedListener;

    /**
     * Runs when nameInput's text changes and copies the text into the view model through setHint.
     * The field is copied to a local first, so the null check and the call see the same reference
     * even if setViewModel runs in between. With no view model the edit is simply dropped.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(nameInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setHint(textValue);
            }
        }
    };
    /**
     * Same two-way pattern: addressInput's text is written through setLatDegrees, the counterpart
     * of getLatDegrees, which executeBindings pushes into addressInput.
     */
    private InverseBindingListener addressInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(addressInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLatDegrees(textValue);
            }
        }
    };
    /**
     * cityInput's text is written through setLatMinutes; executeBindings fills cityInput from
     * getLatMinutes.
     */
    private InverseBindingListener cityInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(cityInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLatMinutes(textValue);
            }
        }
    };
    /**
     * stateInput's text is written through setLatSeconds, paired with getLatSeconds on the forward
     * path.
     */
    private InverseBindingListener stateInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(stateInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLatSeconds(textValue);
            }
        }
    };
    /**
     * zipInput's text is written through setLatFraction, paired with getLatFraction on the forward
     * path.
     */
    private InverseBindingListener zipInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(zipInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLatFraction(textValue);
            }
        }
    };
    /**
     * countryInput's text is written through setLonDegrees; executeBindings fills countryInput
     * from getLonDegrees.
     */
    private InverseBindingListener countryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(countryInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLonDegrees(textValue);
            }
        }
    };
    /**
     * phoneInput's text is written through setLonMinutes, paired with getLonMinutes.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(phoneInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLonMinutes(textValue);
            }
        }
    };
    /**
     * emailInput's text is written through setLonSeconds, paired with getLonSeconds.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(emailInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLonSeconds(textValue);
            }
        }
    };
    /**
     * noteInput's text is written through setLonFraction, paired with getLonFraction.
     */
    private InverseBindingListener noteInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(noteInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLonFraction(textValue);
            }
        }
    };
    /**
     * latitudeInput's text is written through setCoordinateText; executeBindings fills the same
     * field from getCoordinateText.
     */
    private InverseBindingListener latitudeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(latitudeInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setCoordinateText(textValue);
            }
        }
    };
    /**
     * longitudeInput's text is written through setLabel; executeBindings fills the same field from
     * getLabel.
     */
    private InverseBindingListener longitudeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(longitudeInput);
            CoordinateField ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setLabel(textValue);
            }
        }
    };
    /**
     * Bit mask of pending work. Bit 0 means the whole view model changed, bit 1 the activity, bits
     * 2 to 49 one view-model property each (see onChangeViewModel), and bit 50 a full rebind. The
     * -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second flag word; it is zeroed by executeBindings and invalidateAll and read by
     * hasPendingBindings.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * These views have no field in the parent binding, so this class casts them out of the
     * bindings array and keeps them itself.
     */
    private final LinearLayout contentLayout;
    private final TextView firstLabel;
    private final TextView secondLabel;
    private final TextView thirdLabel;
    private final TextView fourthLabel;
    private final ImageView firstIcon;
    private final TextView firstHint;
    private final TextView secondHint;
    private final TextView thirdHint;
    private final TextView fourthHint;
    private final ImageView secondIcon;
    private final TextView helperText;
    private final View clickTarget;
    private final LinearLayout footerLayout;

    /**
     * Entry point for a root view that is already inflated. mapBindings walks the tree and fills a
     * 45-slot array, which the private constructor then unpacks.
     */
    public LocationPickerActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, includedLayouts, viewIdToTagMap));
    }

    /**
     * Hands the views the parent exposes to the super constructor and stores the rest locally. The
     * argument 1 is the number of observable fields this binding tracks, matching registration
     * slot 0 used by setViewModel.
     */
    private LocationPickerActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match the position mapBindings assigned to that view; a wrong index
        // gives a ClassCastException or binds the wrong widget. Slot 0 is the root
        // CoordinatorLayout.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[42], (NestedScrollView) bindings[44], (EditText) bindings[40], (EditText) bindings[17], (EditText) bindings[19], (EditText) bindings[21], (EditText) bindings[23], (EditText) bindings[29], (EditText) bindings[31], (EditText) bindings[33], (EditText) bindings[35], (TextInputEditText) bindings[12], (TextInputEditText) bindings[2], (ImageView) bindings[39], (ImageView) bindings[15], (ImageView) bindings[27], (ImageView) bindings[10], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (Spinner) bindings[7], (Spinner) bindings[16], (Spinner) bindings[28], (TextView) bindings[38], (TextView) bindings[6], (TextView) bindings[25], (TextView) bindings[14], (TextInputLayout) bindings[1], (TextInputLayout) bindings[11], (TextView) bindings[37], (TextView) bindings[26], (TextView) bindings[9], (androidx.appcompat.widget.Toolbar) bindings[43]);
        // Each bound view's tag is reset to null once the view has been located, so it carries no
        // lookup marker after construction.
        this.nameInput.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.stateInput.setTag(null);
        this.zipInput.setTag(null);
        this.countryInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.noteInput.setTag(null);
        this.latitudeInput.setTag(null);
        this.longitudeInput.setTag(null);
        this.searchIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.mapIcon.setTag(null);
        this.backIcon.setTag(null);
        this.rootLayout.setTag(null);
        // contentLayout and footerLayout are the pair whose visibilities executeBindings sets
        // opposite to each other.
        this.contentLayout = (LinearLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.firstLabel = (TextView) bindings[18];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[20];
        this.secondLabel.setTag(null);
        this.thirdLabel = (TextView) bindings[22];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (TextView) bindings[24];
        this.fourthLabel.setTag(null);
        this.firstIcon = (ImageView) bindings[3];
        this.firstIcon.setTag(null);
        this.firstHint = (TextView) bindings[30];
        this.firstHint.setTag(null);
        this.secondHint = (TextView) bindings[32];
        this.secondHint.setTag(null);
        this.thirdHint = (TextView) bindings[34];
        this.thirdHint.setTag(null);
        this.fourthHint = (TextView) bindings[36];
        this.fourthHint.setTag(null);
        this.secondIcon = (ImageView) bindings[4];
        this.secondIcon.setTag(null);
        this.helperText = (TextView) bindings[41];
        this.helperText.setTag(null);
        this.clickTarget = (View) bindings[5];
        this.clickTarget.setTag(null);
        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.coordinateFormatSpinner.setTag(null);
        this.countrySpinner.setTag(null);
        this.timezoneSpinner.setTag(null);
        this.titleLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.addressLabel.setTag(null);
        this.coordinatesLabel.setTag(null);
        this.latitudeLayout.setTag(null);
        this.longitudeLayout.setTag(null);
        this.saveLabel.setTag(null);
        this.cancelLabel.setTag(null);
        this.helpLabel.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Must be the last step: it marks a full rebind, and the first pass can only touch views
        // and inverse listeners that are already assigned.
        invalidateAll();
    }

    /**
     * Converts a property-change id from the view model into its dirty bit. Returning true tells
     * the base class the change matters and a rebind should be scheduled; an unrecognized id
     * returns false and causes no work.
     */
    private boolean onChangeViewModel(CoordinateField ViewModel, int fieldId) {
        // BR._all means every property may have changed. It sets bit 0, which appears in every
        // view-model mask in executeBindings, so all getters are re-read.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.hasWarning) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.warning) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BR.label) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == BR.hasMask) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == BR.iconDrawable) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == BR.labelColor) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == BR.formatIndex) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == BR.unknownFormat) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == BR.placeholder) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == BR.iconTint) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == BR.alpha) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        } else if (fieldId == BR.hasErrorMessage) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        } else if (fieldId == BR.errorMessage) {
            synchronized (this) {
                mDirtyFlags |= 32768L;
            }
            return true;
        } else if (fieldId == BR.coordinateText) {
            synchronized (this) {
                mDirtyFlags |= 65536L;
            }
            return true;
        } else if (fieldId == BR.latHemisphere) {
            synchronized (this) {
                mDirtyFlags |= 131072L;
            }
            return true;
        } else if (fieldId == BR.latHemisphereLetters) {
            synchronized (this) {
                mDirtyFlags |= 262144L;
            }
            return true;
        } else if (fieldId == BR.usesHemisphereField) {
            synchronized (this) {
                mDirtyFlags |= 524288L;
            }
            return true;
        } else if (fieldId == BR.usesHemisphereFormat) {
            synchronized (this) {
                mDirtyFlags |= 1048576L;
            }
            return true;
        } else if (fieldId == BR.latDegrees) {
            synchronized (this) {
                mDirtyFlags |= 2097152L;
            }
            return true;
        } else if (fieldId == BR.hintColor) {
            synchronized (this) {
                mDirtyFlags |= 4194304L;
            }
            return true;
        } else if (fieldId == BR.degreeUnit) {
            synchronized (this) {
                mDirtyFlags |= 8388608L;
            }
            return true;
        } else if (fieldId == BR.usesSecondaryFormat) {
            synchronized (this) {
                mDirtyFlags |= 16777216L;
            }
            return true;
        } else if (fieldId == BR.latFieldCount) {
            synchronized (this) {
                mDirtyFlags |= 33554432L;
            }
            return true;
        } else if (fieldId == BR.latMinutes) {
            synchronized (this) {
                mDirtyFlags |= 67108864L;
            }
            return true;
        } else if (fieldId == BR.latUnit) {
            synchronized (this) {
                mDirtyFlags |= 134217728L;
            }
            return true;
        } else if (fieldId == BR.lonFieldCount) {
            synchronized (this) {
                mDirtyFlags |= 268435456L;
            }
            return true;
        } else if (fieldId == BR.inputType) {
            synchronized (this) {
                mDirtyFlags |= 536870912L;
            }
            return true;
        } else if (fieldId == BR.latImeOptions) {
            synchronized (this) {
                mDirtyFlags |= 1073741824L;
            }
            return true;
        } else if (fieldId == BR.latSeconds) {
            synchronized (this) {
                mDirtyFlags |= 2147483648L;
            }
            return true;
        } else if (fieldId == BR.localeSeparator) {
            synchronized (this) {
                mDirtyFlags |= 4294967296L;
            }
            return true;
        } else if (fieldId == BR.latFormatCode) {
            synchronized (this) {
                mDirtyFlags |= 8589934592L;
            }
            return true;
        } else if (fieldId == BR.lonFormatCode) {
            synchronized (this) {
                mDirtyFlags |= 17179869184L;
            }
            return true;
        } else if (fieldId == BR.latFraction) {
            synchronized (this) {
                mDirtyFlags |= 34359738368L;
            }
            return true;
        } else if (fieldId == BR.formatUnit) {
            synchronized (this) {
                mDirtyFlags |= 68719476736L;
            }
            return true;
        } else if (fieldId == BR.textColor) {
            synchronized (this) {
                mDirtyFlags |= 137438953472L;
            }
            return true;
        } else if (fieldId == BR.latError) {
            synchronized (this) {
                mDirtyFlags |= 274877906944L;
            }
            return true;
        } else if (fieldId == BR.hasLatError) {
            synchronized (this) {
                mDirtyFlags |= 549755813888L;
            }
            return true;
        } else if (fieldId == BR.lonHemisphere) {
            synchronized (this) {
                mDirtyFlags |= 1099511627776L;
            }
            return true;
        } else if (fieldId == BR.lonHemisphereLetters) {
            synchronized (this) {
                mDirtyFlags |= 2199023255552L;
            }
            return true;
        } else if (fieldId == BR.lonDegrees) {
            synchronized (this) {
                mDirtyFlags |= 4398046511104L;
            }
            return true;
        } else if (fieldId == BR.lonMinutes) {
            synchronized (this) {
                mDirtyFlags |= 8796093022208L;
            }
            return true;
        } else if (fieldId == BR.lonSeconds) {
            synchronized (this) {
                mDirtyFlags |= 17592186044416L;
            }
            return true;
        } else if (fieldId == BR.lonFraction) {
            synchronized (this) {
                mDirtyFlags |= 35184372088832L;
            }
            return true;
        } else if (fieldId == BR.lonError) {
            synchronized (this) {
                mDirtyFlags |= 70368744177664L;
            }
            return true;
        } else if (fieldId == BR.hasLonError) {
            synchronized (this) {
                mDirtyFlags |= 140737488355328L;
            }
            return true;
        } else if (fieldId == BR.hint) {
            synchronized (this) {
                mDirtyFlags |= 281474976710656L;
            }
            return true;
        } else if (fieldId == BR.precision) {
            synchronized (this) {
                mDirtyFlags |= 562949953421312L;
            }
            return true;
        }
        // Ids not handled above, such as the activity's, never change the mask from here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CoordinateField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(CoordinateField Viewmodel) {
        updateRegistration(0, Viewmodel);
        this.viewModel = Viewmodel;
        synchronized (this) {
            // Bit 0 forces every view-model-derived value to be recomputed, including the null
            // defaults when the new model is null.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings; views do not change until that pass runs.
        super.requestRebind();
    }

    @Override
    public void setActivity(SimpleLocationPickerActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CoordinateField) variable);
        } else if (BR.activity == variableId) {
            setActivity((SimpleLocationPickerActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A property change that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlags_1 = 0L;
        }
        // Working from locals keeps one pass consistent even if setViewModel or setActivity runs
        // concurrently.
        CoordinateField viewModel = this.viewModel;
        SimpleLocationPickerActivity activity = this.activity;
        // These defaults are what the views receive when the view model is null. Strings become
        // null, numbers 0, and every visibility starts at 0 (View.VISIBLE) unless a branch below
        // changes it.
        boolean viewModelHasWarning = false;
        int contentLayoutVisibility = 0;
        int footerLayoutVisibility = 0;
        String viewModelDegreeUnit = null;
        String viewModelLatFraction = null;
        float viewModelAlpha = 0.0F;
        String viewModelLonSeconds = null;
        int viewModelLatHemisphere = 0;
        int viewModelLonFieldCount = 0;
        String viewModelPlaceholder = null;
        int latErrorVisibility = 0;
        String viewModelFormatUnit = null;
        int viewModelLatFormatCode = 0;
        int viewModelLatFieldCount = 0;
        int secondaryFormatVisibility = 0;
        String[] viewModelLonHemisphereLetters = null;
        int lonErrorVisibility = 0;
        int viewModelInputType = 0;
        boolean viewModelHasMask = false;
        int maskVisibility = 0;
        String viewModelLatSeconds = null;
        int viewModelLatImeOptions = 0;
        String viewModelLonMinutes = null;
        int viewModelLonHemisphere = 0;
        int viewModelTextColor = 0;
        Drawable viewModelIconDrawable = null;
        String viewModelLatUnit = null;
        String viewModelErrorMessage = null;
        int viewModelFormatIndex = 0;
        String viewModelLatError = null;
        String viewModelCoordinateText = null;
        String viewModelLatMinutes = null;
        String viewModelLonDegrees = null;
        int viewModelIconTint = 0;
        int viewModelLonFormatCode = 0;
        String precisionText = null;
        String[] viewModelLatHemisphereLetters = null;
        int hemisphereFieldVisibility = 0;
        String viewModelWarning = null;
        int viewModelLabelColor = 0;
        String viewModelLocaleSeparator = null;
        String viewModelLabel = null;
        String viewModelLonError = null;
        String viewModelLatDegrees = null;
        String viewModelLonFraction = null;
        int hemisphereFormatVisibility = 0;
        String viewModelHint = null;
        boolean viewModelHasErrorMessage = false;
        boolean viewModelHasIcon = false;
        int viewModelHintColor = 0;
        // 0x7fffffffffffd covers bits 0 to 50 except bit 1. For example, an activity-only change
        // (mask 2) gives 2 & 0x7fffffffffffd = 0, so the whole getter block is skipped.
        if ((dirtyFlags & 0x7fffffffffffdL) != 0L) {
            if ((dirtyFlags & 0x4000000000005L) != 0L && viewModel != null) {
                viewModelHasWarning = viewModel.hasWarning();
            }
            // isTextFormat picks which of two layouts is shown. True hides contentLayout and shows
            // footerLayout, false does the reverse, and a null view model counts as false.
            if ((dirtyFlags & 0x4000000000401L) != 0L) {
                boolean viewModelUnknownFormat = false;
                if (viewModel != null) {
                    viewModelUnknownFormat = viewModel.isTextFormat();
                }
                // The high bits set here only record in the local copy which branch was taken; of
                // all such bits, only bit 63 is tested later in this method.
                dirtyFlags |= viewModelUnknownFormat ? 0x1000000000000000L : 0x800000000000000L;
                contentLayoutVisibility = viewModelUnknownFormat ? View.GONE : View.VISIBLE;
                footerLayoutVisibility = !viewModelUnknownFormat ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x4000000800001L) != 0L && viewModel != null) {
                viewModelDegreeUnit = viewModel.getDegreeUnit();
            }
            if ((dirtyFlags & 0x4000800000001L) != 0L && viewModel != null) {
                viewModelLatFraction = viewModel.getLatFraction();
            }
            if ((dirtyFlags & 0x4000000002001L) != 0L && viewModel != null) {
                viewModelAlpha = viewModel.getPrimaryAlpha();
            }
            if ((dirtyFlags & 0x4100000000001L) != 0L && viewModel != null) {
                viewModelLonSeconds = viewModel.getLonSeconds();
            }
            if ((dirtyFlags & 0x4000000020001L) != 0L && viewModel != null) {
                viewModelLatHemisphere = viewModel.getLatHemisphere();
            }
            if ((dirtyFlags & 0x4000010000001L) != 0L && viewModel != null) {
                viewModelLonFieldCount = viewModel.getLonFieldCount();
            }
            if ((dirtyFlags & 0x4000000000801L) != 0L && viewModel != null) {
                viewModelPlaceholder = viewModel.getPlaceholder();
            }
            // The latitude error label is shown only when hasLatError is true; a null view model
            // hides it.
            if ((dirtyFlags & 0x4008000000001L) != 0L) {
                boolean viewModelHasLatError = false;
                if (viewModel != null) {
                    viewModelHasLatError = viewModel.hasLatError();
                }
                dirtyFlags |= viewModelHasLatError ? 0x4000000000000000L : 0x2000000000000000L;
                latErrorVisibility = !viewModelHasLatError ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x4001000000001L) != 0L && viewModel != null) {
                viewModelFormatUnit = viewModel.getFormatUnit();
            }
            if ((dirtyFlags & 0x4000200000001L) != 0L && viewModel != null) {
                viewModelLatFormatCode = viewModel.getLatFormatCode();
            }
            if ((dirtyFlags & 0x4000002000001L) != 0L && viewModel != null) {
                viewModelLatFieldCount = viewModel.getLatFieldCount();
            }
            // The views tied to this value (cityInput, phoneInput, secondLabel, secondHint) are
            // visible only when usesMinutesField returns true, and hidden for a null view model.
            if ((dirtyFlags & 0x4000001000001L) != 0L) {
                if (viewModel != null ? viewModel.usesMinutesField() : false) {
                    secondaryFormatVisibility = View.VISIBLE;
                } else {
                    secondaryFormatVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x4020000000001L) != 0L && viewModel != null) {
                viewModelLonHemisphereLetters = viewModel.getLonHemisphereLetters();
            }
            // lonErrorVisibility keeps its default VISIBLE only if hasLonError is true; a null
            // view model or no error makes it GONE.
            if ((dirtyFlags & 0x4800000000001L) != 0L && (viewModel != null ? !viewModel.hasLonError() : true)) {
                lonErrorVisibility = View.GONE;
            }
            if ((dirtyFlags & 0x4000020000001L) != 0L && viewModel != null) {
                viewModelInputType = viewModel.getInputType();
            }
            // hasMask drives secondIcon's visibility directly. The same local is reused below for
            // firstIcon, where it may be forced true.
            if ((dirtyFlags & 0x4000000000041L) != 0L) {
                if (viewModel != null) {
                    viewModelHasMask = viewModel.hasMask();
                }
                dirtyFlags |= viewModelHasMask ? 0x100000000000000L : 0x80000000000000L;
                maskVisibility = !viewModelHasMask ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x4000080000001L) != 0L && viewModel != null) {
                viewModelLatSeconds = viewModel.getLatSeconds();
            }
            if ((dirtyFlags & 0x4000040000001L) != 0L && viewModel != null) {
                viewModelLatImeOptions = viewModel.getLatImeOptions();
            }
            if ((dirtyFlags & 0x4080000000001L) != 0L && viewModel != null) {
                viewModelLonMinutes = viewModel.getLonMinutes();
            }
            if ((dirtyFlags & 0x4010000000001L) != 0L && viewModel != null) {
                viewModelLonHemisphere = viewModel.getLonHemisphere();
            }
            if ((dirtyFlags & 0x4002000000001L) != 0L && viewModel != null) {
                viewModelTextColor = viewModel.getTextPrimaryColor();
            }
            if ((dirtyFlags & 0x4000000000081L) != 0L && viewModel != null) {
                viewModelIconDrawable = viewModel.getIconDrawable();
            }
            if ((dirtyFlags & 0x4000008000001L) != 0L && viewModel != null) {
                viewModelLatUnit = viewModel.getLatUnit();
            }
            if ((dirtyFlags & 0x4000000008001L) != 0L && viewModel != null) {
                viewModelErrorMessage = viewModel.getErrorMessage();
            }
            if ((dirtyFlags & 0x4000000000201L) != 0L && viewModel != null) {
                viewModelFormatIndex = viewModel.getFormatIndex();
            }
            if ((dirtyFlags & 0x4004000000001L) != 0L && viewModel != null) {
                viewModelLatError = viewModel.getLatError();
            }
            if ((dirtyFlags & 0x4000000010001L) != 0L && viewModel != null) {
                viewModelCoordinateText = viewModel.getCoordinateText();
            }
            if ((dirtyFlags & 0x4000004000001L) != 0L && viewModel != null) {
                viewModelLatMinutes = viewModel.getLatMinutes();
            }
            if ((dirtyFlags & 0x4040000000001L) != 0L && viewModel != null) {
                viewModelLonDegrees = viewModel.getLonDegrees();
            }
            if ((dirtyFlags & 0x4000000001001L) != 0L && viewModel != null) {
                viewModelIconTint = viewModel.getIconColor();
            }
            if ((dirtyFlags & 0x4000400000001L) != 0L && viewModel != null) {
                viewModelLonFormatCode = viewModel.getLonFormatCode();
            }
            // getPrecision is compared with exactly 1. A null view model yields 0, so it takes the
            // multiple branch, and a precision of 2 gives the same result.
            if ((dirtyFlags & 0x6000000000001L) != 0L) {
                boolean singlePrecision = (viewModel != null ? viewModel.getPrecision() : 0) == 1;
                dirtyFlags |= singlePrecision ? 0x400000000000000L : 0x200000000000000L;
                if (singlePrecision) {
                    // The string comes from helperText's own Resources, so it follows that view's
                    // configuration, such as its locale.
                    precisionText = this.helperText.getResources().getString(AppStrings.precision_single);
                } else {
                    precisionText = this.helperText.getResources().getString(AppStrings.precision_multiple);
                }
            }
            if ((dirtyFlags & 0x4000000040001L) != 0L && viewModel != null) {
                viewModelLatHemisphereLetters = viewModel.getLatHemisphereLetters();
            }
            if ((dirtyFlags & 0x4000000080001L) != 0L) {
                boolean viewModelUsesHemisphereField = false;
                if (viewModel != null) {
                    viewModelUsesHemisphereField = viewModel.usesHemisphereField();
                }
                dirtyFlags |= viewModelUsesHemisphereField ? 0x40000000000000L : 0x20000000000000L;
                hemisphereFieldVisibility = !viewModelUsesHemisphereField ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x4000000000009L) != 0L && viewModel != null) {
                viewModelWarning = viewModel.getWarning();
            }
            // This value is read with getTextPrimaryColor, the same getter used for
            // viewModelTextColor at bit 137438953472, but it is gated by the label-color bit 256
            // and applied to a different set of labels.
            if ((dirtyFlags & 0x4000000000101L) != 0L && viewModel != null) {
                viewModelLabelColor = viewModel.getTextPrimaryColor();
            }
            if ((dirtyFlags & 0x4000100000001L) != 0L && viewModel != null) {
                viewModelLocaleSeparator = viewModel.getLocaleSeparator();
            }
            if ((dirtyFlags & 0x4000000000011L) != 0L && viewModel != null) {
                viewModelLabel = viewModel.getLabel();
            }
            if ((dirtyFlags & 0x4400000000001L) != 0L && viewModel != null) {
                viewModelLonError = viewModel.getLonError();
            }
            if ((dirtyFlags & 0x4000000200001L) != 0L && viewModel != null) {
                viewModelLatDegrees = viewModel.getLatDegrees();
            }
            if ((dirtyFlags & 0x4200000000001L) != 0L && viewModel != null) {
                viewModelLonFraction = viewModel.getLonFraction();
            }
            // Same default-VISIBLE pattern: the degree-field group (addressInput, countryInput,
            // firstLabel, firstHint) goes GONE when usesDegreesField is false or there is no view
            // model.
            if ((dirtyFlags & 0x4000000100001L) != 0L && (viewModel != null ? !viewModel.usesDegreesField() : true)) {
                hemisphereFormatVisibility = View.GONE;
            }
            if ((dirtyFlags & 0x5000000000001L) != 0L && viewModel != null) {
                viewModelHint = viewModel.getHint();
            }
            if ((dirtyFlags & 0x4000000004001L) != 0L && viewModel != null) {
                viewModelHasErrorMessage = viewModel.hasErrorMessage();
            }
            // This mask includes both the icon bit (32) and the mask bit (64), because firstIcon's
            // visibility depends on both. A null view model is treated as having no icon.
            if ((dirtyFlags & 0x4000000000061L) != 0L) {
                viewModelHasIcon = (viewModel != null ? viewModel.getIcon() : null) != null;
                // without an icon the mask state decides the first icon's visibility
                if (!viewModelHasIcon) {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000400001L) != 0L && viewModel != null) {
                viewModelHintColor = viewModel.getHintColor();
            }
        }
        // These stay null unless an activity is present, so a null activity leads the wiring step
        // below to install null listeners and clear the views' handlers.
        LongitudeFocusListener activityOnLongitudeFocusChangeAndroi = null;
        CoordinateFormatSelectedListener activityOnCoordinateFormatSelectedAnd = null;
        NameFocusListener activityOnNameFocusChangeAndroidVi = null;
        MapTypeSelectedListener activityOnMapTypeSelectedAndroidi = null;
        IconClickListener activityOnIconClickAndroidVie = null;
        LatitudeFocusListener activityOnLatitudeFocusChangeAndroi = null;
        DistanceUnitSelectedListener activityOnDistanceUnitSelected = null;
        ActivityFocusListener activityOnAltitudeFocusChangeAndroi = null;
        // Runs on an activity change or a full rebind. Each listener is created once and
        // re-pointed with setValue, which returns null for a null activity; the outer null check
        // means that case never reaches setValue.
        if ((dirtyFlags & 0x4000000000002L) != 0L && activity != null) {
            if (this.altitudeFocusListener == null) {
                this.altitudeFocusListener = new ActivityFocusListener();
            }
            activityOnAltitudeFocusChangeAndroi = this.altitudeFocusListener.setValue(activity);
            if (this.iconClickListener == null) {
                this.iconClickListener = new IconClickListener();
            }
            activityOnIconClickAndroidVie = this.iconClickListener.setValue(activity);
            if (this.distanceUnitSelectedListener == null) {
                this.distanceUnitSelectedListener = new DistanceUnitSelectedListener();
            }
            activityOnDistanceUnitSelected = this.distanceUnitSelectedListener.setValue(activity);
            if (this.nameFocusListener == null) {
                this.nameFocusListener = new NameFocusListener();
            }
            activityOnNameFocusChangeAndroidVi = this.nameFocusListener.setValue(activity);
            if (this.latitudeFocusListener == null) {
                this.latitudeFocusListener = new LatitudeFocusListener();
            }
            activityOnLatitudeFocusChangeAndroi = this.latitudeFocusListener.setValue(activity);
            if (this.mapTypeSelectedListener == null) {
                this.mapTypeSelectedListener = new MapTypeSelectedListener();
            }
            activityOnMapTypeSelectedAndroidi = this.mapTypeSelectedListener.setValue(activity);
            if (this.longitudeFocusListener == null) {
                this.longitudeFocusListener = new LongitudeFocusListener();
            }
            activityOnLongitudeFocusChangeAndroi = this.longitudeFocusListener.setValue(activity);
            if (this.coordinateFormatSelectedListener == null) {
                this.coordinateFormatSelectedListener = new CoordinateFormatSelectedListener();
            }
            activityOnCoordinateFormatSelectedAnd = this.coordinateFormatSelectedListener.setValue(activity);
        }
        // Bit 63 is set only when the icon is absent. hasMask may not have been read yet, because
        // a change to the icon bit alone does not pass the 0x41 mask, so it is fetched here.
        if ((dirtyFlags & 0x8000000000000000L) != 0L) {
            if (viewModel != null) {
                viewModelHasMask = viewModel.hasMask();
            }
            if ((dirtyFlags & 0x4000000000041L) != 0L) {
                dirtyFlags |= viewModelHasMask ? 0x100000000000000L : 0x80000000000000L;
            }
        }
        int firstIconVisibility;
        // Worked cases: if the icon is non-null, firstIcon is visible whatever hasMask says. If
        // the icon is null and hasMask is false, it is GONE. Forcing viewModelHasMask true here
        // happens after maskVisibility was computed, so secondIcon is unaffected.
        if ((dirtyFlags & 0x4000000000061L) != 0L) {
            if (viewModelHasIcon) {
                viewModelHasMask = true;
            }
            dirtyFlags |= viewModelHasMask ? 0x10000000000000L : 0x8000000000000L;
            firstIconVisibility = !viewModelHasMask ? View.GONE : View.VISIBLE;
        } else {
            firstIconVisibility = 0;
        }
        // nameInput shows getHint, the value its inverse listener writes back through setHint.
        if ((dirtyFlags & 0x5000000000001L) != 0L) {
            BindingAdapters.setTextValue(this.nameInput, viewModelHint);
        }
        // Bit 50 alone is set only by invalidateAll, so the eleven text watchers are installed on
        // the first pass and on explicit full rebinds, not on ordinary property changes.
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            BindingAdapters.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.addressInput, null, null, null, addressInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.cityInput, null, null, null, cityInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.stateInput, null, null, null, stateInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.zipInput, null, null, null, zipInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.countryInput, null, null, null, countryInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.noteInput, null, null, null, noteInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.latitudeInput, null, null, null, latitudeInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.longitudeInput, null, null, null, longitudeInputandroidTextAttrChanged);
        }
        // The four views in each group below share one visibility value, so they show and hide
        // together.
        if ((dirtyFlags & 0x4000000100001L) != 0L) {
            this.addressInput.setVisibility(hemisphereFormatVisibility);
            this.countryInput.setVisibility(hemisphereFormatVisibility);
            this.firstLabel.setVisibility(hemisphereFormatVisibility);
            this.firstHint.setVisibility(hemisphereFormatVisibility);
        }
        if ((dirtyFlags & 0x4000000200001L) != 0L) {
            BindingAdapters.setTextValue(this.addressInput, viewModelLatDegrees);
        }
        // The focus handlers split by group: addressInput, cityInput, stateInput and zipInput
        // report to onLatitudeFocusChanged, and countryInput, phoneInput, emailInput and noteInput
        // report to onLongitudeFocusChanged.
        if ((dirtyFlags & 0x4000000000002L) != 0L) {
            this.addressInput.setOnFocusChangeListener(activityOnLatitudeFocusChangeAndroi);
            this.cityInput.setOnFocusChangeListener(activityOnLatitudeFocusChangeAndroi);
            this.stateInput.setOnFocusChangeListener(activityOnLatitudeFocusChangeAndroi);
            this.zipInput.setOnFocusChangeListener(activityOnLatitudeFocusChangeAndroi);
            this.countryInput.setOnFocusChangeListener(activityOnLongitudeFocusChangeAndroi);
            this.phoneInput.setOnFocusChangeListener(activityOnLongitudeFocusChangeAndroi);
            this.emailInput.setOnFocusChangeListener(activityOnLongitudeFocusChangeAndroi);
            this.noteInput.setOnFocusChangeListener(activityOnLongitudeFocusChangeAndroi);
            // latitudeInput forwards focus to onAltitudeFocusChanged, and longitudeInput forwards
            // to onNameFocusChanged.
            this.latitudeInput.setOnFocusChangeListener(activityOnAltitudeFocusChangeAndroi);
            this.longitudeInput.setOnFocusChangeListener(activityOnNameFocusChangeAndroidVi);
            this.clickTarget.setOnClickListener(activityOnIconClickAndroidVie);
            // Spinner wiring: coordinateFormatSpinner goes to onCoordinateFormatSelected,
            // countrySpinner to onDistanceUnitSelected, and timezoneSpinner to onMapTypeSelected,
            // each through BindingListeners.setSpinnerListener.
            BindingListeners.setSpinnerListener(this.coordinateFormatSpinner, activityOnCoordinateFormatSelectedAnd, null, null);
            BindingListeners.setSpinnerListener(this.countrySpinner, activityOnDistanceUnitSelected, null, null);
            BindingListeners.setSpinnerListener(this.timezoneSpinner, activityOnMapTypeSelectedAndroidi, null, null);
        }
        if ((dirtyFlags & 0x4000001000001L) != 0L) {
            this.cityInput.setVisibility(secondaryFormatVisibility);
            this.phoneInput.setVisibility(secondaryFormatVisibility);
            this.secondLabel.setVisibility(secondaryFormatVisibility);
            this.secondHint.setVisibility(secondaryFormatVisibility);
        }
        // cityInput and phoneInput both receive getLatFieldCount through
        // BindingAdapters.setIntValue, while stateInput and emailInput below take getLonFieldCount
        // as an ems width.
        if ((dirtyFlags & 0x4000002000001L) != 0L) {
            BindingAdapters.setIntValue(this.cityInput, viewModelLatFieldCount);
            BindingAdapters.setIntValue(this.phoneInput, viewModelLatFieldCount);
        }
        if ((dirtyFlags & 0x4000004000001L) != 0L) {
            BindingAdapters.setTextValue(this.cityInput, viewModelLatMinutes);
        }
        if ((dirtyFlags & 0x4000010000001L) != 0L) {
            this.stateInput.setEms(viewModelLonFieldCount);
            this.emailInput.setEms(viewModelLonFieldCount);
        }
        // setInputType is applied only when getBuildSdkInt reports API level 3 or higher; below
        // that the input type is left as it was.
        if ((dirtyFlags & 0x4000020000001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.stateInput.setInputType(viewModelInputType);
            this.emailInput.setInputType(viewModelInputType);
        }
        if ((dirtyFlags & 0x4000040000001L) != 0L) {
            BindingAdapters.setIntValue(this.stateInput, viewModelLatImeOptions);
            BindingAdapters.setIntValue(this.emailInput, viewModelLatImeOptions);
        }
        if ((dirtyFlags & 0x4000080000001L) != 0L) {
            BindingAdapters.setTextValue(this.stateInput, viewModelLatSeconds);
        }
        if ((dirtyFlags & 0x4000200000001L) != 0L) {
            this.zipInput.setEms(viewModelLatFormatCode);
            this.noteInput.setEms(viewModelLatFormatCode);
        }
        if ((dirtyFlags & 0x4000400000001L) != 0L) {
            BindingAdapters.setIntValue(this.zipInput, viewModelLonFormatCode);
            BindingAdapters.setIntValue(this.noteInput, viewModelLonFormatCode);
        }
        if ((dirtyFlags & 0x4000800000001L) != 0L) {
            BindingAdapters.setTextValue(this.zipInput, viewModelLatFraction);
        }
        if ((dirtyFlags & 0x4040000000001L) != 0L) {
            BindingAdapters.setTextValue(this.countryInput, viewModelLonDegrees);
        }
        if ((dirtyFlags & 0x4080000000001L) != 0L) {
            BindingAdapters.setTextValue(this.phoneInput, viewModelLonMinutes);
        }
        if ((dirtyFlags & 0x4100000000001L) != 0L) {
            BindingAdapters.setTextValue(this.emailInput, viewModelLonSeconds);
        }
        if ((dirtyFlags & 0x4200000000001L) != 0L) {
            BindingAdapters.setTextValue(this.noteInput, viewModelLonFraction);
        }
        if ((dirtyFlags & 0x4000000010001L) != 0L) {
            BindingAdapters.setTextValue(this.latitudeInput, viewModelCoordinateText);
        }
        if ((dirtyFlags & 0x4000000000011L) != 0L) {
            BindingAdapters.setTextValue(this.longitudeInput, viewModelLabel);
        }
        // The tint and alpha on the four icons are applied only at API level 8 or higher for the
        // color filter and 11 or higher for alpha.
        if ((dirtyFlags & 0x4000000001001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 8) {
            this.searchIcon.setColorFilter(viewModelIconTint);
            this.clearIcon.setColorFilter(viewModelIconTint);
            this.mapIcon.setColorFilter(viewModelIconTint);
            this.backIcon.setColorFilter(viewModelIconTint);
        }
        if ((dirtyFlags & 0x4000000002001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.searchIcon.setAlpha(viewModelAlpha);
            this.clearIcon.setAlpha(viewModelAlpha);
            this.mapIcon.setAlpha(viewModelAlpha);
            this.backIcon.setAlpha(viewModelAlpha);
        }
        // Both layouts are written in the same step, so one of them is always visible after this
        // runs.
        if ((dirtyFlags & 0x4000000000401L) != 0L) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
        // getHintColor colors all four label/hint pairs and helperText as a group.
        if ((dirtyFlags & 0x4000000400001L) != 0L) {
            this.firstLabel.setTextColor(viewModelHintColor);
            this.secondLabel.setTextColor(viewModelHintColor);
            this.thirdLabel.setTextColor(viewModelHintColor);
            this.fourthLabel.setTextColor(viewModelHintColor);
            this.firstHint.setTextColor(viewModelHintColor);
            this.secondHint.setTextColor(viewModelHintColor);
            this.thirdHint.setTextColor(viewModelHintColor);
            this.fourthHint.setTextColor(viewModelHintColor);
            this.helperText.setTextColor(viewModelHintColor);
        }
        // Each label/hint pair receives the same string: degree unit, lat unit, locale separator
        // and format unit, in that order.
        if ((dirtyFlags & 0x4000000800001L) != 0L) {
            BindingAdapters.setTextValue(this.firstLabel, viewModelDegreeUnit);
            BindingAdapters.setTextValue(this.firstHint, viewModelDegreeUnit);
        }
        if ((dirtyFlags & 0x4000008000001L) != 0L) {
            BindingAdapters.setTextValue(this.secondLabel, viewModelLatUnit);
            BindingAdapters.setTextValue(this.secondHint, viewModelLatUnit);
        }
        if ((dirtyFlags & 0x4000100000001L) != 0L) {
            BindingAdapters.setTextValue(this.thirdLabel, viewModelLocaleSeparator);
            BindingAdapters.setTextValue(this.thirdHint, viewModelLocaleSeparator);
        }
        if ((dirtyFlags & 0x4001000000001L) != 0L) {
            BindingAdapters.setTextValue(this.fourthLabel, viewModelFormatUnit);
            BindingAdapters.setTextValue(this.fourthHint, viewModelFormatUnit);
        }
        // Uses the value worked out at the icon step above, which combines icon presence and mask
        // state.
        if ((dirtyFlags & 0x4000000000061L) != 0L) {
            this.firstIcon.setVisibility(firstIconVisibility);
        }
        if ((dirtyFlags & 0x4000000000081L) != 0L) {
            ImageBindingAdapters.setImageDrawableValue(this.firstIcon, viewModelIconDrawable);
        }
        // secondIcon follows hasMask alone, unlike firstIcon.
        if ((dirtyFlags & 0x4000000000041L) != 0L) {
            this.secondIcon.setVisibility(maskVisibility);
        }
        if ((dirtyFlags & 0x6000000000001L) != 0L) {
            BindingAdapters.setTextValue(this.helperText, precisionText);
        }
        // The selection is applied as a plain index; setSelection does not fire the selected-item
        // listener.
        if ((dirtyFlags & 0x4000000000201L) != 0L) {
            this.coordinateFormatSpinner.setSelection(viewModelFormatIndex);
        }
        // countrySpinner's selection index comes from getLatHemisphere, while its entries come
        // from getLatHemisphereLetters below.
        if ((dirtyFlags & 0x4000000020001L) != 0L) {
            this.countrySpinner.setSelection(viewModelLatHemisphere);
        }
        // The entries array is set after the selection in this pass, and both depend on separate
        // bits, so a change to just one of them re-applies only that one.
        if ((dirtyFlags & 0x4000000040001L) != 0L) {
            SpinnerBindingAdapters.setSpinnerEntries(this.countrySpinner, viewModelLatHemisphereLetters);
        }
        // Both hemisphere spinners share one visibility, taken from usesHemisphereField.
        if ((dirtyFlags & 0x4000000080001L) != 0L) {
            this.countrySpinner.setVisibility(hemisphereFieldVisibility);
            this.timezoneSpinner.setVisibility(hemisphereFieldVisibility);
        }
        if ((dirtyFlags & 0x4010000000001L) != 0L) {
            this.timezoneSpinner.setSelection(viewModelLonHemisphere);
        }
        if ((dirtyFlags & 0x4020000000001L) != 0L) {
            SpinnerBindingAdapters.setSpinnerEntries(this.timezoneSpinner, viewModelLonHemisphereLetters);
        }
        // Uses the value read at the label-color bit (256): titleLabel, nameLabel,
        // coordinatesLabel, cancelLabel and helpLabel, but not addressLabel or saveLabel.
        if ((dirtyFlags & 0x4000000000101L) != 0L) {
            this.titleLabel.setTextColor(viewModelLabelColor);
            this.nameLabel.setTextColor(viewModelLabelColor);
            this.coordinatesLabel.setTextColor(viewModelLabelColor);
            this.cancelLabel.setTextColor(viewModelLabelColor);
            this.helpLabel.setTextColor(viewModelLabelColor);
        }
        if ((dirtyFlags & 0x4002000000001L) != 0L) {
            // addressLabel and saveLabel get the text-color value and are also reused for the
            // latitude and longitude error text and visibility below.
            this.addressLabel.setTextColor(viewModelTextColor);
            this.saveLabel.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x4004000000001L) != 0L) {
            BindingAdapters.setTextValue(this.addressLabel, viewModelLatError);
        }
        if ((dirtyFlags & 0x4008000000001L) != 0L) {
            this.addressLabel.setVisibility(latErrorVisibility);
        }
        // Enabling the error and setting its message are driven by separate bits (hasWarning and
        // warning), so either can be updated without the other.
        if ((dirtyFlags & 0x4000000000005L) != 0L) {
            this.latitudeLayout.setErrorEnabled(viewModelHasWarning);
        }
        if ((dirtyFlags & 0x4000000000009L) != 0L) {
            this.latitudeLayout.setError(viewModelWarning);
        }
        // longitudeLayout follows the same split, with hasErrorMessage and errorMessage.
        if ((dirtyFlags & 0x4000000004001L) != 0L) {
            this.longitudeLayout.setErrorEnabled(viewModelHasErrorMessage);
        }
        if ((dirtyFlags & 0x4000000008001L) != 0L) {
            this.longitudeLayout.setError(viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x4400000000001L) != 0L) {
            BindingAdapters.setTextValue(this.saveLabel, viewModelLonError);
        }
        // Uses the value computed from hasLonError, so the label is GONE whenever there is no
        // longitude error or no view model.
        if ((dirtyFlags & 0x4800000000001L) != 0L) {
            this.saveLabel.setVisibility(lonErrorVisibility);
        }
        // helpLabel shows getPlaceholder, gated by bit 2048.
        if ((dirtyFlags & 0x4000000000801L) != 0L) {
            BindingAdapters.setTextValue(this.helpLabel, viewModelPlaceholder);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L || mDirtyFlags_1 != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // flag that rebinds every expression
            mDirtyFlags = 0x4000000000000L;
            mDirtyFlags_1 = 0L;
        }
        // Schedules the pass; nothing is written to the views until executeBindings runs.
        requestRebind();
    }

    /**
     * Forwards focus changes to the activity held in value. setValue returns null for a null
     * activity, so a view is given no listener rather than one with a null target.
     */
    public static class LongitudeFocusListener implements android.view.View.OnFocusChangeListener {
        private SimpleLocationPickerActivity value;
        public LongitudeFocusListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Calls through with no null check, relying on the listener being attached only while
            // it holds a non-null activity.
            this.value.onLongitudeFocusChanged(arg0, arg1);
        }
    }
    public static class NameFocusListener implements android.view.View.OnFocusChangeListener {
        private SimpleLocationPickerActivity value;
        public NameFocusListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.value.onNameFocusChanged(arg0, arg1);
        }
    }
    /**
     * Installed on latitudeInput; its callback is onAltitudeFocusChanged on the activity.
     */
    public static class ActivityFocusListener implements android.view.View.OnFocusChangeListener {
        private SimpleLocationPickerActivity value;
        public ActivityFocusListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.value.onAltitudeFocusChanged(arg0, arg1);
        }
    }
    public static class LatitudeFocusListener implements android.view.View.OnFocusChangeListener {
        private SimpleLocationPickerActivity value;
        public LatitudeFocusListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.value.onLatitudeFocusChanged(arg0, arg1);
        }
    }
    /**
     * Attached to clickTarget, the view from binding slot 5, and passes the clicked view to
     * onIconClick.
     */
    public static class IconClickListener implements android.view.View.OnClickListener {
        private SimpleLocationPickerActivity value;
        public IconClickListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIconClick(arg0);
        }
    }

    /**
     * Adapts the activity's onCoordinateFormatSelected to BindingListeners.ItemSelectedListener,
     * passing through the adapter view, row view, position and row id unchanged.
     */
    public static class CoordinateFormatSelectedListener implements BindingListeners.ItemSelectedListener {
        private SimpleLocationPickerActivity value;
        public CoordinateFormatSelectedListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(AdapterView arg0, View view2, int arg1, long arg2) {
            this.value.onCoordinateFormatSelected(arg0, view2, arg1, arg2);
        }
    }

    /**
     * Attached to timezoneSpinner and calls onMapTypeSelected with the same four arguments.
     */
    public static class MapTypeSelectedListener implements BindingListeners.ItemSelectedListener {
        private SimpleLocationPickerActivity value;
        public MapTypeSelectedListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(AdapterView arg0, View view2, int arg1, long arg2) {
            this.value.onMapTypeSelected(arg0, view2, arg1, arg2);
        }
    }

    /**
     * Attached to countrySpinner and calls onDistanceUnitSelected; like the others, it is reused
     * across activities by calling setValue again.
     */
    public static class DistanceUnitSelectedListener implements BindingListeners.ItemSelectedListener {
        private SimpleLocationPickerActivity value;
        public DistanceUnitSelectedListener setValue(SimpleLocationPickerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(AdapterView arg0, View view2, int arg1, long arg2) {
            this.value.onDistanceUnitSelected(arg0, view2, arg1, arg2);
        }
    }
}
