package com.mpaas.push.external.oppo;

/**
 * Common interface of the two OPPO push SDK generations (Heytap and the older PushManager).
 */
public interface OppoPushAdapter {
    boolean isSupportPush();

    void register(String appKey, String appSecret);

    void getRegister();
}
