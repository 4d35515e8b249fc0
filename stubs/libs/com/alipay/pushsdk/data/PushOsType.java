// Stand-in for the mPaaS push vendor-channel type.
package com.alipay.pushsdk.data;

public enum PushOsType {
    HUAWEI("huawei"),
    OPPO("oppo");

    private final String name;

    PushOsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
