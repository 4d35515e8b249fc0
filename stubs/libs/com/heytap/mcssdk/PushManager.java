// Stand-in for the older Heytap push manager: register() with an app key and secret answers
// onRegister(0, regId), where regId is generated once per install and kept in SharedPreferences
// (a missing key or secret answers a non-zero code). Status queries answer through the same
// callback: notification status 0 = enabled, 1 = disabled; push status 0 = registered.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.heytap.mcssdk.callback.PushCallback;

import java.util.Locale;
import java.util.UUID;

public class PushManager {
    private static final int ERROR_MISSING_APP_KEY = 14;
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private PushCallback callback;
    private String registerId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The Heytap push service runs on OPPO-family phones only. */
    public static boolean isSupportPush(Context context) {
        return context != null && Build.MANUFACTURER != null
                && Build.MANUFACTURER.toUpperCase(Locale.ROOT).matches("OPPO|ONEPLUS|REALME");
    }

    public synchronized void register(Context context, String appKey, String appSecret, PushCallback pushCallback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = pushCallback;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            pushCallback.onRegister(ERROR_MISSING_APP_KEY, null);
            return;
        }
        SharedPreferences prefs = this.context.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        registerId = prefs.getString("register_id", null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", registerId).apply();
        }
        pushCallback.onRegister(0, registerId);
    }

    /** Runtime notification permission needs an Activity; the app asks for it on its own screens. */
    public void requestNotificationPermission() {
    }

    public synchronized void getRegister() {
        if (callback != null && registerId != null) callback.onRegister(0, registerId);
    }

    public synchronized void getNotificationStatus() {
        if (callback == null) return;
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        callback.onGetNotificationStatus(0, enabled ? 0 : 1);
    }

    public synchronized void getPushStatus() {
        if (callback != null) callback.onGetPushStatus(0, registerId != null ? 0 : 1);
    }
}
