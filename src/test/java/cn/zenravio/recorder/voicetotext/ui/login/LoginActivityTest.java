/*
 * Follows sign-in starting from the user page. MyPageActivity shows the logged-out container, and
 * clicking it starts LoginActivity. Submitting a phone number and code there finishes the login
 * page and stores a token and uid. Restarting the stopped page and idling then shows the logged-in
 * container, with the nickname and uid text for that account.
 */
package cn.zenravio.recorder.voicetotext.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.settings.AppSettings;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.MyPageActivity;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend().heldIo();

    @Test
    public void signInFromMyPageStoresTokenAndShowsTheUser() throws Exception {
        ActivityController<MyPageActivity> my = Robolectric.buildActivity(MyPageActivity.class).setup();
        MyPageActivity page = my.get();
        assertEquals(View.VISIBLE, page.llContainerUnlogin.getVisibility());
        env.click(page.llContainerUnlogin);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The page is paused and stopped but not destroyed, so the restart below brings back the
        // same instance whose fields are read afterwards.
        my.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.etPhone.setText("13800001234");
        login.etCode.setText("6666");
        env.click(login.findViewById(R.id.btn_login));
        assertTrue(login.isFinishing());
        assertTrue(AppSettings.hasToken());
        assertEquals("1", AppSettings.getUid());

        my.restart().start().resume();
        // Lets work queued by the restart and resume finish before the views are read.
        env.idle();
        assertEquals(View.VISIBLE, page.llContainerLogin.getVisibility());
        assertEquals(View.GONE, page.llContainerUnlogin.getVisibility());
        assertEquals("用户1234", page.tvNilkname.getText().toString());
        assertEquals("uid:1", page.tvUserId.getText().toString());
    }
}
