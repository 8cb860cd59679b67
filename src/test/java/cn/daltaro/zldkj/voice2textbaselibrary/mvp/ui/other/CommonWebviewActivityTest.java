/*
 * Launches CommonWebviewActivity with the extras from buildArguments and inspects it through
 * Robolectric shadows. It checks the title bar, the WebView the activity places in its container,
 * and the clients set on that WebView. The first test covers link handling and the back button.
 * The second test answers a file chooser request with a cancelled result and checks what the page
 * callback receives.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.zenravio.recorder.voicetotext.R;

@RunWith(RobolectricTestRunner.class)
public class CommonWebviewActivityTest {

    @Test
    public void opensTheLinkWithItsTitleAndHandsOtherSchemesToTheSystem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtras(CommonWebviewActivity.buildArguments("https://help.example.com/faq", "帮助中心"));
        CommonWebviewActivity screen = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();

        assertEquals("帮助中心", ((TextView) screen.findViewById(R.id.tv_navigation_bar_center)).getText().toString());
        // The activity adds the WebView as the first child of fl_container_web_view, so
        // getChildAt(0) finds it.
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_container_web_view)).getChildAt(0);
        assertEquals("https://help.example.com/faq", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // 非 http 链接交给系统应用打开，网页自身不加载
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent external = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("weixin://dl/business", external.getDataString());
        // false leaves an https link to the WebView to load itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://help.example.com/next"));

        // 无历史时返回键关闭页面
        screen.findViewById(R.id.iv_navigation_bar_left).performClick();
        assertTrue(screen.isFinishing());
    }

    /** 取消选择文件时网页收到 null，文件控件才能再次打开选择器 */
    @Test
    public void cancellingTheFileChooserAnswersThePageWithNull() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtras(CommonWebviewActivity.buildArguments("https://help.example.com/faq", "帮助中心"));
        CommonWebviewActivity screen = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_container_web_view)).getChildAt(0);
        List<Object> answers = new ArrayList<>();
        // answers::add receives whatever the activity passes back to the page; the returned true
        // means the activity took the request and started a picker activity.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null));

        // Returns RESULT_CANCELED with no data as the result of the picker intent the activity
        // started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(null), answers);
    }
}
