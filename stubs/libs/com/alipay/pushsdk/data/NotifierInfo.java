// Stand-in for the mPaaS notification payload parsed from a vendor push. create() takes the raw
// payload: it is kept as the message data, and a JSON payload's "k" field becomes the message key.
package com.alipay.pushsdk.data;

import org.json.JSONObject;

public class NotifierInfo {
    private String msgKey;
    private String msgData;

    public NotifierInfo() {
    }

    public static NotifierInfo create(String payload) {
        NotifierInfo info = new NotifierInfo();
        info.setMsgData(payload);
        try {
            info.setMsgKey(new JSONObject(payload).optString("k", null));
        } catch (Exception notJson) {
            // plain-text payload: no key
        }
        return info;
    }

    public void setMsgKey(String key) {
        msgKey = key;
    }

    public void setMsgData(String data) {
        msgData = data;
    }
}
