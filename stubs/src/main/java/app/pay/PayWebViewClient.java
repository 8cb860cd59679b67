// Stand-in for the Alipay SDK's pay WebView client.
package app.pay;

import android.app.Activity;
import android.webkit.WebViewClient;

public class PayWebViewClient extends WebViewClient {
    public Activity activity;
    public boolean sslAccepted;

    public static void setSslAccepted(PayWebViewClient client, boolean accepted) {
        client.sslAccepted = accepted;
    }

    public static Activity getActivity(PayWebViewClient client) {
        return client.activity;
    }
}
