/*
 * Runs the diamond VIP purchase screen: it loads a goods list through OrderPresenter, lets the
 * user pick a package and a pay channel, and hands the resulting order to the WeChat SDK, to
 * Alipay, or to an H5 page. Control runs initView → presenter.loadGoodList → onGoodsList →
 * selectGoods(0), then a tap on the pay container → showPayPopup → presenter.makeOrder(goodsId,
 * channel) → onOrderMade. selectGoods writes selectedIndex, goodsId and goodsPrice, which
 * showPayPopup later reads. onOrderMade stores orderSn, which checkOrderStatus uses. After an
 * order query, onOrderDetail calls loadUserDetail, and onUserDetail posts UserDetailUpdatedEvent.
 */
package cn.zenravio.recorder.voicetotext.ui.my.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.H5PayConfirmActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PayPopup;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboDesAdapter;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboHitAdapter;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboVIPAdapter;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import base.common.lib.core.ui.fragment.MvpFragment;
import app.order.pay.OrderPresenter;
import app.lib.base.core.ui.contract.main.OrderContract;
import base.lib.app.common.mvp.widget.dialog.PurchaseNoticeDialog;
import app.prefs.UserPrefs;
import app.settings.AppSettings;
import base.lib.app.common.util.pay.PayResult;
import app.util.StringUtil;
import app.util.RxSchedulers;
import app.util.TimeUtil;
import app.util.ListUtils;
import app.data.misc.UserDetailUpdatedEvent;
import app.common.BaseObserver;
import base.event.EventBuilder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class DiamondVipComboFragment extends MvpFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;

    public String goodsId;
    public String goodsPrice;
    public String orderSn;
    public ComboVIPAdapter vipAdapter;
    public ComboDesAdapter desAdapter;
    public ComboHitAdapter hitAdapter;
    public Disposable disposable;
    public PayPopup payPopup;
    public PurchaseNoticeDialog noticeDialog;
    /**
     * Set only by startWechatPay and cleared by every onWxPayResult, so a WeChat result counts as
     * success only when a payment from this fragment is outstanding.
     */
    public boolean wxPayPending = false;
    /**
     * Index into goodsPrices of the chosen package; showPayPopup reads the discount fields at this
     * index.
     */
    public int selectedIndex = 0;
    /**
     * Starts empty; onGoodsList swaps these three fields for the response's own lists.
     */
    public List<GoodListBean.GoodsPriceArrayBean> goodsPrices = new ArrayList<>();
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> privileges = new ArrayList<>();
    public List<String> hitList = new ArrayList<>();

    /**
     * Only the Alipay subscription is ever stored in disposable; onDestroy calls this to stop a
     * pending result from reaching a destroyed fragment.
     */
    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static DiamondVipComboFragment newInstance() {
        return new DiamondVipComboFragment();
    }

    private void initAdapters() {
        vipAdapter = new ComboVIPAdapter(R.layout.item_vip_combo, goodsPrices);
        // Price options show three per row, privileges four per row, and notices as a single
        // column.
        rvCombo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvCombo.setAdapter(vipAdapter);
        // Any tap on a package goes through selectGoods, so the stored goods id and the price
        // label always change together.
        vipAdapter.setOnItemClickListener((adapter, view, position) -> selectGoods(position));
        desAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, privileges);
        rvPrivilege.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvPrivilege.setAdapter(desAdapter);
        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, hitList);
        rvHit.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHit.setAdapter(hitAdapter);
    }

    /**
     * Reads avatar, nickname and diamond-VIP state from AppSettings and UserPrefs and sets the
     * header texts and the submit button label.
     */
    private void refreshUserInfo() {
        Glide.with(getActivity()).load(AppSettings.getIconUrl()).into(ivHeader);
        tvNilkname.setText(AppSettings.getNickname());
        if (AppSettings.isBvip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
            int is_all_lift_bvip = (int) UserPrefs.getPref("is_all_lift_bvip", 0);
            // Lifetime members see a permanent date, and the submit button text is left unchanged.
            if (is_all_lift_bvip == 1) {// 全生命周期会员
                tvDate.setText("会员有效期至永久");
            } else {
                tvBtnSubmit.setText("立即续费");
                // The stored end time is multiplied by 1000 before formatting, so a stored value
                // of 5 reaches formatTime as 5000.
                long bvipEndTime = (long) UserPrefs.getPref("bvip_end_time", 0L);
                tvDate.setText(TimeUtil.formatTime(bvipEndTime * 1000) + "到期，购买后有效期将顺延");
            }
        } else {
            tvBtnSubmit.setText("立即开通");
            ivVipMarkDiamond.setVisibility(View.GONE);
            tvDate.setText("未获得会员，购买后可享受无限转文字特权");
        }
    }

    @Override
    public void initView() {
        super.initView();
        initAdapters();
        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("会员套餐");
        tvPrivilegeTitle.setText("会员特权");
        // With a token the avatar and nickname are set here and then set again by refreshUserInfo.
        // Guests get fixed placeholder texts and a visible pay container.
        if (AppSettings.hasToken()) {
            Glide.with(getActivity()).load(AppSettings.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppSettings.getNickname());
            refreshUserInfo();
        } else {
            llContainerPay.setVisibility(View.VISIBLE);
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
            tvBtnSubmit.setText("立即开通");
        }
        // Runs for guests and signed-in users alike; the response arrives in onGoodsList.
        presenter.loadGoodList();
    }

    @Override
    public void inject() {
        // Creates the presenter only once, so repeated inject calls keep the same instance.
        if (presenter == null) {
            presenter = new OrderPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeRequest();
    }

    @OnClick({R.id.iv_notice, R.id.ll_container_pay, R.id.ll_container_userinfo})
    public void onViewClicked(View view) {
        // Drops taps that isFastClick reports as too close together, so one double tap can't open
        // two popups or two login screens.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_notice:
                showNoticeDialog();
                break;
            case R.id.ll_container_pay:
                // Paying needs a login. goodsId is null until onGoodsList has run selectGoods.
                if (!AppSettings.hasToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                showPayPopup(goodsId);
                MobclickAgent.onEvent(getActivity(), "combo_switch_submit");
                break;
            case R.id.ll_container_userinfo:
                // When signed in, tapping the user info area does nothing.
                if (!AppSettings.hasToken()) {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_combo_vip;
    }

    @Override
    public void checkOrderStatus() {
        // Uses the orderSn stored by the last onOrderMade; before any order it is null.
        presenter.loadOrderDetail(orderSn);
    }

    @Override
    public void onPayCancel() {
        // Reloading the list also resets the selection to the first package through onGoodsList.
        presenter.loadGoodList();
    }

    @Override
    public void onUserInfoRefresh() {
        refreshUserInfo();
    }

    @Override
    public void onOrderMade(MakeOrderBean makeOrderBean, String payChannel) {
        // Channel "1" uses the WeChat SDK and "2" uses Alipay. Every other code opens
        // H5PayConfirmActivity, and "9" also launches a WeChat mini program. It uses the app's
        // WeChat appid from PlatformConfig, the order's appid as userName and the order url as the
        // page path.
        orderSn = makeOrderBean.getOrder_sn();
        if (payChannel.equals("1")) {
            startWechatPay(makeOrderBean.getUrl());
        } else if (payChannel.equals("2")) {
            startAlipay(makeOrderBean.getUrl());
        } else {
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.buildExtras(makeOrderBean, payChannel));
            if (payChannel.equals("9")) {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = makeOrderBean.getAppid(); // 填小程序原始id
                req.path = makeOrderBean.getUrl(); //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
            }
        }
    }

    /**
     * The order url carries key=value pairs joined by "&". Splitting with limit 2 keeps any "="
     * inside a value, so "sign=ab=" yields key "sign" and value "ab=". Pairs with an empty key are
     * skipped.
     */
    private void startWechatPay(String orderStr) {
        // 解析 key=value&key=value 形式的微信支付参数
        wxPayPending = true;
        String[] orderStrArr = orderStr.split("&");
        HashMap<String, String> orderStrMap = new HashMap<>();
        for (int i = 0; i < orderStrArr.length; i++) {
            String[] strArr = orderStrArr[i].split("=", 2);
            if (!TextUtils.isEmpty(strArr[0])) {
                orderStrMap.put(strArr[0], strArr[1]);
            }
        }
        // Keys that are missing from the string leave the matching PayReq fields null. If no pair
        // is parsed, nothing is sent and wxPayPending stays true.
        if (orderStrMap.size() > 0) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), orderStrMap.get("appid"));
            PayReq request = new PayReq();
            request.appId = orderStrMap.get("appid");
            request.partnerId = orderStrMap.get("partnerid");
            request.prepayId = orderStrMap.get("prepayid");
            request.packageValue = orderStrMap.get("package");
            request.nonceStr = orderStrMap.get("noncestr");
            request.timeStamp = orderStrMap.get("timestamp");
            request.sign = orderStrMap.get("sign");
            wxApi.sendReq(request);
        }
    }

    //支付宝支付
    public void startAlipay(String orderStr) {
        // PayTask.pay blocks until the Alipay flow ends, so it sits inside the Rx chain whose
        // threads are set by applySchedulers. The result string reaches onAlipayResult through
        // onNext.
        disposable = Observable.just(orderStr)
                .map(order -> {
                    PayTask alipay = new PayTask(getActivity());
                    return alipay.pay(order, true);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<String>(null) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        DiamondVipComboFragment.this.showToast("支付失败");
                    }

                    @Override
                    public void onNext(String data) {
                        onAlipayResult(data);
                    }
                });
    }

    @Override
    public void onAlipayResult(String result) {
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();
        // Only "9000" hands off to presenter.scheduleTimeout. "4000", "4001" and "6002" each show
        // a toast, while "6001" and any unlisted status show nothing.
        if (resultStatus.equals("9000")) {
            presenter.scheduleTimeout();
        } else {
            if (resultStatus.equals("4000")) {
                showToast(getString(R.string.toast_no_alipay));
            } else if (resultStatus.equals("4001")) {
                showToast(getString(R.string.toast_alipay_erro));
            } else if (resultStatus.equals("6001")) {
            } else if (resultStatus.equals("6002")) {
                showToast(getString(R.string.toast_network));
            }
        }
    }

    @Override
    public void onWxPayResult(int errCode) {
        // errCode 0 leads to scheduleTimeout only while a payment from this fragment is
        // outstanding; the flag is cleared whatever the code.
        if (wxPayPending) {
            if (errCode == 0) {
                presenter.scheduleTimeout();
            }
        }
        wxPayPending = false;
    }

    @Override
    public void onUserDetail(UserDetailBean data) {
        // The event goes out on the shared EventBuilder; this fragment updates its own header
        // through onUserInfoRefresh.
        EventBuilder.getInstance().post(new UserDetailUpdatedEvent());
    }

    @Override
    public void onGoodsList(GoodListBean data) {
        // A null response keeps the previous lists, adapters and selection.
        if (data == null) {
            return;
        }
        int is_all_lift_bvip = (int) UserPrefs.getPref("is_all_lift_bvip", 0);
        // The pay container is shown unless the user is a lifetime member; this method never hides
        // it.
        if (is_all_lift_bvip != 1) {
            llContainerPay.setVisibility(View.VISIBLE);
        }

        // These fields now point to the lists from the response. The adapters are given the same
        // lists, and showNoticeDialog reads hitList.
        goodsPrices = data.getGoods_price_array();
        privileges = data.getGoods_describe_array().getDescribe_array();
        hitList = data.getGoods_notice_array();

        vipAdapter.replaceData(goodsPrices);
        desAdapter.replaceData(privileges);

        // The special notice is only ever made visible here, so an empty notice in a later
        // response leaves an earlier text showing.
        if (!TextUtils.isEmpty(data.getGoods_notice())) {
            tvSpecialHit2.setVisibility(View.VISIBLE);
            tvSpecialHit2.setText(data.getGoods_notice());
        }

        // An empty or null notice list hides both the notice icon and the notice container, and
        // showNoticeDialog then receives that list.
        if (ListUtils.isEmpty(hitList)) {
            ivNotice.setVisibility(View.GONE);
            llContainerHit.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            llContainerHit.setVisibility(View.VISIBLE);
            hitAdapter.replaceData(hitList);
        }

        //默认选中第一个套餐
        selectGoods(0);
    }

    /**
     * An order query leads to loadUserDetail, whose result in onUserDetail posts UserDetailUpdatedEvent on
     * the EventBuilder.
     */
    @Override
    public void onOrderDetail(CallbackGetOrderDetailBean data) {
        presenter.loadUserDetail();
    }

    /**
     * Marks only the item at position as selected. With three packages and position 1 the flags
     * become false, true, false. It then stores that package's goods id and true price and shows
     * the price as "（ " + sign + price + " ）". With a null or empty list only selectedIndex
     * changes.
     */
    public void selectGoods(int position) {
        selectedIndex = position;
        if (goodsPrices != null && goodsPrices.size() > 0) {
            for (int i = 0; i < goodsPrices.size(); i++) {
                if (position == i) {
                    goodsPrices.get(i).setSelec(true);
                } else {
                    goodsPrices.get(i).setSelec(false);
                }
            }
            vipAdapter.replaceData(goodsPrices);
            goodsId = goodsPrices.get(position).getGoods_id();
            goodsPrice = goodsPrices.get(position).getGoods_true_price();
            tvSubmitPrice.setText("（ " + StringUtil.getYenSign() + goodsPrice + " ）");
        }
    }

    /**
     * The popup is built once with the channel flags from AppSettings and reused. The discount and
     * the click listener are reset on every call, so the listener holds the goodsId passed in this
     * time.
     */
    private void showPayPopup(final String goodsId) {
        if (payPopup == null) {
            Boolean[] payChannelFlags = AppSettings.getPayChannelFlags();
            payPopup = new PayPopup(getActivity(), payChannelFlags);
            payPopup.setPosition(Gravity.BOTTOM);
        }
        // Requires a loaded, non-empty goodsPrices with selectedIndex inside it.
        int pay_discount_channel = goodsPrices.get(selectedIndex).getPay_discount_channel();
        String pay_discount_explanation = goodsPrices.get(selectedIndex).getPay_discount_explanation();
        payPopup.setDiscount(pay_discount_channel, pay_discount_explanation);
        payPopup.setOnPayClickListener(new PayPopup.OnPayClickListener() {
            @Override
            public void onWechatPay() {
                // Each button sends its channel code to makeOrder, and the created order comes
                // back through onOrderMade with that same code.
                presenter.makeOrder(goodsId, "1");
            }

            @Override
            public void onPayChannel6() {
                presenter.makeOrder(goodsId, "6");
            }

            @Override
            public void onPayChannel7() {
                presenter.makeOrder(goodsId, "7");
            }

            @Override
            public void onPayChannel10() {
                presenter.makeOrder(goodsId, "10");
            }

            @Override
            public void onAlipayPay() {
                presenter.makeOrder(goodsId, "2");
            }

            @Override
            public void onMiniProgramPay() {
                presenter.makeOrder(goodsId, "9");
            }
        });
        payPopup.show();
    }

    private void showNoticeDialog() {
        // The dialog is created once. Its items are set on every call because onGoodsList may have
        // replaced hitList with a new list object.
        if (noticeDialog == null) {
            noticeDialog = new PurchaseNoticeDialog(getActivity());
            noticeDialog.setItems(hitList);
        } else {
            noticeDialog.setItems(hitList);
        }
        noticeDialog.show();
    }

}
