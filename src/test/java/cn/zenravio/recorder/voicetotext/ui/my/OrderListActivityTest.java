/*
 * Checks paging, deletion and refresh in OrderListActivity against orders seeded through the
 * logged-in ApiServiceProxy. After each load-more or refresh, settle advances the main looper and
 * idles the environment in rounds. It then requires the refresh layout to be back at
 * RefreshState.None, so a refresh or load that never ends fails at the step that started it.
 */
package cn.zenravio.recorder.voicetotext.ui.my;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.network.api.ApiServiceProxy;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend().heldIo();

    @Test
    public void ordersArePagedAndDeleted() throws Exception {
        ApiServiceProxy api = env.loginWithDetail("13800001234");
        for (int i = 1; i <= 12; i++) {
            api.addVoiceTextOrder("录音" + i).blockingFirst();
        }
        OrderListActivity page = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        env.idle();
        assertEquals("转文字订单列表", page.tvNavigationBarCenter.getText().toString());
        // Pages hold 10 orders, newest first: with 12 seeded, page one runs from 录音12 down to 录音3.
        assertEquals(10, page.orderListAdapter.getData().size());
        assertEquals("录音12", page.orderListAdapter.getItem(0).getVoice_file_name());

        env.click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
        env.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // With 11 orders left, backend page 2 holds exactly 1. That shows the delete reached the
        // backend, and the list now starts at 录音11.
        assertEquals(1, api.fetchOrderList(2).blockingFirst().getData().size());
        assertEquals("录音11", page.orderListAdapter.getItem(0).getVoice_file_name());
    }

    /** 上拉分页到底（23 条：10、10、3，再拉提示没有更多），下拉刷新两次，每次都回到空闲 */
    @Test
    public void ordersArePagedToTheEndAndRefreshedTwice() throws Exception {
        ApiServiceProxy api = env.loginWithDetail("13800001234");
        for (int i = 1; i <= 23; i++) {
            api.addVoiceTextOrder("录音" + i).blockingFirst();
        }
        OrderListActivity page = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        env.idle();
        // 23 orders load as 10 at open, then 20 and 23. A third load-more stays at 23 and shows
        // the no-more toast.
        for (int size : new int[]{20, 23, 23}) {
            page.smartRefreshLayout.autoLoadMore();
            settle(page);
            assertEquals(size, page.orderListAdapter.getData().size());
        }
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // A pull-to-refresh drops the extra pages and shows only the first 10.
        page.smartRefreshLayout.autoRefresh();
        settle(page);
        assertEquals(10, page.orderListAdapter.getData().size());
        // An order added after the last load appears at the top only once the list is refreshed
        // again.
        api.addVoiceTextOrder("录音24").blockingFirst();
        page.smartRefreshLayout.autoRefresh();
        settle(page);
        assertEquals("录音24", page.orderListAdapter.getItem(0).getVoice_file_name());
    }

    /** 让刷新布局的动画与页面的请求走完，直到它回到空闲 */
    private void settle(OrderListActivity page) {
        // Each round moves the looper clock on by one second and then idles. Work started in one
        // round can finish in a later one, so three rounds are run before the state is checked.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            env.idle();
        }
        assertEquals(RefreshState.None, page.smartRefreshLayout.getState());
    }
}
