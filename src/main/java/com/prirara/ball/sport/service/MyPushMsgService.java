/*
 * Receives callbacks from the push SDK's message service adapter. The click and message callbacks
 * only hand back the adapter's own result. The channel token callback defers to the adapter and
 * then logs. The plain token callback stores the token as the session id instead of calling the
 * adapter.
 */
package com.prirara.ball.sport.service;

import android.util.Log;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.prirara.common.other.AppConfig;

public class MyPushMsgService extends MPPushMsgServiceAdapter {

    public static final String TAG = "MyPushMsgService";

    @Override
    public boolean onChannelMessageClick(MPPushMsg msg) {
        return super.onChannelMessageClick(msg);
    }

    @Override
    public void onChannelTokenReceive(String token, PushOsType osType) {
        super.onChannelTokenReceive(token, osType);
        Log.d(TAG, "onChannelTokenReceive token: " + token + "  " + osType.getName());
    }

    @Override
    public boolean onMessageReceive(MPPushMsg msg) {
        return super.onMessageReceive(msg);
    }

    @Override
    public void onTokenReceive(String token) {
        AppConfig.INSTANCE.setSessionId(token);
        Log.d(TAG, "onTokenReceive token: " + token);
    }
}
