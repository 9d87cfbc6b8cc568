package com.zaltatia.zhichacha.alipay;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that {@code PayTask.payV2} returns.
 * A {@code resultStatus} of "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * The status code, e.g. "9000" paid, "6001" cancelled by the user.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * The result text returned with the payment.
     */
    public String getResult() {
        return result;
    }
}
