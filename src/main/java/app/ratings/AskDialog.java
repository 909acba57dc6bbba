package app.ratings;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Base class for ask dialogs.
 */
public class AskDialog extends DialogFragment implements DialogInterface.OnClickListener {
    protected AskRule rule = null;

    /**
     * Sets the ask rule attached to this dialog.
     */
    public void setRule(AskRule rule) {
        this.rule = rule;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A dialog that the system recreated, after a rotation, has no rule: it takes its rule back
        // from the activity's rules by its tag, the rule's key. Without one, clicks change nothing.
        if( rule == null && getActivity() instanceof PeriodicAskActivity )
            rule = ((PeriodicAskActivity) getActivity()).askManager.getRule( getTag() );
        if( rule == null )
            return;

        // Both positive and negative stop all future prompts. Any other button postpones instead.
        if( which == DialogInterface.BUTTON_POSITIVE ) {
            rule.neverAskAgain();
        } else if( which == DialogInterface.BUTTON_NEGATIVE ) {
            rule.neverAskAgain();
        } else {
            rule.postpone( getContext() );
        }
    }
}
