/*
 * Adapts the Heytap MSP push SDK to OppoPushAdapter. The constructor initializes the SDK, register
 * passes the app credentials and a callback and then requests notification permission, and
 * getRegister asks for the registration id again. The callback drives the rest: a non-zero
 * register code schedules a delayed retry through the OppoPushManager singleton, while code 0
 * queries notification and push status and reports the id as a token for the OPPO proxy's push
 * type.
 */
package com.mpaas.push.external.oppo.adapter;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mpaas.push.external.oppo.OppoPushAdapter;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-push-oppo")
public final class HeytapPushAdapter implements OppoPushAdapter {

    /**
     * Application Context.
     */
    private Context context;

    /**
     * Callback delegated by Oppo.
     */
    private ICallBackResultService callback = new ICallBackResultService() {

        @Override
        public void onRegister(int responseCode, String registerId) {
            LogUtil.w("mOPPO:HeytapPushManagerAdapter", "OPPO onRegister responseCode = " + responseCode);
            LogUtil.w("mOPPO:HeytapPushManagerAdapter", "OPPO onRegister registerID = " + registerId);
            // Any non-zero code counts as failure. scheduleRetry doubles its delay after each use,
            // so retries come at 10 s, then 20 s, then 40 s.
            if (responseCode != 0) {
                OppoPushManager.getInstance(context).scheduleRetry();
                return;
            }
            HeytapPushManager.getNotificationStatus();
            HeytapPushManager.getPushStatus();
            UtilForProxy.notifyTokenSuccess(
                    context, registerId, OppoPushProxy.getInstance(context).getType());
        }

        @Override
        public void onUnRegister(int responseCode) {
            // do nothing
        }

        @Override
        public void onSetPushTime(int responseCode, String pushTime) {
            // do nothing
        }

        @Override
        public void onGetPushStatus(final int responseCode, int status) {
            LogUtil.d("mOPPO:HeytapPushManagerAdapter", "response " + responseCode + " status " + status);
        }

        @Override
        public void onGetNotificationStatus(final int responseCode, int status) {
            // Status 0 is logged as enabled and 1 as disabled; any other value is not logged.
            if (status == 0) {
                LogUtil.d("mOPPO:HeytapPushManagerAdapter", "Notification is enabled.");
            } else if (status == 1) {
                LogUtil.d("mOPPO:HeytapPushManagerAdapter", "Notification is disabled");
            }
        }
    };

    public HeytapPushAdapter(Context context) {
        this.context = context;
        // Because init runs in the constructor, a throw here leaves OppoPushManager without this
        // adapter and makes it fall back to PushManagerAdapter.
        HeytapPushManager.init(this.context, true);
    }

    @Override
    public boolean isSupportPush() {
        try {
            // Any Throwable from the SDK check is printed and reported as unsupported.
            return HeytapPushManager.isSupportPush();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void register(String appKey, String appSecret) {
        HeytapPushManager.register(context, appKey, appSecret, callback);
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public void getRegister() {
        HeytapPushManager.getRegister();
    }
}
