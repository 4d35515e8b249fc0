// Stand-in for the Heytap push manager: the static API over the same registration logic as the
// older PushManager, with results forwarded to an ICallBackResultService. Push is supported once
// init() has been given a context.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Forwards every call to the older PushManager singleton. Unlike the Heytap SDK, debugMode is
 * ignored, and register answers through the callback before it returns, instead of later from the
 * push service.
 */
public final class HeytapPushManager {
    private static volatile Context appContext;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debugMode) {
        appContext = context;
    }

    public static boolean isSupportPush() {
        return PushManager.isSupportPush(appContext);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        PushManager.getInstance().register(context, appKey, appSecret, new PushAdapter() {
            @Override
            public void onRegister(int responseCode, String registerId) {
                callback.onRegister(responseCode, registerId);
            }

            @Override
            public void onUnRegister(int responseCode) {
                callback.onUnRegister(responseCode);
            }

            @Override
            public void onSetPushTime(int responseCode, String pushTime) {
                callback.onSetPushTime(responseCode, pushTime);
            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {
                callback.onGetPushStatus(responseCode, status);
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                callback.onGetNotificationStatus(responseCode, status);
            }
        });
    }

    public static void requestNotificationPermission() {
        PushManager.getInstance().requestNotificationPermission();
    }

    public static void getRegister() {
        PushManager.getInstance().getRegister();
    }

    public static void getNotificationStatus() {
        PushManager.getInstance().getNotificationStatus();
    }

    public static void getPushStatus() {
        PushManager.getInstance().getPushStatus();
    }
}
