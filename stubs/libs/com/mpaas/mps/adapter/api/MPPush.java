// Stand-in for the mPaaS push client: init() creates a device push token once per install (kept in
// SharedPreferences) and delivers it to the app's push service (onTokenReceive); bind/unbind keep
// the id -> token bindings in memory (getBindings).
package com.mpaas.mps.adapter.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MPPush {
    private static final Map<String, String> BINDINGS = new ConcurrentHashMap<>();
    private static volatile String token;

    private MPPush() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mppush", Context.MODE_PRIVATE);
        String deviceToken = prefs.getString("token", null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", deviceToken).apply();
        }
        token = deviceToken;
        MPPushMsgServiceAdapter service = MPPushMsgServiceAdapter.fromManifest(context);
        if (service != null) service.onTokenReceive(deviceToken);
    }

    public static void bind(Context context, String userId) {
        if (userId != null) BINDINGS.put(userId, token == null ? "" : token);
    }

    public static void unbind(Context context, String userId) {
        if (userId != null) BINDINGS.remove(userId);
    }

    public static Map<String, String> getBindings() {
        return Collections.unmodifiableMap(BINDINGS);
    }
}
