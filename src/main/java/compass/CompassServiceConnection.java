package compass;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class CompassServiceConnection implements ServiceConnection {
    protected CompassService.LocalBinder binder;

    public CompassService.LocalBinder getBinder() {
        return this.binder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only when the bound service is a CompassService in this process.
        this.binder = (CompassService.LocalBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Called when the service's process is gone. isBound then returns false until
        // reconnection.
        this.binder = null;
    }

    /*
     * Purpose: Determine if this connection has been established.
     * 
     * @return true if binder is valid, false otherwise.
     */
    public boolean isBound() {
        return this.binder != null;
    }
}
