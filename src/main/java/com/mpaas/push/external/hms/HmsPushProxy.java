/*
 * Bridges the Huawei HMS push SDK to the framework's IExternalPushProxy contract. init must run
 * first: it resets two HMS components to their manifest-default enabled state, builds a
 * HuaweiApiClient with this object as connection listener, and connects. When onConnected fires, a
 * token request is issued, and its result arrives in onResult, which only logs success or failure.
 * processMessage does not depend on the connection; it turns the com_huawei_push string extra of
 * an intent into a NotifierInfo.
 */
package com.mpaas.push.external.hms;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-push-hms2")
public final class HmsPushProxy implements IExternalPushProxy, HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, ResultCallback {

    private Context context;
    private HuaweiApiClient huaweiClient;

    private String[] componentNames = new String[] {
            "com.huawei.hms.update.provider.UpdateProvider",
            "com.huawei.hms.support.api.push.PushEventReceiver"
    };

    public HmsPushProxy(Context context) {
        this.context = context;
    }

    @Override
    public PushOsType getType() {
        return PushOsType.HUAWEI;
    }

    /**
     * Resets the huawei components to their default state and connects the client.
     */
    @Override
    public void init() {
        for (String cmpName : componentNames) {
            disableComponent(context, cmpName);
        }
        // build client and connect, register callback
        huaweiClient = new HuaweiApiClient.Builder(context).addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        // The connection is asynchronous: it continues in onConnected or onConnectionFailed rather
        // than returning a result here.
        if (!huaweiClient.isConnected()) {
            huaweiClient.connect();
        }
    }

    @Override
    public NotifierInfo processMessage(Intent intent) {
        NotifierInfo notifierInfo = null;
        if (null != intent && intent.getExtras() != null) {
            // A missing extra yields the empty string instead of null, so NotifierInfo.create gets
            // a string. A null intent or one without extras yields null.
            String messageContent = intent.getExtras().getString("com_huawei_push", "");
            LogUtil.d("mHMS.HmsPushProxy", "processed message " +  messageContent);
            notifierInfo = NotifierInfo.create(messageContent);
        }
        return notifierInfo;
    }


    /**
     * Client callback when the connection is established.
     */
    @Override
    public void onConnected() {
        LogUtil.d("mHMS.HmsPushProxy", "huawei client onConnected.");
        // The token request needs the connected client, which is why it is made here and not in
        // init. Its result is delivered to onResult because this class is the ResultCallback.
        HuaweiPush.HuaweiPushApi.getToken(huaweiClient).setResultCallback(this);
    }

    /**
     * Client callback when the connection is suspended.
     * @param i reason that causes the connection to suspend
     */
    @Override
    public void onConnectionSuspended(int i) {
        LogUtil.d("mHMS.HmsPushProxy", "client connection is suspended, cause = " + i);
    }

    /**
     * Client callback when the connection has failed.
     * @param cr reason that causes an hms connection to fail.
     */
    @Override
    public void onConnectionFailed(ConnectionResult cr) {
        if (cr != null) {
            LogUtil.d("mHMS.HmsPushProxy", "huawei client onConnectionFailed " + cr.getErrorCode());
        } else {
            LogUtil.d("mHMS.HmsPushProxy", "huawei client onConnectionFailed with unknown reason.");
        }
    }

    /**
     * Operation result callback.
     *
     * @param result indicates the execution result.
     */
    @Override
    public void onResult(Object result) {
        // The getToken request is the only place this object is registered as a ResultCallback,
        // hence the cast. A null result is logged as a failure.
        TokenResult tokenRes = (TokenResult) result;
        logTokenResponse(tokenRes);
    }

    /**
     * 将特定的Component恢复为默认状态.
     *
     * @param ctx
     *            context
     * @param componentName
     *            component name.
     */
    private static void disableComponent(Context ctx, String componentName) {
        try {
            ComponentName cpName = new ComponentName(ctx, componentName);
            // The state applied is COMPONENT_ENABLED_STATE_DEFAULT, which restores whatever the
            // manifest declares. DONT_KILL_APP keeps the running app alive, and any exception is
            // only logged.
            int status = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
            ctx.getPackageManager().setComponentEnabledSetting(cpName, status, PackageManager.DONT_KILL_APP);
            LogUtil.e("use default for component, class: " + componentName);
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }
    /**
     * Log Token Response
     */
    private static void logTokenResponse(TokenResult tokenRes) {
        // Success requires a non-null result, a non-null inner response and a return code of 0.
        // Every other case logs failure, and the token value itself is not used.
        boolean isSuccess = tokenRes != null && tokenRes.getTokenRes() != null
                && tokenRes.getTokenRes().getRetCode() == 0;
        LogUtil.d("mHMS.HmsPushProxy", "token response " + (isSuccess ? "success" : "failure"));
    }
}
