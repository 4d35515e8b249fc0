// Stand-in for the mPaaS framework setup callback.
package com.alipay.mobile.framework.quinoxless;

public interface IInitCallback {
    void onPostInit();
}
