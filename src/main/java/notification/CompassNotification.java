/*
 * Holds the latest compass readings and display choices and turns them into an ongoing, colorized
 * notification. Each setter compares the new value with the stored one and ORs the result into a
 * dirty flag. A caller can then poll hasChanged and rebuild only when something shown differs, and
 * build clears the flag. A value changed and changed back between builds still counts as a change,
 * because setters only ever set the flag.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lorvonix.compass.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The compass service's ongoing notification: the heading as title, the other heading and the
 * field strength as text, the address lines (or the paused state) below, in the chosen background
 * colour, with an action that hides it. hasChanged tells whether anything shown changed since the
 * last build.
 */
public class CompassNotification {
    /**
     * The factory creates the channel under this id before any notification is built on it.
     */
    static final String CHANNEL_ID = "compass";

    private final Context context;
    private float heading;
    private String headingText;
    private String trueHeadingText;
    private String intensityText;
    private String locationText;
    private Location location;
    private boolean paused;
    private boolean trueHeadingPrimary;
    private int backgroundColor;
    private int priority;
    /**
     * Starts true so that the first hasChanged asks for a build even before any setter has run.
     */
    private boolean changed = true;

    CompassNotification(Context context) {
        this.context = context;
    }

    /**
     * The flag only turns on here: a false argument never clears a pending change, and only build
     * resets it.
     */
    private void change(boolean differs) {
        changed |= differs;
    }

    /** The magnetic heading in degrees; it turns the status bar icon. */
    public void setHeading(float heading) {
        // The comparison uses whole degrees: 10.2 then 10.4 is no change, while 10.4 then 10.6 (10
        // against 11) is one. The stored value still keeps the exact heading.
        change(Math.round(heading) != Math.round(this.heading));
        this.heading = heading;
    }

    public void setHeadingText(String text) {
        change(!Objects.equals(headingText, text));
        headingText = text;
    }

    public void setTrueHeadingText(String text) {
        change(!Objects.equals(trueHeadingText, text));
        trueHeadingText = text;
    }

    public void setIntensityText(String text) {
        change(!Objects.equals(intensityText, text));
        intensityText = text;
    }

    public void setLocationText(String text) {
        change(!Objects.equals(locationText, text));
        locationText = text;
    }

    /** Its coordinates are shown while no address is known. */
    public void setLocation(Location location) {
        // A new location counts as a change only while no address text is set, because the
        // coordinates are shown only then. The location is stored either way, so it is ready if
        // the address text is cleared later.
        change(locationText == null && !Objects.equals(this.location, location));
        this.location = location;
    }

    public void setState(boolean paused) {
        change(this.paused != paused);
        this.paused = paused;
    }

    public void setTrueHeadingPrimary(boolean trueHeadingPrimary) {
        change(this.trueHeadingPrimary != trueHeadingPrimary);
        this.trueHeadingPrimary = trueHeadingPrimary;
    }

    public void setBackgroundColor(int color) {
        change(backgroundColor != color);
        backgroundColor = color;
    }

    public void setPriority(int priority) {
        change(this.priority != priority);
        this.priority = priority;
    }

    public boolean hasChanged() {
        return changed;
    }

    public Notification build() {
        changed = false;
        // The true heading leads when preferred and known (it needs a location).
        boolean trueFirst = trueHeadingPrimary && trueHeadingText != null;
        String title = trueFirst ? trueHeadingText : headingText;
        ArrayList<String> lines = new ArrayList<>();
        // The heading that is not the title comes first in the text line, followed by the field
        // strength; a null entry is left out rather than joined in.
        String other = trueFirst ? headingText : trueHeadingText;
        if (other != null) lines.add(other);
        if (intensityText != null) lines.add(intensityText);

        String place = locationText;
        if (place == null && location != null) {
            // Five decimals in the default locale, e.g. "12.50000, -7.25000", so some locales show
            // a comma as the decimal separator.
            place = String.format(Locale.getDefault(), "%.5f, %.5f", location.getLatitude(), location.getLongitude());
        }

        String packageName = context.getPackageName();
        // The hide action is a broadcast limited to this app's package, and its action name is
        // prefixed with the package name. With request code 0 and FLAG_UPDATE_CURRENT, each build
        // reuses the one PendingIntent. FLAG_IMMUTABLE stops whoever holds the PendingIntent from
        // filling in the intent.
        Intent hide = new Intent(packageName + ".ACTION_HIDE_NOTIFICATION").setPackage(packageName);
        PendingIntent hideIntent = PendingIntent.getBroadcast(context, 0, hide,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The icon level maps 0 to 360 degrees onto 0 to 9999: 90 degrees gives 2500, and 360
        // wraps back to 0 through the modulo. While paused, the sub text shows the paused string
        // instead of the place.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_compass, Math.round(heading / 360f * 10000f) % 10000)
                .setContentTitle(title)
                .setContentText(TextUtils.join(" · ", lines))
                .setSubText(paused ? context.getString(R.string.notification_paused) : place)
                .setColor(backgroundColor)
                .setColorized(true)
                .setPriority(priority)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .addAction(0, context.getString(R.string.notification_hide), hideIntent)
                .build();
    }
}
