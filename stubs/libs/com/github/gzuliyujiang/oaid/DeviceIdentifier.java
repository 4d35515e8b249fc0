// Stand-in for the OAID DeviceIdentifier: register (called after privacy consent) creates a
// random per-install id once and keeps it in SharedPreferences; getClientId() returns that id ("" before
// registration); getAndroidID(Context) returns Settings.Secure.ANDROID_ID.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifier {
    private static volatile String clientId;

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        if (application == null) return;
        SharedPreferences prefs = application.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        clientId = id;
    }

    public static String getClientId() {
        return clientId == null ? "" : clientId;
    }

    public static String getAndroidID(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
