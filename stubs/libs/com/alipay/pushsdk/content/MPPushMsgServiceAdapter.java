// Stand-in for the mPaaS push callback service base: the app's subclass (declared as a <service>
// in the manifest) overrides these hooks; fromManifest finds and creates that subclass so tokens
// can be delivered to it.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.util.Log;

import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;

public class MPPushMsgServiceAdapter extends Service {
    private static final String TAG = "MPPushMsgService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenReceive(String token) {
        Log.d(TAG, "token " + token);
    }

    public void onChannelTokenReceive(String token, PushOsType osType) {
        Log.d(TAG, "channel token " + token + " (" + osType + ")");
    }

    /** Returns true when the app handled the message itself. */
    public boolean onMessageReceive(MPPushMsg msg) {
        return false;
    }

    /** Returns true when the app handled the click itself. */
    public boolean onChannelMessageClick(MPPushMsg msg) {
        return false;
    }

    /** A new instance of the first manifest service that extends this class, or null. */
    @SuppressWarnings("deprecation")
    public static MPPushMsgServiceAdapter fromManifest(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.services == null) return null;
        for (ServiceInfo service : info.services) {
            try {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (MPPushMsgServiceAdapter.class.isAssignableFrom(type)) {
                    return (MPPushMsgServiceAdapter) type.getDeclaredConstructor().newInstance();
                }
            } catch (Exception | LinkageError skipped) {
                // not loadable here: try the next service
            }
        }
        return null;
    }
}
