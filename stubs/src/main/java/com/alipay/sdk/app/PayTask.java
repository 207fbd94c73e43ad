// Plain stand-in for the Alipay SDK's PayTask: there is no Alipay service here, so every payment
// answers unpaid (resultStatus 6001, cancelled by the user) unless a test sets another answer. It
// keeps the order it was last handed, as the payment service would see it, for the test's notice.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer ("9000" is paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /** For tests only: the order last handed to Alipay, as the payment service would see it. */
    public static String lastOrderInfoForTest() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
