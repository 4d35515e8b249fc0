// Stand-in for the HMS push token response: return code (0 = success) and the token.
package com.huawei.hms.support.api.entity.push;

public class TokenResp {
    private final int retCode;
    private final String token;

    public TokenResp(int retCode, String token) {
        this.retCode = retCode;
        this.token = token;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getToken() {
        return token;
    }
}
