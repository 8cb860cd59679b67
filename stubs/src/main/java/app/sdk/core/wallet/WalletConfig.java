// Stand-in for the Alipay SDK's wallet-app descriptor.
package app.sdk.core.wallet;

public class WalletConfig {
    public static class WalletApp {
        public final String packageName;
        public final int minVersionCode;
        public final String signature;

        public WalletApp(String packageName, int minVersionCode, String signature) {
            this.packageName = packageName;
            this.minVersionCode = minVersionCode;
            this.signature = signature;
        }
    }
}
