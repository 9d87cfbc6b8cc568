// Stand-in for the Alipay SDK's PayTask (not served by any registry): Alipay is a billing service
// that can't be reached here, so payV2 always answers unpaid, as if the user cancelled ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real call (the app runs it on a worker thread) and answers "user cancelled".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
