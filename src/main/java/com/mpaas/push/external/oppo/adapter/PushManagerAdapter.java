/*
 * Adapts the older mcssdk PushManager to OppoPushAdapter; OppoPushManager uses it only when
 * constructing the Heytap adapter throws. register hands the held PushManager the app credentials
 * and a PushAdapter-based callback, then requests notification permission; getRegister asks for
 * the registration id again. On register code 0 the callback queries notification and push status
 * and reports the id as a token for the OPPO proxy's type; any other code schedules a delayed
 * retry.
 */
package com.mpaas.push.external.oppo.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.mpaas.push.external.oppo.OppoPushAdapter;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-push-oppo")
public final class PushManagerAdapter implements OppoPushAdapter {

    /**
     * Application Context.
     */
    private Context context;

    private PushManager pushManager;

    /**
     * Callback delegated by Oppo.
     */
    private PushCallback callback = new PushAdapter() {

        // These methods carry no @Override, so they override PushAdapter only by matching
        // signature; a changed signature would create a new method that the SDK never calls.
        public void onRegister(int responseCode, String registerId) {
            LogUtil.w("mOPPO:PushManagerAdapter", "OPPO onRegister registerID = " + registerId);
            if (responseCode != 0) {
                LogUtil.w("mOPPO:PushManagerAdapter", "OPPO onRegister error = " + responseCode);
                OppoPushManager.getInstance(context).scheduleRetry();
                return;
            }
            // The callback field is initialized before the constructor body assigns pushManager,
            // but register runs only after construction, so pushManager is set by the time this
            // runs.
            pushManager.getNotificationStatus();
            pushManager.getPushStatus();
            UtilForProxy.notifyTokenSuccess(
                    context, registerId, OppoPushProxy.getInstance(context).getType());
        }

        public void onUnRegister(int responseCode) {
            // do nothing
        }

        public void onSetPushTime(int responseCode, String pushTime) {
            // do nothing
        }

        public void onGetPushStatus(final int responseCode, int status) {
            LogUtil.d("mOPPO:PushManagerAdapter", "response " + responseCode + " status " + status);
        }

        public void onGetNotificationStatus(final int responseCode, int status) {
            if (status == 0) {
                LogUtil.d("mOPPO:PushManagerAdapter", "Notification is enabled.");
            } else if (status == 1) {
                LogUtil.d("mOPPO:PushManagerAdapter", "Notification is disabled");
            }
        }
    };

    public PushManagerAdapter(Context context) {
        this.context = context;
        this.pushManager = PushManager.getInstance();
    }

    @Override
    public boolean isSupportPush() {
        try {
            // Any Throwable from the support check is printed and reported as unsupported.
            return PushManager.isSupportPush(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void register(String appKey, String appSecret) {
        pushManager.register(context, appKey, appSecret, callback);
        pushManager.requestNotificationPermission();
    }

    @Override
    public void getRegister() {
        pushManager.getRegister();
    }
}
