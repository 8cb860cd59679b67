/*
 * Checks the main page's entries and the main activity's tabs after recreation. tap clicks a view
 * and takes the next started intent, which removes it from the queue, so each assertion sees only
 * the intent from its own click. The rule is built with backend(), and the first test grants
 * storage write permission before setup.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.prefs.CommonPrefs;
import base.common.lib.core.ui.fragment.MvpFragment;

import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.BuyComboActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.MyPageActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    private MainPageActivity page;

    /**
     * Returns null when the click started nothing.
     */
    private Intent tap(int id) throws InterruptedException {
        env.click(page.findViewById(id));
        return shadowOf(page).getNextStartedActivity();
    }

    /** 打开时显示开通会员，审核模式隐藏录音入口；各入口打开对应页面 */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        env.idle();
        assertEquals("开通会员", ((TextView) page.findViewById(R.id.tv_go_combo)).getText().toString());
        // The record entry is hidden, yet tap on it below still starts RecordActivity.
        assertEquals(View.GONE, page.findViewById(R.id.ll_function_record).getVisibility());

        Intent a2t = tap(R.id.ll_function_a2t);
        assertEquals(SelecFileActivity.class.getName(), a2t.getComponent().getClassName());
        // The file picker's from-type tells entries apart: 0 for transcription, 2 for cut, 3 for
        // format change, 5 for import.
        assertEquals(0, a2t.getIntExtra("key_from_type", -1));
        assertEquals(2, tap(R.id.ll_more_cut).getIntExtra("key_from_type", -1));
        assertEquals(3, tap(R.id.ll_more_2format).getIntExtra("key_from_type", -1));
        assertEquals(5, tap(R.id.ll_import).getIntExtra("key_from_type", -1));
        Intent myAudio = tap(R.id.ll_function_my_music);
        assertEquals(MyAduioFileActivity.class.getName(), myAudio.getComponent().getClassName());
        assertEquals(0, myAudio.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
        assertEquals(RecordActivity.class.getName(), tap(R.id.ll_function_record).getComponent().getClassName());
        assertEquals(MyPageActivity.class.getName(), tap(R.id.img_user).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), tap(R.id.ll_tab_order).getComponent().getClassName());
        Intent buy = tap(R.id.ll_container_vip);
        assertEquals(BuyComboActivity.class.getName(), buy.getComponent().getClassName());
        // The buy screen's type goes as the string "4", not an int.
        assertEquals("4", buy.getStringExtra("key_type"));
    }

    /** 切到订单 Tab 后旋转屏幕：重建的主页只显示一个 Tab 页 */
    @Test
    public void recreatedMainShowsOneTab() throws Exception {
        // Set before setup, so MainActivity starts with the privacy agreement already accepted.
        CommonPrefs.putPref("is_agree_privacy", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        env.idle();
        env.click(main.get().llTabOrder);
        // recreate destroys and rebuilds the activity as on rotation, so the fragment manager
        // restores its fragments.
        main.recreate();
        env.idle();
        // Exactly one visible MvpFragment must remain after the rebuild.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MvpFragment && f.isVisible()).count());
    }
}
