// Stand-in for the payment SDK PayTask: this build has no payment channel, so payV2 takes no payment
// and always answers with resultStatus "6001" (the user cancelled / not paid), never a paid status.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.w("PayTask", "payment not available in this build; order not paid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment not available");
        return result;
    }
}
