// Stand-in for the mPaaS vendor-push proxy contract.
package com.alipay.pushsdk.v2;

import android.content.Intent;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;

public interface IExternalPushProxy {
    PushOsType getType();

    void init();

    NotifierInfo processMessage(Intent intent);
}
