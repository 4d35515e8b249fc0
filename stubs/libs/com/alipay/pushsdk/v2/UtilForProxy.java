// Stand-in for the mPaaS helper vendor proxies use to report a channel token: it is delivered to
// the app's push service (onChannelTokenReceive).
package com.alipay.pushsdk.v2;

import android.content.Context;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.PushOsType;

public final class UtilForProxy {
    private UtilForProxy() {
    }

    public static void notifyTokenSuccess(Context context, String token, PushOsType type) {
        MPPushMsgServiceAdapter service = MPPushMsgServiceAdapter.fromManifest(context);
        if (service != null) service.onChannelTokenReceive(token, type);
    }
}
