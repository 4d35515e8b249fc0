// Stand-in for the mPaaS push client: init() creates a device push token once per install (kept in
// SharedPreferences), delivers it to the app's push service (onTokenReceive) and starts the vendor
// channels the app ships (com.mpaas.push.external.*) for this device; bind/unbind keep the
// id -> token bindings in memory (getBindings); deliver() is the push server's side: a message the
// app's service does not handle itself is shown as a notification that opens the app.
package com.mpaas.mps.adapter.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;
import com.heytap.msp.push.HeytapPushManager;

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
        startChannels(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The HMS channel where its creator finds an EMUI device, the OPPO channel where push is supported. */
    private static void startChannels(Context context) {
        try {
            IExternalPushProxy hms = (IExternalPushProxy) Class.forName("com.mpaas.push.external.hms.Creator")
                    .getMethod("create", Context.class).invoke(null, context);
            if (hms != null) hms.init();
            if (HeytapPushManager.isSupportPush() || com.heytap.mcssdk.PushManager.isSupportPush(context)) {
                ((IExternalPushProxy) Class.forName("com.mpaas.push.external.oppo.OppoPushProxy")
                        .getMethod("getInstance", Context.class).invoke(null, context)).init();
            }
        } catch (ReflectiveOperationException e) {
            LogUtil.e(e);
        }
    }

    public static void deliver(Context context, MPPushMsg msg) {
        MPPushMsgServiceAdapter service = MPPushMsgServiceAdapter.fromManifest(context);
        if (service != null && service.onMessageReceive(msg)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        manager.notify(msg.getId().hashCode(), new NotificationCompat.Builder(context, "push")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.getTitle())
                .setContentText(msg.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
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
