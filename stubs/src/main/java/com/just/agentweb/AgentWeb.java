// Stand-in for AgentWeb (com.just.agentweb): its builder chain over a plain WebView; only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    // 返回键先用于网页后退
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        // 进度条：唯一的调用方传入高度 0，即不显示
        public Builder useDefaultIndicator(int color, int height) {
            // Both arguments are ignored here, so no progress bar is ever added, unlike AgentWeb,
            // which draws one in that color and height.
            return this;
        }

        // 错误页：调用方随后换掉了 WebViewClient，错误页不会被触发
        public Builder setMainFrameErrorView(int layoutId, int clickId) {
            // Both ids are ignored in this stub, so no error layout is inflated, whereas AgentWeb
            // shows that layout when the main frame fails to load.
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            parent.addView(webView, params);
            return new AgentWeb(webView);
        }
    }
}
