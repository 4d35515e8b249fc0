// Stand-in for the HMS API client: connect() succeeds (calling onConnected) once at least one API
// was added through the Builder, and otherwise fails with an error code.
package com.huawei.hms.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<String> apis = new ArrayList<>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(String api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            callbacks = connectionCallbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(this);
        }
    }

    private static final int ERROR_NO_API = 1;

    private final Builder config;
    private boolean connected;

    private HuaweiApiClient(Builder config) {
        this.config = config;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The app the client was built for (where the push service sends the token). */
    public Context getContext() {
        return config.context;
    }

    public void connect() {
        if (config.apis.isEmpty()) {
            if (config.failedListener != null) config.failedListener.onConnectionFailed(new ConnectionResult(ERROR_NO_API));
            return;
        }
        connected = true;
        if (config.callbacks != null) config.callbacks.onConnected();
    }
}
