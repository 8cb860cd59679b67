/*
 * Adapts a PayTask to the WalletHelper callback: onFinish passes the held task to a static method
 * of PayTask, and onStart does nothing.
 */
package app.pay;

import com.alipay.sdk.app.PayTask;

import app.sdk.core.common.WalletHelper;

public class PayTaskHandler implements WalletHelper.Callback {

    public final PayTask payTask;

    public PayTaskHandler(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void onFinish() {
        PayTask.ʻ(payTask);
    }

    @Override
    public void onStart() {
    }
}
