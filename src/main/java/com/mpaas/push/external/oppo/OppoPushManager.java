package com.mpaas.push.external.oppo;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.util.log.LogUtil;
import com.mpaas.push.external.oppo.adapter.HeytapPushAdapter;
import com.mpaas.push.external.oppo.adapter.PushManagerAdapter;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OPPO 推送管理类
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-push-oppo")
public class OppoPushManager {

    /**
     * Adapter of Oppo Push Manager common interface.
     */
    private OppoPushAdapter adapter;

    /**
     * Whether registration has already been started.
     */
    private AtomicBoolean registering = new AtomicBoolean(false);

    /**
     * delay time for each retry job in milliseconds.
     */
    private int retryDelay = 10000;

    /**
     * internal push manager instance.
     */
    private static OppoPushManager instance;

    /**
     * Timer for retrying push registration.
     */
    private Timer retryTimer;

    /**
     * Application context is required for registration.
     */
    private Context appContext;

    /**
     * @param context
     *            Context
     */
    private OppoPushManager(Context context) {
        // Keeps the application context so the singleton does not hold an Activity.
        appContext = context.getApplicationContext();
        initAdapters();
    }

    /**
     * Get the singleton of push proxy.
     * @param context
     *            Context
     * @return the singleton of oppo push manager.
     */
    public static OppoPushManager getInstance(Context context) {
        // Double-checked locking. Only the first caller's context is used; later contexts are
        // ignored.
        if (instance == null) {
            synchronized (OppoPushManager.class) {
                if (instance == null) {
                    instance = new OppoPushManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 选择可用的adapter. 优先选择Heytap push
     */
    private void initAdapters() {

        boolean isHeytapSupported = false;
        try {
            // The Heytap adapter is kept whenever it constructs, even if isSupportPush returns
            // false. The older PushManager adapter is tried only when Heytap construction throws.
            // If both throw, adapter stays null, and every call becomes a no-op or reports
            // unsupported.
            OppoPushAdapter heytapAdapter = new HeytapPushAdapter(appContext);
            isHeytapSupported = heytapAdapter.isSupportPush();
            adapter = heytapAdapter;
        } catch (Throwable t) {
            LogUtil.d("mOPPO:PushManager", "failed to support HeytapPushManager: " + t.getMessage());
        }
        LogUtil.d("mOPPO:PushManager", "isSupportHeytapPush: " + isHeytapSupported);

        if (adapter == null) {
            boolean isSupported = false;
            try {
                OppoPushAdapter pushAdapter = new PushManagerAdapter(appContext);
                isSupported = pushAdapter.isSupportPush();
                adapter = pushAdapter;
            } catch (Throwable t) {
                LogUtil.d("mOPPO:PushManager", "failed to support PushManager: " + t.getMessage());
            }
            LogUtil.d("mOPPO:PushManager", "isSupportPush: " + isSupported);
        }
    }


    /**
     * Requests the registration id again from the current adapter.
     */
    public final void refreshRegistration() {
        if (adapter != null) {
            adapter.getRegister();
        }
    }

    /**
     * Try to get registration id with a delay.
     */
    public final void scheduleRetry() {
        // Every failed registration schedules its own task, so repeated failures queue independent
        // retries.
        RegisterRetryTask scheduleTask = new RegisterRetryTask(appContext);
        if (retryTimer == null) {
            // One timer is created lazily and reused for all retries.
            retryTimer = new Timer();
        }
        retryTimer.schedule(scheduleTask, retryDelay);
        // The delay doubles with each retry: 10000, then 20000, then 40000 ms, and so on.
        retryDelay *= 2;
    }

    /**
     * 设备是否支持OPPO Push.
     */
    public final boolean isSupported() {
        if (adapter != null) {
            return adapter.isSupportPush();
        }
        LogUtil.d("mOPPO:PushManager", "mIPushManagerAdapter is null, not support oppo.");
        return false;
    }

    /**
     * 初始化，注册OPPO Push服务.
     *
     * @param appKey
     *            AppKey
     * @param appSecret
     *            AppSecret
     */
    public final void register(String appKey, String appSecret) {
        // Only the first call proceeds. The flag is never cleared, so a call made on an
        // unsupported device also blocks later registrations.
        if (!registering.compareAndSet(false, true)) {
            LogUtil.d("mOPPO:PushManager", "registration is already executed. Ignore new registration.");
            return;
        }
        if (isSupported()) {
            if (adapter != null) {
                adapter.register(appKey, appSecret);
                LogUtil.d("mOPPO:PushManager", "OPPO Push start to register, appKey: " + appKey);
            }
        } else {
            LogUtil.d("mOPPO:PushManager", "OPPO Push is not enabled on this device. Ignore registration.");
        }
    }
}
