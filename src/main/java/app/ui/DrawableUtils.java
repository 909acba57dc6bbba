/*
 * Loads a drawable resource. Where DeviceUtil reports vector drawable support it uses
 * ContextCompat; otherwise it lets an AppCompat image view inflate the resource and reads the
 * result back.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.resources.DeviceUtil;

public abstract class DrawableUtils {
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable;
        if (DeviceUtil.supportsVectorDrawables()) {
            return ContextCompat.getDrawable(context, resId);
        }
        // Let an AppCompat view inflate the drawable on older platforms.
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setImageResource(resId);
        drawable = imageView.getDrawable();
        return drawable;
    }
}
