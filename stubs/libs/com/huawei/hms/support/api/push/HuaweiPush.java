// Stand-in for the HMS push entry points: PUSH_API for the client builder, and a token request
// that answers a connected client with a token generated once per process (return code 0) and an
// unconnected one with a failure code.
package com.huawei.hms.support.api.push;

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
            return new PendingResult<>(new TokenResult(response));
        }
    }
}
