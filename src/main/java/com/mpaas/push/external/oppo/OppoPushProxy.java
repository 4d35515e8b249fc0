/*
 * Exposes OPPO push to the framework through a lazily created single proxy. init reads the app key
 * and secret from manifest meta-data and hands them to the OppoPushManager singleton, which starts
 * registration at most once. processMessage builds a NotifierInfo from the bData and k string
 * extras of a push intent.
 */
package com.mpaas.push.external.oppo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;

/**
 * Oppo Push代理实现类.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-push-oppo")
public final class OppoPushProxy implements IExternalPushProxy {

    @SuppressLint("StaticFieldLeak")
    private static OppoPushProxy instance;

    /**
     * Context.
     */
    private Context context;

    /**
     * 确保构造函数为私有.
     *
     * @param context
     *            上下文
     */
    private OppoPushProxy(Context context) {
        this.context = context;
    }

    /**
     * 获取OPPO Push代理对象
     *
     * @return OPPO Push代理对象
     */
    public static OppoPushProxy getInstance(Context context) {
        // The first call's context is stored and kept; later calls return the same proxy and
        // ignore their argument.
        if (instance == null) {
            instance = new OppoPushProxy(context);
        }
        return instance;
    }

    /**
     * 获取当前的操作系统类型.
     *
     * @return 操作系统类型
     */
    @Override
    public PushOsType getType() {
        return PushOsType.OPPO;
    }

    /**
     * 初始化服务.
     */
    @Override
    public void init() {
        // The values go to the manager exactly as PushUtil returns them. Because register's
        // compareAndSet flag is never reset, calling init again only logs and returns.
        String appKey = PushUtil.getMetaData(context, "com.oppo.push.app_key");
        String appSecret = PushUtil.getMetaData(context, "com.oppo.push.app_secret");
        OppoPushManager manager = OppoPushManager.getInstance(context);
        manager.register(appKey, appSecret);
    }

    /**
     * 解析外部推送的通用消息，获取NotifierInfo
     * @param intent intent
     * @return NotifierInfo;若缺少bData或k，则返回null.
     */
    @Override
    public NotifierInfo processMessage(Intent intent) {
        NotifierInfo notifierInfo = null;
        if (intent == null) {
            LogUtil.d("mOPPO:PushProxy", "intent null. Stop here.");
            return null;
        }
        String bData = intent.getStringExtra("bData");
        String msgKey = intent.getStringExtra("k");

        // Both extras must be non-empty. For example, an intent carrying only bData, or one where
        // k is an empty string, yields null.
        if (TextUtils.isEmpty(bData) || TextUtils.isEmpty(msgKey)) {
            LogUtil.d("mOPPO:PushProxy", "message does not have bData or k key. Stop here.");
        } else {
            LogUtil.d("mOPPO:PushProxy", "parsed message " + msgKey);
            notifierInfo = new NotifierInfo();
            notifierInfo.setMsgKey(msgKey);
            notifierInfo.setMsgData(bData);
        }
        return notifierInfo;
    }
}
