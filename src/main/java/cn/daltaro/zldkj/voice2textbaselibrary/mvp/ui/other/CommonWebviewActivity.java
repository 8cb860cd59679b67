/*
 * Shows a web page in an embedded AgentWeb view, with the title and URL passed in as intent extras
 * built by buildArguments. initViews reads those extras and finds the container and navigation
 * views, and initEventAndData then builds the web view inside that container and loads the link,
 * so it depends on initViews having run first. Links with non-http schemes are handed to the
 * system, and downloads are forwarded to the presenter. File inputs on the page open a system
 * picker whose result comes back through onActivityResult into the stored upload callbacks. The
 * back key and the back icon step through web history before the screen closes.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.just.agentweb.AgentWeb;

import app.util.StatusBarUtil;
import cn.zenravio.recorder.voicetotext.R;
import app.common.shared.voice.mvp.contract.other.WebviewContract;
import app.common.shared.voice.mvp.presenter.other.WebviewPresenter;
import app.common.shared.voice.listener.ViewClickListener;

/**
 * 通用webview预览
 */
public class CommonWebviewActivity extends BaseActivity<WebviewPresenter> implements WebviewContract.View {

    /**
     * Extra keys shared by buildArguments and readIntentExtras; a bundle that does not use these
     * exact keys leaves title and link null.
     */
    public final static String KEY_TITLE = "key_title";
    public final static String KEY_LINK = "key_link";

    public FrameLayout webContainer;
    public TextView titleView;
    public TextView closeView;
    public ImageView navBackIcon;

    public String title;
    public String link;

    public AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.acty_common_webview;
    }

    @Override
    public void initEventAndData() {
        // Builds the AgentWeb inside webContainer, filling it in both directions, with a
        // translucent indicator and the layout_webview_error layout for main-frame failures, then
        // starts loading link; both webContainer and link come from initViews.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.translucent), 0)
                .setMainFrameErrorView(R.layout.layout_webview_error, R.id.error_reload_tv)
                .createAgentWeb()//传入AgentWeb的参数AgentWebCreator，最后通过go方法获取创建出来的AgentWeb
                .ready().go(link);

        WebView webview = agentWeb.getWebCreator().getWebView();
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Local file access is allowed, but pages loaded from file URLs may not read other file
        // URLs or reach other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Replaces any WebViewClient previously set on this WebView, so certificate errors and URL
        // overrides are decided only here.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载，不信任无效证书
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both http and https pass this test and return false, so the WebView loads them
                // itself; any other scheme, for example tel:, is sent to the system as an
                // ACTION_VIEW intent.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                        // Clearing the flag makes the next download callback skip its download
                        // once; the download listener then sets the flag back to true.
                        downloadAllowed = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return false;
                }
                // Reached for every non-http URL, even when startActivity throws, so the WebView
                // never tries to load such a URL itself.
                return true;
            }
        });

        // 覆盖 设置File控件
        agentWeb.getWebCreator().getWebView().setWebChromeClient(new FileChooserChromeClient());
        // 设置 下载 监听事件
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // For example, after a tel: link clears the flag, the next callback downloads nothing
            // and only restores the flag, so later downloads go through to the presenter again.
            if(downloadAllowed) {
                mPresenter.downloadFile(url);
            }
            downloadAllowed = true;
        });
    }


    @Override
    public void inject() {
        // Creates the presenter only once, so a repeated inject call keeps the existing instance.
        if(mPresenter == null) {
            mPresenter = new WebviewPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) { //resultCode = Activity.RESULT_CANCELED 表示取消操作
            // 取消选择也要回传 null，否则网页的文件控件不会再打开选择器
            if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                // Both slots are cleared so a later chooser starts with fresh callbacks.
                uploadMessageAboveL = null;
                uploadMessage = null;
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSER: {
                // Lollipop and above answer the Uri[] callback set by onShowFileChooser, wrapping
                // the single picked Uri in a one-element array; older versions answer the
                // single-Uri callback set by openFileChooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{data.getData()});
                } else {
                    Uri result = data.getData();
                    uploadMessage.onReceiveValue(result);
                }
                break;
            }
        }
    }

    // 截获返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example to step back in web history; the default
        // handling, which can close the activity on back, runs only when AgentWeb does not consume
        // the event.
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The web view is paused and resumed together with the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void initViews() {
        // Must come first: title is shown just below, and link and webContainer are needed later
        // by initEventAndData.
        readIntentExtras();
        StatusBarUtil.setStatusBarTranslucent(this, getWindow());

        navBackIcon = findViewById(R.id.iv_navigation_bar_left);//返回按钮
        closeView = findViewById(R.id.tv_navigation_bar_left_close);
        titleView = findViewById(R.id.tv_navigation_bar_center);
        webContainer = findViewById(R.id.fl_container_web_view);//webview父布局

        titleView.setText(title);
        // Close always finishes the screen, while the back icon first tries web history.
        closeView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        navBackIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                goBackOrFinish();
            }
        });
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // A missing key reads as null; the cast matches the String values that buildArguments
        // puts.
        title = (String) bundle.get(KEY_TITLE);
        link = (String) bundle.get(KEY_LINK);
    }

    private void goBackOrFinish(){
        // When a history step succeeds, the close button is shown so the user can leave directly
        // instead of going back page by page; with no history left the activity finishes.
        if(agentWeb.back()) {
            closeView.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
    }

    /**
     * Shared by shouldOverrideUrlLoading, which clears it, and the download listener, which checks
     * it and then resets it.
     */
    public boolean downloadAllowed = true; //下载允许标志

    /**
     * Routes page file inputs to an ACTION_GET_CONTENT picker: each entry point stores its
     * callback in a field and launches with REQUEST_CODE_FILE_CHOOSER, so that onActivityResult
     * can deliver the pick or null.
     */
    public class FileChooserChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means this class takes over filePathCallback and must answer it,
            // which onActivityResult does with a Uri array or null.
            uploadMessageAboveL = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }

        /**
         * 选择图片
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
        }

        /**
         * 选择任意文件
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            // The raw ValueCallback goes into the single-Uri slot, so onActivityResult passes it
            // one Uri, not an array.
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
        }

        /**
         * 选择图片
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
        }

    }

    /**
     * One request code serves every chooser launch; onActivityResult picks the callback by SDK
     * level, not by code.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0;
    /**
     * Single-Uri callback used below Lollipop; both callback slots are reset to null after a
     * cancelled pick.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Builds the extras this activity reads; when they are attached with Intent.putExtras,
     * getIntent().getExtras() finds KEY_LINK and KEY_TITLE.
     */
    public static Bundle buildArguments(String link, String title) {
        Bundle data = new Bundle();
        data.putString(KEY_LINK, link);
        data.putString(KEY_TITLE, title);
        return data;
    }

}
