package cn.zenravio.recorder.voicetotext.ui.my;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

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
        assertEquals(10, page.orderListAdapter.getData().size());
        assertEquals("录音12", page.orderListAdapter.getItem(0).getVoice_file_name());

        // 上拉加载更多（布局没有加载尾部视图，直接调用页面设置的监听）
        OnLoadMoreListener loadMore = (OnLoadMoreListener) ReflectionHelpers.getField(page.smartRefreshLayout, "mLoadMoreListener");
        loadMore.onLoadMore(page.smartRefreshLayout);
        env.idle();
        assertEquals(12, page.orderListAdapter.getData().size());
        assertEquals("录音1", page.orderListAdapter.getItem(11).getVoice_file_name());

        env.click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
        env.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertEquals(1, api.fetchOrderList(2).blockingFirst().getData().size());
        assertEquals("录音11", page.orderListAdapter.getItem(0).getVoice_file_name());
    }
}
