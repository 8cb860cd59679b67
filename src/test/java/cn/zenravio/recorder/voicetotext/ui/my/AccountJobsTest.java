/*
 * Covers the account screens under "my", with a user logged in before each test through
 * env.loginWithDetail. Screens are driven by clicks and dialog confirms. Results are checked on
 * the screen, in AppSettings, or by querying the backend through the ApiServiceProxy kept in api.
 * Feedback is covered from both sides: typed text is read back from the backend, and a reply's
 * new-message dot must clear once the feedback screen has been visited. Logout and unsubscribe
 * must both clear the stored token, and the permission page must show each permission's state.
 */
package cn.zenravio.recorder.voicetotext.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.network.api.ApiServiceProxy;
import app.settings.AppSettings;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset.PermissionSettingActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MainPageActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.AppSetActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.FeedBackActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.MyPageActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.SwitchTxtComboActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.UnsubscribeUserActivity;
import testsupport.AppTestEnv;

/** 意见反馈、我的页面入口、退出登录、注销账号、权限设置 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private ApiServiceProxy api;

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend().heldIo();

    @Before
    public void login() {
        api = env.loginWithDetail("13800001234");
    }

    @Test
    public void feedbackSubmitReachesTheBackend() throws Exception {
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("意见反馈", page.tvNavigationBarCenter.getText().toString());
        page.edDetail.setText("导出 Word 失败");
        page.edRelation.setText("qq 10001");
        env.click(page.findViewById(R.id.btn_submit));
        // Submitting finishes the page. Page "1" of the backend's feedback list must then hold
        // exactly one entry with the typed text.
        assertTrue(page.isFinishing());
        List<UserFeedbackListBean> list = api.fetchFeedbackList("1").blockingFirst().getData();
        assertEquals(1, list.size());
        assertEquals("导出 Word 失败", list.get(0).getContent());
    }

    /** 我的页面的意见反馈：之前的反馈和回复，读过后返回时红点消失 */
    @Test
    public void myPageFeedbackShowsTheReplyAndClearsTheDot() throws Exception {
        // Stored through the backend before the my page loads, so the page opens with its
        // new-message dot showing.
        api.submitFeedback("导出 Word 失败", "").blockingFirst();
        ActivityController<MyPageActivity> my = Robolectric.buildActivity(MyPageActivity.class).setup();
        env.idle();
        MyPageActivity page = my.get();
        assertEquals(View.VISIBLE, page.ivFeedbackNewmsg.getVisibility());
        env.click(page.llMyMenuFeedback);
        Intent intent = shadowOf(page).getNextStartedActivity();
        // Stopped as if covered by the feedback screen, so that resuming later re-runs the dot
        // check.
        my.pause().stop();

        // Written with its full name because the library's FeedBackActivity shares a simple name
        // with the app's imported one.
        cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.FeedBackActivity feedback =
                Robolectric.buildActivity(cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.FeedBackActivity.class, intent).setup().get();
        env.idle();
        // Each row is a single TextView that holds the content and the reply on separate lines.
        assertEquals("导出 Word 失败\n回复：感谢反馈，我们会尽快处理", ((TextView) feedback.llFeedbackList.getChildAt(0)).getText().toString());
        env.click(feedback.findViewById(R.id.btn_submit));
        // With the field empty, submitting is refused with a toast.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        env.click(feedback.findViewById(R.id.iv_navigation_bar_left));
        assertTrue(feedback.isFinishing());

        // Going through restart, start and resume on the same page lets it reload and hide the dot
        // after the reply was read.
        my.restart().start().resume();
        env.idle();
        assertEquals(View.GONE, page.ivFeedbackNewmsg.getVisibility());
    }

    /** 我的页面：用户协议打开用户协议，转文字时长打开购买时长 */
    @Test
    public void myPageRowsOpenTheirPages() throws Exception {
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        env.click(page.llMyMenuAgreement);
        Intent agreement = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), agreement.getComponent().getClassName());
        // Both agreement entries open the shared web view screen, so the title extra is what tells
        // them apart.
        assertEquals("用户协议", agreement.getStringExtra(CommonWebviewActivity.KEY_TITLE));
        env.click(page.llContainerSwitch);
        assertEquals(SwitchTxtComboActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutDropsTheToken() throws Exception {
        AppSetActivity page = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        assertEquals("软件设置", page.tvNavigationBarCenter.getText().toString());
        assertEquals(View.VISIBLE, page.btnLogout.getVisibility());
        // Logout goes through a confirm dialog. Only after confirm is the token gone and the
        // settings page finishing.
        env.click(page.btnLogout);
        env.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertFalse(AppSettings.hasToken());
        assertTrue(page.isFinishing());
    }

    @Test
    public void unsubscribeLogsOutAndOpensTheMainPage() throws Exception {
        UnsubscribeUserActivity page = Robolectric.buildActivity(UnsubscribeUserActivity.class).setup().get();
        // Uses the same confirm flow as logout, and afterwards the page starts MainPageActivity.
        env.click(page.findViewById(R.id.btn_submit));
        env.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertFalse(AppSettings.hasToken());
        assertEquals(MainPageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionPageShowsEachStateAndOpensSystemSettings() throws Exception {
        // Only RECORD_AUDIO is granted, so the microphone row reads 已开启 and the storage row reads
        // 未开启.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppSetActivity set = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        env.click(set.findViewById(R.id.ll_item_permission));
        Intent intent = shadowOf(set).getNextStartedActivity();
        PermissionSettingActivity page = Robolectric.buildActivity(PermissionSettingActivity.class, intent).setup().get();
        LinearLayout rows = page.findViewById(R.id.ll_permissions);
        assertEquals("麦克风（录音）：已开启", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("存储（读写音频文件）：未开启", ((TextView) rows.getChildAt(1)).getText().toString());
        // The settings link is checked by its action, the system screen for this app's details.
        env.click(page.findViewById(R.id.tv_go_setting));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }
}
