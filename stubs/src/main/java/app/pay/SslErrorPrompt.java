// Stand-in for the Alipay SDK's SSL-error prompt of its pay WebView (the fields its buttons read).
package app.pay;

import android.webkit.SslErrorHandler;

public class SslErrorPrompt {
    public SslErrorHandler handler;
    public PayWebViewClient client;
}
