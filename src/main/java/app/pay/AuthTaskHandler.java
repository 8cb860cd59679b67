/*
 * Adapts an AuthTask to the WalletHelper callback: onFinish passes the held task to a static
 * method of AuthTask, and onStart does nothing.
 */
package app.pay;

import com.alipay.sdk.app.AuthTask;

import app.sdk.core.common.WalletHelper;

public class AuthTaskHandler implements WalletHelper.Callback {
    public final AuthTask authTask;

    public AuthTaskHandler(AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public void onFinish() {
        AuthTask.ʻ(authTask);
    }

    @Override
    public void onStart() {
    }
}
