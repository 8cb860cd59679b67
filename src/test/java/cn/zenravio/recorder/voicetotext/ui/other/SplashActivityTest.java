/*
 * Robolectric tests for the launch screen's privacy-consent flow, run against the backend double.
 * Declining stores a false consent flag and brings up an exit prompt. That prompt can reopen the
 * privacy dialog or finish the app without starting anything. Agreeing stores consent, loads the
 * backend config and the logged-in user's detail into prefs, then starts the main page and
 * finishes.
 */
package cn.zenravio.recorder.voicetotext.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.settings.AppSettings;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MainPageActivity;
import stub.backend.BackendServer;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    @Test
    public void declineShowsExitPromptWhoseLeftButtonClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.ad_container));
        // The privacy dialog is expected to be showing as soon as setup() returns, before any tap.
        assertTrue(splash.privacyDialog.dialog.isShowing());

        splash.privacyDialog.dialog.findViewById(R.id.tv_btn_cansel).performClick();
        // The pref is read with a default of true, so false proves that declining wrote the flag.
        assertFalse((Boolean) CommonPrefs.getPref("is_agree_privacy", true));
        assertFalse(splash.privacyDialog.dialog.isShowing());
        assertTrue(splash.exitDialog.isShowing());
        assertEquals("您需要同意隐私协议后才能继续使用我们提供的服务",
                ((TextView) splash.exitDialog.findViewById(R.id.tv_dialog_title)).getText().toString());

        // 右键“查看协议”回到隐私弹窗，左键“退出应用”关闭
        splash.exitDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // The confirm button on the exit prompt must bring the privacy dialog back instead of
        // closing the app.
        assertTrue(splash.privacyDialog.dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // 隐私弹窗按钮的防连点间隔
        splash.privacyDialog.dialog.findViewById(R.id.tv_btn_cansel).performClick();
        assertTrue(splash.exitDialog.isShowing());
        splash.exitDialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Exiting must start no activity; the screen only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentLoadsUserAndConfigThenOpensMainPage() {
        // Logging in first stores a token, so the user detail the splash screen fetches belongs to
        // this account.
        env.login("13800001234");
        BackendServer.CONFIG.put("voicetext_maxtime", "7200");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        // Moves the main looper one second forward, so delayed main-thread work queued after
        // agreeing has run before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Read with a default of false, so true proves that agreeing wrote the flag.
        assertTrue((Boolean) CommonPrefs.getPref("is_agree_privacy", false));
        assertEquals(7200, AppSettings.getVoiceTextMaxTime());
        // The nickname stored in UserPrefs is expected to be derived from the last four digits of
        // the login phone.
        assertEquals("用户1234", UserPrefs.getPref(UserPrefs.NICKNAME, ""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
