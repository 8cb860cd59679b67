/*
 * Shows the signed-in user's speech-to-text orders in a paged list with pull-to-refresh and
 * load-more, or a sign-in prompt when no token is stored. Every full reload sets page to 1 and
 * isRefresh to true before asking the presenter for page 1. Load-more clears isRefresh and asks
 * for page + 1. showOrderList then reads isRefresh to either replace the rows, which also toggles
 * the empty view and load-more, or to append them. Polling starts on resume or show and stops on
 * stop or hide, only while a token exists. Polled items are merged into the current rows by id,
 * and every delete goes through one reused confirm dialog.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.main.adapter.OrderListAdapter;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.SwitchTxtDetailActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import base.common.lib.core.ui.fragment.MvpFragment;
import app.base.common.core.ui.contract.order.OrderContract;
import base.common.lib.core.mvp.presenter.order.OrderPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.settings.AppSettings;
import base.common.lib.core.util.CacheUtils;
import app.util.ListUtils;

/**
 * Serves as OrderContract.View for the OrderPresenter built in inject; the contract callbacks
 * below switch between the sign-in, empty and list containers and fill the adapter.
 */
public class OrderPageFragment extends MvpFragment<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;        //订单列表
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;    //订单列表刷新控件
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;  //未登录时的订单页面
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty; //无订单数据时的订单页面

    public OrderListAdapter orderListAdapter; //订单列表适配器
    public ConfirmDialog confirmDialog; //删除确认对话框
    /**
     * Last page whose rows are in the list. It is 1-based and reset to 1 on every full reload;
     * load-more moves it forward only when the next page brings rows.
     */
    public int page = 1;
    /**
     * True while the pending load is a full reload from page 1, false during a load-more;
     * showOrderList uses it to choose replace or append, so every load request must set it first.
     */
    public boolean isRefresh = true;
    /**
     * Kept in a field instead of being captured by the listener, because the dialog listener is
     * built once and must delete whichever order was tapped last.
     */
    private String deleteOrderId; //待删除的订单id

    public static OrderPageFragment newInstance() {
        return new OrderPageFragment();
    }

    @Override
    public void inject() {
        // Keeps an existing presenter, so a repeated inject call does not replace it.
        if (presenter == null) {
            presenter = new OrderPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_order_page;
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    /**
     * 根据登录状态显示未登录页面或订单列表
     */
    @Override
    public void showPage() {
        super.showPage();
        MobclickAgent.onEvent(getActivity(), "fgt_order");
        tvNavigationBarCenter.setText("转文字订单列表");
        ivNavigationBarLeft.setVisibility(View.GONE);
        initRefreshLayout(); //初始化刷新控件
        //如果有token,也就是登录状态,隐藏未登录前端页面,显示订单列表前端页面
        if (AppSettings.hasToken()) {
            llContainerUnlogin.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            //加载订单前端数据
            refreshData();
            if (CacheUtils.needLoadOrders()) {
                loadCachedOrders();
            }
        } else {//没token,显示未登录前端页面
            llContainerUnlogin.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化列表刷新控件
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            // The header is closed after 500 ms without waiting for the response; the rows arrive
            // later through showOrderList.
            presenter.loadOrders(page);
            refreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is asked for; page moves forward in showOrderList once it brings rows.
            isRefresh = false;
            presenter.loadOrders(page + 1);
            refreshLayout.finishLoadMore(500);
        });
    }

    /**
     * 初始化RecyclerView
     **/
    private void initRecyclerView() {

        // Starts with no rows; rows come only through replaceData and addData in showOrderList and
        // updateOrderItems.
        orderListAdapter = new OrderListAdapter(R.layout.item_switch_order, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(orderListAdapter);

        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(view, position));
    }

    /**
     * 点击删除或打开item
     */
    private void onChildClick(View view, int position) {
        // The row is looked up by its position at click time, so the bean matches what is shown
        // even after a merge or reload.
        VoiceTextOrderListBean item = orderListAdapter.getItem(position);
        // Child views with any other id are ignored, since there is no default branch.
        switch (view.getId()) {
            case R.id.btn_delete:
                showDeleteDialog(item.getId());
                break;
            case R.id.ll_container:
                // Status 4 opens the detail screen with the order id and cloud voice id; any other
                // status reopens the submit screen with key_from 1, the file name and the order
                // id.
                if (orderListAdapter.getItem(position).getStatus() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_order_id", item.getId());
                    bundle.putString("key_voice_id", item.getVoice_cloud_id());
                    startActivity(SwitchTxtDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 1);
                    bundle.putString("key_name", item.getVoice_file_name());
                    bundle.putString("key_order_id", item.getId());
                    startActivity(Audio2TxtSubmitActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 已登录时:隐藏时停止轮询,显示时开始轮询
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show between fragments in one host do not pass through onResume or onStop, so
        // polling is switched here as well to follow those changes.
        if (hidden) {
            if (AppSettings.hasToken()) {
                presenter.stopPolling();
            }
        } else {
            if (AppSettings.hasToken()) {
                presenter.startPolling();
            }
        }
    }

    /**
     * 已登录时开始轮询
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.hasToken()) {
            presenter.startPolling();
        }
    }

    /**
     * 已登录时停止轮询
     */
    @Override
    public void onStop() {
        super.onStop();
        if (AppSettings.hasToken()) {
            presenter.stopPolling();
        }
    }

    //没登录,转文字订单页面跳转去登录页面
    @OnClick(R.id.btn_go_login)
    public void onViewClicked() {
        if (isLoggedIn()) {
            return;
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 从第一页重新加载列表
     */
    @Override
    public void refreshData() {
        // The same reset-then-request steps appear in onLoginSuccess, reloadOrders and the
        // pull-to-refresh listener; isRefresh must be set before the request because showOrderList
        // reads it when the rows arrive.
        page = 1;
        isRefresh = true;
        presenter.loadOrders(page);
    }


    @Override
    public void showUnloginState() {
        // Also hides the empty view, which showOrderList may have left visible for a user with no
        // orders.
        llContainerUnlogin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llContainerEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        // Undoes showUnloginState except for the empty view, which showOrderList sets once page 1
        // comes in.
        llContainerUnlogin.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        page = 1;
        isRefresh = true;
        presenter.loadOrders(page);
    }

    @Override
    public void showOrderList(List<VoiceTextOrderListBean> data) {
        // Full reload: an empty page 1 shows the empty view, turns load-more off and clears all
        // rows; otherwise the rows replace the list and load-more is turned on again.
        if (isRefresh) {
            if (ListUtils.isEmpty(data)) {
                llContainerEmpty.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
                orderListAdapter.replaceData(new ArrayList<>());
            } else {
                llContainerEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                orderListAdapter.replaceData(data);
            }
        } else {
            // Load-more example: with page 2 shown, a non-empty reply for page 3 appends its rows
            // and sets page to 3; an empty reply keeps page at 2, so the next pull asks for page 3
            // again.
            if (data.size() > 0) {
                page += 1;
                orderListAdapter.addData(data);
            } else {
                showToast("没有更多数据");
            }
        }
        finishRefresh();
    }

    @Override
    public void reloadOrders() {
        page = 1;
        isRefresh = true;
        presenter.loadOrders(page);
    }

    @Override
    public void updateOrderItems(List<VoiceTextOrderListBean> items) {
        // Returns before initRecyclerView has built the adapter, so nothing is merged into a list
        // that does not exist yet.
        if (orderListAdapter == null) return;
        List<VoiceTextOrderListBean> allData = orderListAdapter.getData();
        if (ListUtils.isEmpty(items) || ListUtils.isEmpty(allData)) return;
        // For each polled item, the first row with the same id is replaced; polled items with no
        // matching row are not added, and rows that were not polled keep their values. Cost is
        // items times rows comparisons.
        for (int j = 0; j < items.size(); j++) {
            for (int i = 0; i < allData.size(); i++) {
                if (items.get(j).getId().equals(allData.get(i).getId())) {
                    allData.set(i, items.get(j));
                    break;
                }
            }
        }
        orderListAdapter.replaceData(allData);
    }

    /**
     * 显示删除确认对话框(只创建一次)
     */
    private void showDeleteDialog(final String id) {
        deleteOrderId = id;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), "确认删除该条订单吗？", "取消", "确认");
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Only asks the presenter to delete the stored id; no row is removed from the
                    // adapter here.
                    confirmDialog.dismiss();
                    presenter.deleteOrder(deleteOrderId);
                }
            });
        }
        // Shown on every call, reusing the same dialog and listener.
        confirmDialog.show();
    }
}
