/*
 * Stand-in for Google Play services' GoogleApiClient (play-services-base). The Google Play
 * services app that the real client connects to is not on these machines, so this client connects
 * at once: connect() reports onConnected on the builder's looper, as the real client does, and the
 * work of each API is left to the app (the location source runs on Android's LocationManager).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Handler handler;
    private final List<Api> apis;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Looper looper, List<Api> apis, List<ConnectionCallbacks> callbacks,
                    List<OnConnectionFailedListener> failedListeners) {
        this.handler = new Handler(looper);
        this.apis = apis;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    /** Connects unless connected or connecting; the callbacks hear of it on the client's looper. */
    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                if (apis.isEmpty()) {
                    for (OnConnectionFailedListener l : failedListeners) l.onConnectionFailed(new ConnectionResult(16));
                    return;
                }
                connected = true;
                for (ConnectionCallbacks c : callbacks) c.onConnected(null);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context.getMainLooper(), apis, callbacks, failedListeners);
        }
    }
}
