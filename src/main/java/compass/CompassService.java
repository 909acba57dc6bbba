package compass;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import res.StringIds;

import app.resources.TextIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

    /**
     * Tracks started and bound separately. The handler on a background thread does the actual
     * sensor and notification work and reads both states when it processes a message.
     */
    public abstract class CompassService extends Service {
	/* Fields. */
	private boolean started;
	private boolean bound;
	private CompassHandler handler;
	private Looper looper;

	private LocalBinder binder = new LocalBinder();
	/**
	 * Holds listeners weakly, so a listener that is never removed can still be collected. Cleared
	 * entries stay in the set until removeListener sweeps them.
	 */
	protected Set<WeakReference<CompassListener>> clients;

	// Intent factory
	/**
	 * Purpose: Get the CompassService class in a centralized manner.
	 * 
	 * @param context The context.
	 * @return The CompassService class.
	 */
	public static Class getServiceClass(Context context) {
		try {
		    // This class is abstract, so the concrete subclass is named by a string resource. A
		    // missing class becomes an unchecked exception.
		    return Class.forName(context.getResources().getString(StringIds.compass_service_class));
		}
		catch(ClassNotFoundException e) {
		    e.printStackTrace();

		    // panic: class not found
		    throw new RuntimeException("Service class not found!");
		}
	    }

	/**
	 * Purpose: Create an intent for a service.
	 * 
	 * @param context The context.
	 * @return An intent to start a CompassService.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, getServiceClass(context));
		return i;
	    }

	public boolean isBound() {
		return bound;
	    }

	/**
	 * Purpose: Helper method to set the bound state.
	 */
	private void setBoundAndNotify() {
		// The guard means repeated binds send INIT_BOUND only once until onUnbind clears the flag.
		if(!bound) {
		    bound = true;

		    // let the handler know
		    Message msg = handler.obtainMessage();
		    msg.arg1 = CompassHandler.INIT_BOUND;
		    handler.sendMessage(msg);
		}
	    }

	@Override
	public IBinder onBind(Intent intent) {
		setBoundAndNotify();
		return binder;
	    }

	@Override
	public void onCreate() {
		// create a separate background thread for the handler
		HandlerThread thread = new HandlerThread("CompassThread", Process.THREAD_PRIORITY_BACKGROUND);
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		thread.start();

		// create the set of listeners
		clients = new HashSet<WeakReference<CompassListener>>();

		// store looper in case there is handling we want to do (we won't)
		looper = thread.getLooper();

		// create message handler
		handler = new CompassHandler(looper, this);

		// not started yet
		started = false;

		// register for background color
		ContextCompat.registerReceiver(this, colorReceiver,
				 new IntentFilter(getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR"),
				 ContextCompat.RECEIVER_NOT_EXPORTED);

		// register for notification changes
		ContextCompat.registerReceiver(this, hideReceiver,
				 new IntentFilter(getPackageName() + ".ACTION_HIDE_NOTIFICATION"),
				 ContextCompat.RECEIVER_NOT_EXPORTED);
	    }

	/**
	 * 
	 * Receives notification background color changes.
	 */
	BroadcastReceiver colorReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		    // A missing key reads as 0.
		    sendNotificationColor(intent.getExtras().getInt("notification_bkg_color"));
		}
	    };

	/**
	 * Saves the color and hands it to the handler. The color is saved before the message is sent,
	 * so a later start without extras loads it.
	 */
	private void sendNotificationColor(int color) {
		Message msg = handler.obtainMessage();
		msg.arg1 = CompassHandler.SET_NOTIFICATION_COLOR;
		msg.arg2 = color;
		setColorFromReceiver(this, color);
		handler.sendMessage(msg);
	    }

	/**
	 * Purpose: Save the notification background color.
	 * 
	 * @param color The color.
	 */
	private void saveBackgroundColor(int color) {
		// get underlying preferences
		SharedPreferences preferences = getSharedPreferences("prefsService", Context.MODE_PRIVATE);

		// edit shared preferences
		SharedPreferences.Editor edit = preferences.edit();
		// The same key is used for the intent extra, so saved and incoming colors share one name.
		edit.putInt("notification_bkg_color", color);

		// commit changes
		edit.apply();
	    }

	/**
	 * Falls back to the resource color when nothing has been saved yet.
	 */
	private int loadBackgroundColor() {
		// get underlying preferences
		SharedPreferences preferences = getSharedPreferences("prefsService", Context.MODE_PRIVATE);

		// return color from preferences
		return preferences.getInt("notification_bkg_color", ResourcesCompat.getColor(getResources(), TextIds.notification_background, null));
	    }

	@Override
	public void onDestroy() {
		// unregister from color changes
		unregisterReceiver(colorReceiver);

		// unregister from notification changes
		unregisterReceiver(hideReceiver);

		// let the background thread finish queued messages and end
		looper.quitSafely();
	    }

	@Override
	public void onRebind(Intent intent) {
		setBoundAndNotify();
	    }

	/**
	 * Purpose: Stop the service.
	 */
	private void stopService() {
		// fire message to change state
		Message msg = handler.obtainMessage();
		// The hide command is queued before stopSelf. The handler then tears down sensors only if
		// no client is bound.
		msg.arg1 = CompassHandler.INIT_HIDE_NOTIFICATION;
		handler.sendMessage(msg);

		// no need to recognize any intents
		started = false;
		stopSelf();
	    }

	/**
	 * Purpose: Method that handles the stop broadcast.
	 */
	static void stopFromReceiver(CompassService service) {
		service.stopService();
	    }

	BroadcastReceiver hideReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		    stopFromReceiver(CompassService.this);
		}
	    };

	/**
	 * Purpose: Method that sets the color given from the receiver.
	 */
	static void setColorFromReceiver(CompassService service, int color) {
		service.saveBackgroundColor(color);
	    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// we're already started; don't bother me!
		if(started) return START_STICKY;

		else started = true;

		// configure handler message to control sensors
		Message msg = handler.obtainMessage();
		msg.arg1 = CompassHandler.INIT_SERVICE;

		// determine whether intent contains the color extra
		if(intent != null) {
		    if(intent.getExtras() != null) {
			// get the color value from the extra and save it
			msg.arg2 = intent.getExtras().getInt("notification_bkg_color");
			saveBackgroundColor(msg.arg2);
		    }

		    // otherwise, load the color value
		    else msg.arg2 = loadBackgroundColor();
		}

		// no intent, but load last value anyway
		else msg.arg2 = loadBackgroundColor();

		// tell the handler to begin tracking
		handler.sendMessage(msg);

		// START_STICKY lets the system restart the service with a null intent. That case loads the
		// saved color.
		return START_STICKY;
	    }

	@Override
	public boolean onUnbind(Intent intent) {
		// set state
		bound = false;

		// let the handler know
		Message msg = handler.obtainMessage();
		// Bind and unbind send the same command. The handler reads isBound to tell them apart, so
		// bound must be updated before sending.
		msg.arg1 = CompassHandler.INIT_BOUND;
		handler.sendMessage(msg);

		// rebindable
		return true;
	    }

	/**
	 * 
	 * CompassService binder
	 */
	public class LocalBinder extends Binder
	{

	    /* Registers a listener to subscribe to events from this service. */
	    public void addListener(CompassListener listener)
	    {
		// WeakReference does not override equals, so adding the same listener twice makes two
		// entries. removeListener drops both.
		WeakReference<CompassListener> weak = new WeakReference<CompassListener>(listener);
		clients.add(weak);
	    }

	    /* Removes a listener from subscribing to events from this service. */
	    public void removeListener(CompassListener listener)
	    {
		// Removal also prunes entries whose listener has been collected.
		Iterator<WeakReference<CompassListener>> i = clients.iterator();

		// as long as we have a valid listener
		while(i.hasNext())
		{
		    WeakReference<CompassListener> curr = i.next();

		    // retrieve the strong reference
		    CompassListener c = curr.get();

		    // if a client was removed, remove from our list of clients
		    if(c == null) i.remove();

		    else if(c.equals(listener)) i.remove();
		}
	    }

	    /* Hides the notification and stops this service. */
	    public void stop()
	    {
		stopFromReceiver(CompassService.this);
	    }

	    /* Returns whether the sensors are paused, or null when no sensors are in use. */
	    public Boolean getPaused()
	    {
		return CompassService.this.handler.getPaused();
	    }

	    /* Returns true while the notification is shown. */
	    public boolean isNotificationShowing()
	    {
		return CompassService.this.handler.isShowingNotification();
	    }

	    public void setPaused(boolean paused)
	    {
		// create message
		Message msg = CompassService.this.handler.obtainMessage();
		msg.arg1 = CompassHandler.PAUSE_STATE_CHANGE;
		// 1 means a pause was requested, 0 otherwise.
		msg.arg2 = paused ? 1 : 0;

		CompassService.this.handler.sendMessage(msg);
	    }

	    public void setNotificationColor(int color)
	    {
		// already started: save the color and tell the handler directly
		if(started) {
		    sendNotificationColor(color);
		    return;
		}

		// create intent and pass color
		Intent intent = CompassService.createIntent(getApplicationContext());
		intent.putExtra("notification_bkg_color", color);
		ContextCompat.startForegroundService(getApplicationContext(), intent);
	    }

	    public float[] getRawSensorValues()
	    {
		return CompassService.this.handler.getRawSensorValues();
	    }

	    public ArrayList<String> getLocations()
	    {
		return CompassService.this.handler.getLocations();
	    }

	    public Float getHeading()
	    {
		return CompassService.this.handler.getHeading();
	    }

	    public Location getLastLocation()
	    {
		return CompassService.this.handler.getLastLocation();
	    }
	}
    }
