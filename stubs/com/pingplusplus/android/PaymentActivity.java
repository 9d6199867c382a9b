package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Ping++ SDK's payment activity (com.pingplusplus.android.PaymentActivity), which pays a
 * charge through WeChat, Alipay and the like and returns "pay_result" and "error_msg". No payment service
 * is reachable here, so it returns at once, unpaid: "fail" for a charge, "cancel" without one.
 */
public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String sNextResult;

    /**
     * For tests only: the answer of the next payment ("success", "invalid", ...).
     */
    public static void setNextResult(String result) {
        sNextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String result = sNextResult != null ? sNextResult : charge == null ? "cancel" : "fail";
        sNextResult = null;
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result)
                .putExtra("error_msg", "success".equals(result) ? "" : "not paid: " + result));
        finish();
    }
}
