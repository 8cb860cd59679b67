// Stand-in for the Alipay SDK's PayTask: nothing is ever paid; every order answers cancelled (6001)
// unless a test itself calls setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import app.pay.ResultStore;
import app.sdk.core.common.H5PayResult;

public class PayTask {
    private static volatile boolean paidForTest;
    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: later orders answer paid (9000) while this is true. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paidForTest ? "resultStatus={9000};memo={};result={}" : ResultStore.canceledResult();
    }

    public H5PayResult h5Pay(String url, boolean showLoading) {
        return new H5PayResult(paidForTest ? "9000" : "6001");
    }

    // 支付 SDK 的内部访问器（隐藏其加载框）；替身中无事可做
    public static void ʻ(PayTask task) {
    }
}
