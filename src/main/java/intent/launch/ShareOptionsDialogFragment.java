/*
 * Builds a three-item share dialog that lists email, SMS and Facebook, each with a label string
 * and an icon. The adapter and the click listener share one options array: the adapter styles each
 * row and draws its option's icon, and the listener uses the clicked position to pick the option.
 * A click builds a ShareLauncher from the resolver's subject and body, calls the matching share
 * method and logs an analytics event under "app".
 */
package intent.launch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import app.analytics.Analytics;
import app.config.AutoThemeResolver;
import app.resources.AttrIds;
import app.resources.DisplayUtils;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.ui.DrawableUtils;

public class ShareOptionsDialogFragment extends DialogFragment {
    /**
     * Takes no arguments, so every instance shows the same fixed options.
     */
    public static ShareOptionsDialogFragment newInstance() {
        return new ShareOptionsDialogFragment();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        final ShareOption[] shareOptionArr = {new ShareOption(getContext().getString(StringIds.emailLabel), DrawableUtils.getDrawable(getContext(), DrawableIds.emailIcon)), new ShareOption(getContext().getString(StringIds.smsLabel), DrawableUtils.getDrawable(getContext(), DrawableIds.smsIcon)), new ShareOption(getContext().getString(StringIds.facebookLabel), DrawableUtils.getDrawable(getContext(), DrawableIds.facebookIcon))};
        // Uses the platform select_dialog_item layout, and its text1 view shows each option's
        // toString, which is its label.
        ArrayAdapter<Object> arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.select_dialog_item, android.R.id.text1, shareOptionArr) {
            @Override // android.widget.ArrayAdapter, android.widget.Adapter
            public View getView(int i, View view, ViewGroup viewGroup) {
                View view2 = super.getView(i, view, viewGroup);
                TextView textView = (TextView) view2.findViewById(android.R.id.text1);
                // Padding is given in dp and converted on each bind: 24 on the left and right, 16
                // on top and 20 on the bottom.
                textView.setPadding(DisplayUtils.dpToPx(getContext(), 24), DisplayUtils.dpToPx(getContext(), 16), DisplayUtils.dpToPx(getContext(), 24), DisplayUtils.dpToPx(getContext(), 20));
                // Reads the current theme's icon tint and alpha each time a row is bound, and the
                // array must be recycled once the reads are done.
                TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(new int[]{AttrIds.iconTint, AttrIds.iconAlpha});
                // -16777216 is 0xFF000000, opaque black, which is used when the theme gives no
                // tint.
                int color = typedArrayObtainStyledAttributes.getColor(0, -16777216);
                float f = typedArrayObtainStyledAttributes.getFloat(1, 1.0f);
                typedArrayObtainStyledAttributes.recycle();
                // The alpha attribute is a fraction from 0 to 1 scaled to 0..255, so 0.6 gives
                // 153, and the same Drawable object is changed on every bind.
                shareOptionArr[i].icon.setAlpha((int) (255.0f * f));
                DrawableCompat.setTint(DrawableCompat.wrap(shareOptionArr[i].icon), color);
                textView.setCompoundDrawablesWithIntrinsicBounds(shareOptionArr[i].icon, (Drawable) null, (Drawable) null, (Drawable) null);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 16sp.
                textView.setTextSize(2, 16.0f);
                // Converts 32dp to pixels by display density, so density 2.0 gives 64px, truncated
                // to an int.
                textView.setCompoundDrawablePadding((int) (ShareOptionsDialogFragment.this.getResources().getDisplayMetrics().density * 32.0f));
                return view2;
            }
        };
        // One resolver serves the whole dialog and is read again on each click for the subject and
        // body.
        final AutoThemeResolver autoThemeResolver = new AutoThemeResolver(getContext());
        return new AlertDialog.Builder(getContext()).setTitle(StringIds.shareDialogTitle).setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                // Positions follow the order of the options array, so reordering or adding options
                // needs the same change here.
                if (i == 0) {
                    new ShareLauncher(ShareOptionsDialogFragment.this.getContext(), autoThemeResolver.getSubject(), autoThemeResolver.getBody()).shareByEmail();
                    Analytics.getInstance(ShareOptionsDialogFragment.this.getContext()).track("app", "email");
                } else if (i == 1) {
                    new ShareLauncher(ShareOptionsDialogFragment.this.getContext(), autoThemeResolver.getSubject(), autoThemeResolver.getBody()).shareBySms();
                    Analytics.getInstance(ShareOptionsDialogFragment.this.getContext()).track("app", "sms");
                } else if (i == 2) {
                    new ShareLauncher(ShareOptionsDialogFragment.this.getContext(), autoThemeResolver.getSubject(), autoThemeResolver.getBody()).shareToFacebook();
                    Analytics.getInstance(ShareOptionsDialogFragment.this.getContext()).track("app", "fb");
                }
            }
        }).show();
    }

    /**
     * Row model whose toString returns the label, so ArrayAdapter's default text binding shows it.
     */
    public static class ShareOption {
        public final Drawable icon;
        public final String label;

        public ShareOption(String str, Drawable drawable) {
            this.label = str;
            this.icon = drawable;
        }

        public String toString() {
            return this.label;
        }
    }
}
