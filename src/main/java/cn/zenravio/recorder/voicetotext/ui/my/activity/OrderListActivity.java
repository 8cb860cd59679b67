/*
 * Shows the signed-in user's voice-to-text orders in a paged, pull-to-refresh list, swapping in a
 * login prompt or an empty-state panel as needed. Every refresh path (pull-down, refreshData,
 * reloadOrders, onLoginSuccess) sets pageIndex to 1 and isRefresh to true before asking the
 * presenter for page 1, while load-more clears isRefresh and asks for pageIndex + 1. The presenter
 * answers through the OrderView callbacks, and showOrderList reads isRefresh to choose between
 * replacing and appending rows, so the flag must be set before each load call. A row tap opens a
 * detail or submit screen by order status, and its delete button goes through a shared confirm
 * dialog to the presenter.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.main.adapter.OrderListAdapter;
import cn.zenravio.recorder.voicetotext.ui.main.fragment.OrderPageFragment;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.SwitchTxtDetailActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.base.common.core.ui.contract.order.OrderContract;
import base.common.lib.core.mvp.presenter.order.OrderPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.StatusBarUtil;
import app.util.DeviceInfoUtil;
import app.util.ListUtils;

import app.settings.AppSettings;

public class OrderListActivity extends BaseActivity<OrderPresenter> implements OrderContract.OrderView {
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty;
    @BindView(R.id.iv_empty_icon)
    public ImageView ivEmptyIcon;

    /**
     * Page numbers start at 1: the last page whose rows are in the list. The refresh paths reset
     * this to 1, and load-more asks for the next page and moves it forward only when that page
     * brings rows, so an empty or failed page is asked for again on the next load-more.
     */
    public int pageIndex = 1;
    //标记下拉刷新
    public boolean isRefresh = true;
    public OrderListAdapter orderListAdapter;
    /**
     * Created on the first delete and reused after that; its listener is replaced on every show so
     * that confirm deletes the order id passed most recently.
     */
    public ConfirmDialog deleteDialog;

    public static OrderPageFragment newOrderPageFragment() {
        return new OrderPageFragment();
    }

    private void initRecyclerView() {
        // The adapter starts with no rows; they arrive later through showOrderList or
        // updateOrderItems.
        orderListAdapter = new OrderListAdapter(R.layout.item_switch_order, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(orderListAdapter);

        //item点击
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemClick(view, position);
        });
    }

    private void initRefreshListener() {
        //刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            isRefresh = true;
            presenter.loadOrders(pageIndex);
            // The spinner is closed after a fixed 500 ms delay, not when the presenter answers, so
            // the rows can land after it has closed.
            refreshLayout.finishRefresh(500);
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Clearing the flag makes showOrderList append the answer instead of replacing the
            // list.
            isRefresh = false;
            presenter.loadOrders(pageIndex + 1);
            refreshLayout.finishLoadMore(500);
        });
    }

    private void showDeleteDialog(String orderId) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this, "确认删除该条订单吗？",
                    "取消", "确认");
        }
        // Set on every call, because a listener kept from the dialog's first creation would still
        // hold the first order id.
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                presenter.deleteOrder(orderId);
            }
        });
        deleteDialog.show();
    }

    @Override
    public void initEventAndData() {
        initRecyclerView();
        // Logs the analytics event fgt_order each time this screen is set up.
        MobclickAgent.onEvent(this, "fgt_order");
        tvNavigationBarCenter.setText("转文字订单列表");
        initRefreshListener();
        // The token decides which panel shows: with one, the list is shown and page 1 requested;
        // without one, only the login prompt is visible.
        if (AppSettings.hasToken()) {
            llContainerUnlogin.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            //加载订单信息
            presenter.loadOrders(pageIndex);
            if (DeviceInfoUtil.isNetworkAvailable()) {
                loadData();
            }
        } else { //未登录
            llContainerUnlogin.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void inject() {
        // A presenter that is already set is kept; a new one is made only when none exists.
        if (presenter == null) {
            presenter = new OrderPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.hasToken()) {
            // User info is reloaded on every return to the screen, but only while a token exists.
            presenter.reloadUserInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppSettings.hasToken()) {
            // Pending requests are cancelled when the screen stops, so their answers do not reach
            // callbacks while it is hidden.
            presenter.cancelRequests();
        }
    }

    @OnClick({R.id.btn_go_login, R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        // Taps that isFastClick rejects return before any navigation.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_go_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_order_list;
    }

    @Override
    public void refreshData() {
        pageIndex = 1;
        isRefresh = true;
        presenter.loadOrders(pageIndex);
    }

    @Override
    public void showUnloginState() {
        llContainerUnlogin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llContainerEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        // Only sets the text and icon of the empty panel; its visibility is switched in
        // showOrderList.
        StatusBarUtil.setStatusBar(this);
        tvHit.setText("暂无订单！");
        ivEmptyIcon.setImageResource(R.mipmap.order_hint_empty_dt);
    }

    @Override
    public void updateOrderItems(List<VoiceTextOrderListBean> beenList) {
        // Replaces, in place, each current row whose id equals an incoming bean's id; incoming
        // beans with no matching row are dropped. For example, rows [A, B, C] with incoming [B']
        // become [A, B', C], and nothing happens when either list is empty.
        if (orderListAdapter == null) return;
        List<VoiceTextOrderListBean> datas = orderListAdapter.getData();
        if (ListUtils.isEmpty(beenList) || ListUtils.isEmpty(datas)) return;
        for (int i = 0; i < beenList.size(); i++) {
            for (int j = 0; j < datas.size(); j++) {
                if (beenList.get(i).getId().equals(datas.get(j).getId())) {
                    datas.set(j, beenList.get(i));
                    break;
                }
            }
        }
        // The same list is passed back after the in-place edits so the adapter redraws the changed
        // rows.
        orderListAdapter.replaceData(datas);
    }

    @Override
    public void onLoginSuccess() {
        llContainerUnlogin.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        pageIndex = 1;
        isRefresh = true;
        //刷新数据
        presenter.loadOrders(pageIndex);
    }

    @Override
    public void showOrderList(List<VoiceTextOrderListBean> dataList) {
        // The flag comes from whichever load was started last, so a refresh answer replaces all
        // rows and a load-more answer is appended.
        if (isRefresh) {
            //如果是下拉刷新，则替换全部信息
            if (ListUtils.isEmpty(dataList)) { //刷新为空的
                llContainerEmpty.setVisibility(View.VISIBLE);
                // After an empty first page, load-more is switched off so no later page is
                // requested until a refresh brings rows.
                smartRefreshLayout.setEnableLoadMore(false);
                //清空列表数据
                orderListAdapter.replaceData(new ArrayList<>());
            } else {
                llContainerEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                orderListAdapter.replaceData(dataList);
            }
        } else {
            if (dataList.size() > 0) {
                // pageIndex moves forward only here, when a load-more page brings rows.
                pageIndex++;
                orderListAdapter.addData(dataList);
            } else {
                showToast("没有更多数据");
            }
        }
        hideLoading();
    }

    @Override
    public void reloadOrders() {
        pageIndex = 1;
        isRefresh = true;
        presenter.loadOrders(pageIndex);
    }

    //处理item点击
    private void handleItemClick(View view, int position) {
        VoiceTextOrderListBean order = orderListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_container:
                // Only status 4 opens the text detail screen with the order and voice ids; every
                // other status opens the submit screen with key_from 1, the file name and the
                // order id.
                if (orderListAdapter.getItem(position).getStatus() == 4) {
                    //进入文件详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("key_order_id", order.getId());
                    bundle.putString("key_voice_id", order.getVoice_cloud_id());
                    startActivity(SwitchTxtDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 1);
                    bundle.putString("key_name", order.getVoice_file_name());
                    bundle.putString("key_order_id", order.getId());
                    startActivity(Audio2TxtSubmitActivity.class, bundle);
                }
                break;
            case R.id.btn_delete:
                //删除订单
                showDeleteDialog(order.getId());
                break;
            default:
                break;
        }
    }
}
