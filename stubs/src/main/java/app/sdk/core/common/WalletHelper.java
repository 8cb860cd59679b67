// Stand-in for the Alipay SDK's wallet-app service helper (only its callback type is used).
package app.sdk.core.common;

public class WalletHelper {
    public interface Callback {
        void onStart();

        void onFinish();
    }
}
