// Stand-in for the HMS push entry points: PUSH_API for the client builder, and a token request
// that answers a connected client with a token generated once per process (return code 0) and an
// unconnected one with a failure code. The token itself reaches the app as the HMS push service
// sends it, through the mPaaS channel receiver (UtilForProxy).
package com.huawei.hms.support.api.push;

import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.v2.UtilForProxy;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

import java.util.UUID;

public final class HuaweiPush {
    public static final String PUSH_API = "HuaweiPush.API";

    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    private HuaweiPush() {
    }

    public static final class HuaweiPushApi {
        private static final int ERROR_NOT_CONNECTED = -1;

        private HuaweiPushApi() {
        }

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            TokenResp response = client != null && client.isConnected()
                    ? new TokenResp(0, TOKEN) : new TokenResp(ERROR_NOT_CONNECTED, null);
            if (response.getRetCode() == 0) UtilForProxy.notifyTokenSuccess(client.getContext(), TOKEN, PushOsType.HUAWEI);
            return new PendingResult<>(new TokenResult(response));
        }
    }
}
