package app.alarms;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

/**
 * Hands locations to an installed app that stores them (an alarm app that triggers at a place).
 * The integration is available while an app handles {@link #ACTION_SAVE_LOCATION}; installs and
 * removals are reported to the listener while registered.
 */
public class AlarmIntegrationHelper {
    public static final String ACTION_SAVE_LOCATION = "com.lorvonix.action.SAVE_LOCATION";

    public interface Listener {
        void onAlarmStateChanged();
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onAlarmStateChanged();
        }
    };
    private boolean registered;

    public AlarmIntegrationHelper(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isAvailable() {
        return !context.getPackageManager().queryIntentActivities(new Intent(ACTION_SAVE_LOCATION), 0).isEmpty();
    }

    public void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            context.registerReceiver(packageReceiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(packageReceiver);
            registered = false;
        }
    }

    /**
     * Sends the location with its address to the storing app; false when no app takes it.
     */
    public boolean trySave(Location location, String address) {
        Intent intent = new Intent(ACTION_SAVE_LOCATION);
        intent.putExtra("latitude", location.getLatitude());
        intent.putExtra("longitude", location.getLongitude());
        if (location.hasAltitude()) {
            intent.putExtra("altitude", location.getAltitude());
        }
        intent.putExtra("address", address);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
