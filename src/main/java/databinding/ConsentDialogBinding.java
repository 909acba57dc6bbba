/*
 * Inflates consent_dialog and looks up its three texts and two buttons by id once, in the
 * constructor, keeping them as public fields beside the ConstraintLayout root. inflate passes
 * attach false to the inflater and adds the root to the parent itself only when asked. The parent
 * still supplies the root's layout params.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvonix.compass.R;

/**
 * View binding of layout consent_dialog.
 */
public final class ConsentDialogBinding {
    private final ConstraintLayout rootView;
    public final TextView descriptionText;
    public final TextView subtitleText;
    public final TextView linksText;
    public final Button grantButton;
    public final Button denyButton;

    private ConsentDialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.descriptionText = rootView.findViewById(R.id.description_text);
        this.subtitleText = rootView.findViewById(R.id.subtitle_text);
        this.linksText = rootView.findViewById(R.id.links_text);
        this.grantButton = rootView.findViewById(R.id.grant_button);
        this.denyButton = rootView.findViewById(R.id.deny_button);
    }

    public static ConsentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.consent_dialog, parent, false);
        // When attachToParent is true, the parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ConsentDialogBinding((ConstraintLayout) root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
