/*
 * Runs a purchase screen for transcription-time packages. On start it asks OrderDetailPresenter
 * for the goods list, then fills a three-column package grid and a description list, and
 * preselects the first package so goodsId and truePrice are set. Paying opens a bottom popup, and
 * the chosen method asks the presenter to create an order; onOrderCreated then sends the returned
 * url string to Alipay or builds a WeChat PayReq from it. For non-VIP users, back navigation shows
 * a dialog that copies a random review and opens the app market. needRefresh and lastPayTime,
 * checked in onResume, decide whether a reward is then requested.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.app.App;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboHitAdapter;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboSwitchTextAdapter;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import base.event.EventBuilder;
import app.lib.base.core.data.event.mine.MineUpdateEvent;
import app.voice.base.module.ui.contract.pay.OrderDetailContract;
import app.order.pay.OrderDetailPresenter;
import common.voice.base.module.ui.widget.dialog.TipDialog;
import common.voice.base.module.ui.widget.dialog.VipDialog;
import common.voice.base.module.ui.widget.popup.BottomPopupWindow;
import app.util.ChannelUtil;
import app.util.FileUtils;
import app.util.StatusBarUtil;
import app.util.StringUtil;
import app.util.TimeUtil;
import base.lib.app.common.util.pay.PayResult;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.settings.AppSettings;

import com.bumptech.glide.Glide;

/**
 * 购买转写套餐页
 */

public class SwitchTxtComboActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.rl_navigation_bar)
    public RelativeLayout rlNavigationBar;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.rl_user_info)
    public RelativeLayout rlUserInfo;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_special_hit1)
    public TextView tvSpecialHit1;
    @BindView(R.id.tv_container_hit)
    public TextView tvContainerHit;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;

    /**
     * Grid adapter over goodsList; each call to selectGoods pushes the updated selection flags
     * back into it with replaceData.
     */
    public ComboSwitchTextAdapter comboAdapter;
    public ComboHitAdapter hitAdapter;

    /**
     * Starts empty; onGoodsLoaded replaces it with the server's list, and selectGoods marks
     * exactly one entry selected and reads its id and price.
     */
    public List<GoodList2Bean.GoodsPriceArrayBean> goodsList = new ArrayList<>();
    public List<String> describeList = new ArrayList<>();//商品描述
    public BottomPopupWindow payPopup;
    public TipDialog tipDialog;
    public VipDialog vipDialog;
    public LinearLayout wechatLayout;
    public LinearLayout aliLayout;
    /**
     * Set by selectGoods and passed to showPayPopup when the pay area is tapped.
     */
    public String goodsId;//商品id
    public String truePrice;//商品价格
    /**
     * Order number from the latest onOrderCreated; queryOrderDetail sends it back to the
     * presenter.
     */
    public String orderSn;
    /**
     * Time in milliseconds when the user was sent to the app market; onResume measures the time
     * away against it.
     */
    public long lastPayTime = 0;
    /**
     * Set when the user leaves to write a review; onResume clears it on the next resume whether or
     * not the reward request was made.
     */
    public boolean needRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.acty_switch_txt_combo;
    }

    /**
     * Hides the privilege section, shows the hint section and sets fixed texts; guests get
     * placeholder name and date text instead of loadUserInfo.
     */
    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this, "acty_switch_txt_combo");
        initAdapters();
        initScrollListener();
        llContainerPrivilege.setVisibility(View.GONE);
        tvPrivilegeTitle.setVisibility(View.GONE);
        llContainerHit.setVisibility(View.VISIBLE);
        tvContainerHit.setVisibility(View.VISIBLE);
        tvTypeTitle.setText("转文字时长套餐");
        tvBtnSubmit.setText("立即购买");
        if (AppSettings.isLogin()) {
            loadUserInfo();
        } else {
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
        ivVipMarkGold.setVisibility(View.GONE);
        ivVipMarkDiamond.setVisibility(View.GONE);
    }

    private void initAdapters() {
        comboAdapter = new ComboSwitchTextAdapter(R.layout.item_vip_combo, goodsList);
        rvCombo.setLayoutManager(new GridLayoutManager(mActivity, 3));//网格类型
        rvCombo.setAdapter(comboAdapter);
        comboAdapter.setOnItemClickListener((adapter, view, position) -> selectGoods(position));

        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, describeList);
        rvHit.setLayoutManager(new LinearLayoutManager(mActivity));
        rvHit.setAdapter(hitAdapter);
        // Requested only after both adapters exist, because onGoodsLoaded calls replaceData on
        // them when the asynchronous result arrives.
        mPresenter.getGoodsList();
    }

    /**
     * View.setOnScrollChangeListener needs API level M (23).
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initScrollListener() {
        // Fades the navigation bar from transparent to opaque over the height of the user-info
        // block. Example: with userInfoHeight 200 and scrollY 50, scale is 0.25 and alpha is
        // 63.75, cast to 63; once scrollY passes 200, alpha stays at 255.
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //获取到用户信息的高度
                int userInfoHeight = rlUserInfo.getMeasuredHeight();
                if (scrollY <= 0) {   //设置标题的背景颜色
                    rlNavigationBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (scrollY > 0 && scrollY <= userInfoHeight) { //按滑动距离渐变标题背景
                    float scale = (float) scrollY / userInfoHeight;
                    float alpha = (255 * scale);
                    rlNavigationBar.setBackgroundColor(Color.argb((int) alpha, 30, 30, 31));
                } else {
                    rlNavigationBar.setBackgroundColor(Color.argb(255, 30, 30, 31));
                }
            }
        });
    }

    /**
     * Avatar URL comes from UserPrefs. Remaining duration is formatted only when it is positive;
     * otherwise the literal zero-seconds text is shown.
     */
    private void loadUserInfo() {
        Glide.with(this).load(UserPrefs.get("iocn_url", "")).apply(FileUtils.getHeaderOptions()).into(ivHeader);
        tvNilkname.setText(AppSettings.getNickname());
        if (AppSettings.getRemainingDuration() > 0) {
            tvDate.setText("剩余时长：" + TimeUtil.formatDuration(AppSettings.getRemainingDuration()));
        } else {
            tvDate.setText("剩余时长：0秒");
        }
    }

    /**
     * Creates the presenter only if none has been injected already.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new OrderDetailPresenter();
        }
    }

    /**
     * Parses a query-string style payload such as "appid=a&sign=x==" into a map. Because split
     * uses a limit of 2, any '=' inside a value stays in it, so sign keeps "x==". Pairs with an
     * empty key are skipped, and no request is sent if the map ends up empty.
     */
    private void payWithWechat(String payJiaMiData) {
        IWXAPI wxapi;
        String[] split = payJiaMiData.split("&");
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String[] s = split[i].split("=", 2);
            if (!TextUtils.isEmpty(s[0])) {
                map.put(s[0], s[1]);
            }
        }
        if (map.size() > 0) {
            wxapi = WXAPIFactory.createWXAPI(mActivity, map.get("appid"));
            PayReq req = new PayReq();
            req.appId = map.get("appid");
            req.partnerId = map.get("partnerid");
            req.prepayId = map.get("prepayid");
            req.packageValue = map.get("package");
            req.nonceStr = map.get("noncestr");
            req.timeStamp = map.get("timestamp");
            req.sign = map.get("sign");
            wxapi.sendReq(req);
        }
    }

    /**
     * The popup and its views are built once and reused. The click listeners are reassigned on
     * every call so they capture the goodsId passed in this time. "2" and "1" are the same values
     * that onOrderCreated checks to choose Alipay or WeChat.
     */
    private void showPayPopup(String goodsId) {
        if (payPopup == null) {
            View popView = LayoutInflater.from(mActivity).inflate(R.layout.popup_pay, null);
            wechatLayout = popView.findViewById(R.id.ll_wetchat);
            aliLayout = popView.findViewById(R.id.ll_ali);
            TextView tvCancel = popView.findViewById(R.id.tv_cancel);
            payPopup = new BottomPopupWindow(mActivity, popView, R.style.PopupWindowBottomAnim);
            tvCancel.setOnClickListener(v -> payPopup.dismiss());
        }
        aliLayout.setOnClickListener(v -> {
            payPopup.dismiss();
            //请求服务器获取订单号和加密串
            mPresenter.createOrder(goodsId, "2");
        });
        wechatLayout.setOnClickListener(v -> {
            payPopup.dismiss();
            //请求服务器获取订单号和加密串
            mPresenter.createOrder(goodsId, "1");
        });
        payPopup.showPopup();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs when the user returns from the app market after a review request.
     */
    @Override
    public void onResume() {
        super.onResume();
        //去好评之后回到此页面
        if (needRefresh) {
            long stopTime = System.currentTimeMillis();
            //离开超过12秒才请求
            if (stopTime - lastPayTime > 12 * 1000) {
                mPresenter.addUserAppNum();
                CommonPrefs.put("is_popup_hit_praise", 0);
            }
            needRefresh = false;
        }
    }

    @OnClick({R.id.ll_container_pay, R.id.iv_navigation_bar_left, R.id.iv_header, R.id.rl_user_info, R.id.tv_nilkname, R.id.tv_date})
    public void onViewClicked(View view) {
        // isFastClick drops repeated taps so one press cannot open two popups or start two logins.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_container_pay://购买
                // Guests are sent to login with a toast, and no popup is shown.
                if (!AppSettings.isLogin()) {
                    startActivity(LoginActivity.class);
                    showToast(mActivity.getResources().getString(R.string.toast_login));
                    return;
                }
                MobclickAgent.onEvent(SwitchTxtComboActivity.this, "combo_switch_submit");
                showPayPopup(goodsId);
                break;
            // Tapping any part of the user header only matters for guests, who are sent to login.
            case R.id.iv_header:
            case R.id.rl_user_info:
            case R.id.tv_nilkname:
            case R.id.tv_date:
                if (!AppSettings.isLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
            // Shares handleBack with the system back key, so both paths show the same non-VIP
            // dialog.
            case R.id.iv_navigation_bar_left:
                handleBack();
                break;
            default:
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(mActivity, getWindow(), R.color.bg_black_1e1e1f, R.color.bg_white);
        tvNavigationBarCenter.setText("购买转写时长");
    }

    @Override
    public void refreshUserInfo() {
        loadUserInfo();
    }

    @Override
    public void queryOrderDetail() {
        // Uses the orderSn saved in onOrderCreated, so it refers to the most recently created
        // order.
        mPresenter.getOrderDetail(orderSn);
    }

    @Override
    public void onPaySuccess() {
        // Asks the presenter to check the payment result instead of trusting the client callback
        // alone.
        mPresenter.queryPayResult();
        MobclickAgent.onEvent(mActivity, "switch_success");
    }

    @Override
    public void onCommentRequested(boolean isNoGetHit) {
        if (!isNoGetHit) {
            needRefresh = true;
            lastPayTime = System.currentTimeMillis();
        }
        FileUtils.openAppMarket(mActivity);
    }

    /**
     * Only "9000" leads to queryPayResult. "4000", "4001" and "6002" each show their own toast,
     * "6001" is silent, and any other status does nothing.
     */
    @Override
    public void onAlipayResult(String json) {
        PayResult payResult = new PayResult(json);
        String resultStatus = payResult.getResultStatus();
        // TextUtils.equals tolerates a null status here; the later branches call equals on
        // resultStatus directly.
        if (TextUtils.equals(resultStatus, "9000")) {
            mPresenter.queryPayResult();
        } else if (resultStatus.equals("4000")) {
            showToast(getString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {
            showToast(getString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {
            // 6001 不做提示
        } else if (resultStatus.equals("6002")) {
            showToast(getString(R.string.toast_network));
        }
    }

    @Override
    public void onGoodsLoaded(GoodList2Bean goodsBean) {
        // A null bean leaves the screen as it was, including the pay area's visibility.
        if (goodsBean == null) return;
        //数据回来之后可查看
        llContainerPay.setVisibility(View.VISIBLE);
        // Both fields now point at the server lists, so the selection flags that selectGoods later
        // sets are made on the objects the adapter shows.
        goodsList = goodsBean.getGoods_price_array();
        describeList = goodsBean.getGoods_describe_array();
        comboAdapter.replaceData(goodsList);
        hitAdapter.replaceData(describeList);
        // The notice text view is only ever made visible here, and only when the notice is
        // non-empty.
        if (!TextUtils.isEmpty(goodsBean.getGoods_notice())) {
            tvSpecialHit1.setVisibility(View.VISIBLE);
            tvSpecialHit1.setText(goodsBean.getGoods_notice());
        }
        // Preselects the first package, so a tap on pay always has a goodsId once goods have
        // loaded.
        selectGoods(0);
    }

    /**
     * Marks only the item at position as selected and redraws the grid. Example: with three items
     * and position 1, the flags become false, true, false, and goodsId and truePrice come from
     * item 1.
     */
    public void selectGoods(int position) {
        // On a null or empty list the method returns early, so goodsId, truePrice and the price
        // text keep their previous values.
        if (goodsList == null || goodsList.size() <= 0) return;
        for (int i = 0; i < goodsList.size(); i++) {
            if (position == i) {
                goodsList.get(i).setSelec(true);
            } else {
                goodsList.get(i).setSelec(false);
            }
        }
        comboAdapter.replaceData(goodsList);
        goodsId = goodsList.get(position).getGoods_id();
        truePrice = goodsList.get(position).getGoods_true_price();
        // Renders the price in full-width parentheses with the symbol from StringUtil, for example
        // "（ " + symbol + "30" + " ）" when truePrice is "30".
        tvSubmitPrice.setText("（ " + StringUtil.getCurrencySymbol() + truePrice + " ）");
    }

    @Override
    public void onOrderCreated(MakeOrderBean orderBean, String payType) {
        MobclickAgent.onEvent(SwitchTxtComboActivity.this, "combo_switch_order");
        //提交订单成功后获得订单号和加密串
        orderSn = orderBean.getOrder_sn();
        if (payType.equals("2")) {
            mPresenter.payWithAlipay(SwitchTxtComboActivity.this, orderBean.getUrl());
        } else if (payType.equals("1")) {
            payWithWechat(orderBean.getUrl());
        }
    }

    /**
     * The detail bean is not used; this callback only logs the event and triggers a user-detail
     * refresh.
     */
    @Override
    public void onOrderPaid(CallbackGetOrderDetailBean detailBean) {
        //获取订单详情之后的回调
        MobclickAgent.onEvent(SwitchTxtComboActivity.this, "switch_success");
        mPresenter.getUserDetail();
    }

    /**
     * Reads remaining duration from AppSettings rather than from the bean, and uses the same
     * positive-or-zero formatting as loadUserInfo.
     */
    @Override
    public void onUserDetailLoaded(UserDetailBean userDetailBean) {
        // Lets other screens that listen for MineUpdateEvent refresh their user data.
        EventBuilder.getInstance().post(new MineUpdateEvent());
        if (AppSettings.getRemainingDuration() > 0) {
            tvDate.setText("剩余时长：" + TimeUtil.formatDuration(AppSettings.getRemainingDuration()));
        } else {
            tvDate.setText("剩余时长：0秒");
        }
    }

    /**
     * VIPs of any tier simply leave. Other users get a dialog chosen by channel: "huawei" builds
     * get TipDialog, all others get VipDialog, and cancelling either dialog finishes the activity.
     */
    private void handleBack() {
        if (AppSettings.isVip() || AppSettings.isGoldVip() || AppSettings.isDiamondVip()) {
            finish();
        } else {//当不是VIP用户的时候
            if (ChannelUtil.getChannel(App.getContext()).equals("huawei")) {
                showTipDialog();
            } else {
                showVipDialog();
            }
        }
    }

    /**
     * The dialog is created once, and its listener is reset on each call. On confirm, logged-in
     * users record needRefresh and lastPayTime before the comment is loaded with false, so the
     * next onResume can grant the reward.
     */
    private void showVipDialog() {
        if (vipDialog == null) {
            vipDialog = new VipDialog(mActivity);
        }
        vipDialog.setOnDialogClickListener(new VipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                vipDialog.dismissDialog();
                //如果是游客，先跳转到登录界面
                if (!AppSettings.isLogin()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                    return;
                }
                needRefresh = true;
                lastPayTime = System.currentTimeMillis();     //记录当前时间
                mPresenter.loadRandomComment(false);
            }

            @Override
            public void onCancel() {
                vipDialog.dismissDialog();
                finish();
            }
        });
        vipDialog.showDialog();
    }

    /**
     * Unlike showVipDialog, confirm here does not set needRefresh and passes true. When the
     * presenter reports isNoGetHit as true, onCommentLoaded also skips setting it, so returning
     * from the market triggers no reward request.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(mActivity);
        }
        tipDialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismissDialog();
                //如果是游客，先跳转到登录界面
                if (!AppSettings.isLogin()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                    return;
                }
                mPresenter.loadRandomComment(true);
            }

            @Override
            public void onCancel() {
                tipDialog.dismissDialog();
                finish();
            }
        });
        tipDialog.showDialog();
    }

    /**
     * Copies the review text to the clipboard before opening the market, so the user can paste it
     * there. The timer is armed only when isNoGetHit is false.
     */
    @Override
    public void onCommentLoaded(GetCommentRandomBean commentRandomBean, boolean isNoGetHit) {
        //复制好评内容到剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", commentRandomBean.getContent());
        clipboard.setPrimaryClip(clipData);
        showToast(getString(R.string.toast_copy_comment_suc));
        if (!isNoGetHit) {
            needRefresh = true;
            lastPayTime = System.currentTimeMillis();
        }
        FileUtils.openAppMarket(mActivity);
    }

    /**
     * Stores 2 under try_five_start and refetches user detail, so onUserDetailLoaded shows the
     * increased remaining duration.
     */
    @Override
    public void onAppNumAdded(AddUserAppNumBean addUserAppNumBean) {
        showToast("获取成功");
        UserPrefs.put("try_five_start", 2);
        mPresenter.getUserDetail();
    }
}
