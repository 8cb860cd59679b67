/*
 * Exercises MainActivity and its home, order and "my" tabs under Robolectric, with the
 * environment's backend and held IO switched on. Every test opens the screen through openMain,
 * which keeps the controller so the test can later pause, stop or restart that same activity.
 * openMain also idles so startup requests finish before assertions. Data is seeded through the
 * ApiServiceProxy that env.login returns. The main screen is then opened again so the new instance
 * reads the logged-in state. The privacy-agreement preference is written before each test, ahead
 * of any screen being built.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MainActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import testsupport.AppTestEnv;

/** 主页 MainActivity 与它的三个 Tab */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * The chained calls configure the environment for the whole class; the same env object
     * provides click, idle and login.
     */
    @Rule
    public final AppTestEnv env = new AppTestEnv().backend().heldIo();

    @Before
    public void agreePrivacy() {
        // Written in @Before so the preference exists before openMain builds the activity in every
        // test.
        CommonPrefs.putPref("is_agree_privacy", true);
    }

    /**
     * Holds only the most recent controller. Each openMain overwrites it, so a later pause, stop
     * or restart acts on the last opened MainActivity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work queued during setup finish, so the fragments already show loaded data when the
        // test asserts.
        env.idle();
        return controller.get();
    }

    /** 首页：审核模式隐藏录音入口；入口打开对应页面 */
    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        // Granted before the screen opens; the my-music tile is then expected to start the files
        // screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPageFragment home = openMain().homeFragment;
        // check_mode has not been set to 0 yet, so the record tile is hidden here. The second half
        // of the test sets it to 0 and expects the tile to show.
        assertEquals(View.GONE, home.llFunctionRecord.getVisibility());

        env.click(home.getView().findViewById(R.id.ll_function_my_music));
        Intent files = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(MyAduioFileActivity.class.getName(), files.getComponent().getClassName());
        // The default of -1 makes a missing KEY_FROM extra fail the check; this entry must send 0.
        assertEquals(0, files.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
        // 下一页盖住主页，Android 停止它与它的 Fragment
        controller.pause().stop();

        // The flag is read when a screen is built, hence the fresh openMain on the next line.
        CommonPrefs.putPref("check_mode", 0);
        home = openMain().homeFragment;
        assertEquals(View.VISIBLE, home.llFunctionRecord.getVisibility());
        env.click(home.llFunctionRecord);
        assertEquals(RecordActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** 订单页：Tab 切换显示的 Fragment；未登录显示登录提示；登录后分页加载、删除订单 */
    @Test
    public void orderTabPagesAndDeletesOrders() throws Exception {
        MainActivity main = openMain();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.llTabHome.isSelected());
        env.click(main.llTabOrder);
        assertTrue(main.orderFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertTrue(main.tvTabOrder.isSelected());
        assertFalse(main.llTabHome.isSelected());
        // Before login, the order tab shows its not-logged-in panel instead of a list.
        assertEquals(View.VISIBLE, main.orderFragment.llContainerUnlogin.getVisibility());

        // Twelve orders make a first page of 10 plus 2 left for load-more. The newest, 录音12, comes
        // first.
        ApiServiceProxy api = env.login("13800001234");
        for (int i = 1; i <= 12; i++) {
            api.addVoiceTextOrder("录音" + i).blockingFirst();
        }
        // Reopened so the page reads the login; from here on, main points at the new instance.
        main = openMain();
        env.click(main.llTabOrder);
        OrderPageFragment order = main.orderFragment;
        assertEquals("转文字订单列表", order.tvNavigationBarCenter.getText().toString());
        assertEquals(View.GONE, order.llContainerUnlogin.getVisibility());
        assertEquals(10, order.orderListAdapter.getData().size());
        assertEquals("录音12", order.orderListAdapter.getData().get(0).getVoice_file_name());

        // 上拉加载：调用页面设置给刷新控件的监听
        ReflectionHelpers.<OnLoadMoreListener>getField(order.smartRefreshLayout, "mLoadMoreListener").onLoadMore(order.smartRefreshLayout);
        // onLoadMore requests page two; idling lets it append the last 2 orders, giving 10 + 2 =
        // 12.
        env.idle();
        assertEquals(12, order.orderListAdapter.getData().size());
        // 切到别的 Tab 再回来：从第一页重新加载，不重复追加
        env.click(main.llTabMy);
        env.click(main.llTabOrder);
        // The count is 10, not 12 or 22, so coming back to the tab replaced the list with page one
        // instead of adding to it.
        assertEquals(10, order.orderListAdapter.getData().size());

        // Kept so the deleted order can be found by id later, since list positions shift after the
        // delete.
        VoiceTextOrderListBean first = order.orderListAdapter.getData().get(0);
        // Deleting row 0 opens a confirm dialog; the delete is sent only when that dialog's
        // confirm button is clicked.
        order.recyclerView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        env.idle();
        // 删除后从第一页重新加载
        assertEquals(10, order.orderListAdapter.getData().size());
        // With 录音12 gone, 11 orders remain. Page one holds 10 of them, starting from 录音11.
        assertEquals("录音11", order.orderListAdapter.getData().get(0).getVoice_file_name());
        assertTrue(order.orderListAdapter.getData().stream().noneMatch(o -> o.getId().equals(first.getId())));
    }

    /** 我的：未登录显示登录提示；登录后显示用户信息和后台返回的剩余时长 */
    @Test
    public void myTabShowsUser() throws Exception {
        MainActivity main = openMain();
        env.click(main.llTabMy);
        assertEquals(View.VISIBLE, main.myFragment.llContainerUnlogin.getVisibility());
        assertEquals("登录即可免费体验哦", main.myFragment.tvSplusTime.getText().toString());

        ApiServiceProxy api = env.login("13800001234");
        // One unit added on the backend is expected to show as 剩余时长：00:10:00 after the screen is
        // reopened.
        api.addUserAppNum("1").blockingFirst();
        main = openMain();
        env.click(main.llTabMy);
        MyPageFragment my = main.myFragment;
        assertEquals(View.VISIBLE, my.llContainerLogin.getVisibility());
        // The expected id is read from UserPrefs, so the test does not depend on the id the
        // backend assigns.
        assertEquals("uid:" + UserPrefs.getPref(UserPrefs.USER_ID, ""), my.tvUserId.getText().toString());
        // The nickname ends in the last four digits of the login phone: 13800001234 gives 用户1234.
        assertEquals("用户1234", my.tvNilkname.getText().toString());
        assertEquals("剩余时长：00:10:00", my.tvSplusTime.getText().toString());
        assertSame(my, main.currentFragment);

        // 别的页面请求切到首页：回到本页时生效
        main.setTargetTab(0);
        // onResume is called directly to apply the tab set just before; idling then lets the
        // fragment switch finish. Tab 0 is home.
        main.onResume();
        env.idle();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(my.isHidden());
    }

    /** 我的：从登录页返回时显示登录后的面板；关于我们打开关于页 */
    @Test
    public void myTabShowsTheSignedInPanelOnReturnFromLogin() throws Exception {
        MainActivity main = openMain();
        env.click(main.llTabMy);
        MyPageFragment my = main.myFragment;
        // Tapping the not-logged-in panel starts the login screen. main is then stopped, as
        // happens when another screen covers it.
        env.click(my.llContainerUnlogin);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.etPhone.setText("13800001234");
        // After the login button is clicked, the panel swap checked below shows that this phone
        // and code were accepted.
        login.etCode.setText("6666");
        env.click(login.findViewById(R.id.btn_login));

        // The same controller is restarted, so the same MainActivity and the captured my fragment
        // go through restart, start and resume. The fragment must refresh itself from the new
        // login state.
        controller.restart().start().resume();
        env.idle();
        assertEquals(View.VISIBLE, my.llContainerLogin.getVisibility());
        assertEquals(View.GONE, my.llContainerUnlogin.getVisibility());
        env.click(my.llMyMenuAboutme);
        // The about page is identified by its key_title extra.
        assertEquals("关于我们", shadowOf(main).getNextStartedActivity().getStringExtra("key_title"));
    }
}
