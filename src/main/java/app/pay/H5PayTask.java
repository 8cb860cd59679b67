/*
 * Runs an H5 payment as a Runnable: run calls h5Pay on the held PayTask with the order string and
 * loading flag, then hands the result to the callback.
 */
package app.pay;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

import app.sdk.core.common.H5PayResult;

public class H5PayTask implements Runnable {
    public final PayTask payTask;
    public final String payOrder;
    public final boolean showLoading;
    public final H5PayCallback callback;

    public H5PayTask(PayTask payTask, String payOrder, boolean showLoading, H5PayCallback callback) {
        this.payTask = payTask;
        this.payOrder = payOrder;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback fires on whichever thread runs this task, after h5Pay returns, so a caller
        // that needs another thread must switch there itself.
        H5PayResult result = payTask.h5Pay(payOrder, showLoading);
        callback.onPayResult(result);
    }
}
