/*
 * Shows a purchase screen for speech-to-text time packages: the user's profile and remaining time,
 * a grid of priced packages, and a pay button. initView fills the header from AppSettings and asks
 * the presenter for the goods list, and onGoodsList stores the prices and selects the first
 * package. A pay click by a user with a token opens PayPopup, whose channel buttons call
 * presenter.createOrder with a channel code. onOrderMade then starts WeChat pay, Alipay, or an H5
 * confirmation page. A reported success leads to presenter.delayRetry or to onOrderDetail, which
 * asks for fresh user info, and onUserInfoRefresh redraws the remaining time.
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.H5PayConfirmActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PayPopup;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboHitAdapter;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboSwitchTextAdapter;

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
import java.util.Map;

import app.data.misc.UserDetailUpdatedEvent;
import app.voice.text.base.order.contract.pay.OrderFlowContract;
import app.order.pay.OrderFlowPresenter;
import app.common.BaseObserver;
import base.common.lib.core.ui.fragment.MvpFragment;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.util.TimeUtil;
import base.lib.app.common.util.pay.PayResult;
import app.settings.AppSettings;
import base.event.EventBuilder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 转文字会员套餐
 */

public class SwitchTextComboFragment extends MvpFragment<OrderFlowPresenter> implements OrderFlowContract.View {

    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;

    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;

    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;

    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;

    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;

    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;

    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;


    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;


    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;

    @BindView(R.id.tv_special_hit1)
    public TextView tvSpecialHit1;

    /**
     * Created lazily on the first showPayPopup call and reused after that.
     */
    public PayPopup payPopup;
    public ComboSwitchTextAdapter vipAdapter;
    public ComboHitAdapter hitAdapter;
    /**
     * Holds the Alipay call so that onDestroy can dispose it. Each startAlipay call overwrites it,
     * so only the latest call is kept.
     */
    public Disposable subscription;

    //订单sn码
    public String orderSn;
    /**
     * 是否等待微信支付结果
     */
    public boolean wxPayPending = false;

    /**
     * Index into goodsPrices of the highlighted package. showPayPopup reads the discount data at
     * this index.
     */
    public int selectedIndex = 0;
    /**
     * Set by selectGoods and passed to createOrder when the pay button is clicked.
     */
    public String goodsId;

    public String goodsPrice;


    /**
     * onGoodsList replaces this list wholesale, so the adapter gets the new list through
     * replaceData rather than keeping this reference.
     */
    public List<GoodList2Bean.GoodsPriceArrayBean> goodsPrices = new ArrayList<>();
    public List<String> hitList = new ArrayList<>();


    public SwitchTextComboFragment() {
    }

    private void disposeRequest() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    public static SwitchTextComboFragment newInstance() {
        return new SwitchTextComboFragment();
    }

    /**
     * Must run before onGoodsList, which calls replaceData on both adapters. Item clicks go
     * through selectGoods so that the selection flags and the price label stay in step.
     */
    private void initAdapters() {
        vipAdapter = new ComboSwitchTextAdapter(R.layout.item_vip_combo, goodsPrices);
        rvCombo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvCombo.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> selectGoods(position));

        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, hitList);
        rvHit.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHit.setAdapter(hitAdapter);
    }

    /**
     * This only ever makes the diamond mark visible and never hides it, so a mark shown earlier
     * stays shown.
     */
    private void refreshUserInfo() {
        Glide.with(getActivity()).load(AppSettings.getIconUrl()).into(ivHeader);
        tvNilkname.setText(AppSettings.getNickname());
        if (AppSettings.isBvip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits payParams into &-separated key=value pairs. The limit of 2 keeps any '=' inside a
     * value, so "sign=ab=c" gives the key sign with the value "ab=c". Pairs with an empty key are
     * skipped, and request fields whose key is absent stay null.
     */
    private void startWechatPay(String payParams) {
        // Set before sending so that onWxPayResult acts only on a result that follows a request
        // started here.
        wxPayPending = true;
        String[] params = payParams.split("&");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            String[] keyAndvalue = params[i].split("=", 2);
            if (!TextUtils.isEmpty(keyAndvalue[0])) {
                map.put(keyAndvalue[0], keyAndvalue[1]);
            }
        }

        // When no pair was parsed, no request is sent.
        if (map.size() > 0) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), map.get("appid"));
            PayReq request = new PayReq();
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.packageValue = map.get("package");
            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");
            request.sign = map.get("sign");

            msgApi.sendReq(request);
        }
    }

    /**
     * Each call resets the discount info from the selected package and replaces the listener, so
     * createOrder uses the goods id passed in this time. The channel codes "1", "2", "6", "7", "9"
     * and "10" set here are the same strings that onOrderMade branches on.
     */
    private void showPayPopup(String payGoodsId) {
        if (payPopup == null) {
            Boolean[] payChannels = AppSettings.getPayChannelFlags();
            payPopup = new PayPopup(getActivity(), payChannels);
            payPopup.setPosition(Gravity.BOTTOM);
        }
        // The caller passes goodsId, which selectGoods sets together with selectedIndex, so the
        // discount info and the ordered goods refer to the same package.
        int pay_discount_channel = goodsPrices.get(selectedIndex).getPay_discount_channel();
        String pay_discount_explanation = goodsPrices.get(selectedIndex).getPay_discount_explanation();
        payPopup.setDiscountInfo(pay_discount_channel, pay_discount_explanation);
        payPopup.setOnPayClickListener(new PayPopup.OnPayClickListener() {
            @Override
            public void onWechatClick() {
                presenter.createOrder(payGoodsId, "1");
            }

            @Override
            public void onChannel6Click() {
                presenter.createOrder(payGoodsId, "6");
            }

            @Override
            public void onChannel7Click() {
                presenter.createOrder(payGoodsId, "7");
            }

            @Override
            public void onChannel10Click() {
                presenter.createOrder(payGoodsId, "10");
            }

            @Override
            public void onAlipayClick() {
                presenter.createOrder(payGoodsId, "2");
            }

            @Override
            public void onMiniProgramClick() {
                presenter.createOrder(payGoodsId, "9");
            }
        });
        payPopup.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fgt_combo_vip;
    }

    /**
     * With a token it shows the avatar, nickname and remaining time; without one it shows guest
     * text. loadGoodsList is requested in both cases, so guests see the packages too.
     */
    @Override
    public void initView() {
        super.initView();
        initAdapters();
        llContainerPrivilege.setVisibility(View.GONE);
        llContainerHit.setVisibility(View.VISIBLE);
        tvTypeTitle.setText("转文字时长套餐");
        tvBtnSubmit.setText("立即购买");
        if (AppSettings.hasToken()) {
            Glide.with(getActivity()).load(AppSettings.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppSettings.getNickname());
            // A remaining time of zero or less shows a fixed zero label instead of a formatted
            // duration.
            if (AppSettings.getSurplusSwitchTime() > 0) {
                tvDate.setText("剩余转文字时长：" + TimeUtil.formatDuration(AppSettings.getSurplusSwitchTime()));
            } else {
                tvDate.setText("剩余转文字时长：0秒");
            }
            // Repeats the avatar and nickname loading and also shows the diamond mark for
            // qualifying users.
            refreshUserInfo();
        } else {
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
        presenter.loadGoodsList();
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new OrderFlowPresenter();
        }
    }


    /**
     * Disposing the pending Alipay call keeps its result from reaching onAlipayResult and its
     * toasts after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeRequest();
    }


    @OnClick({R.id.ll_container_pay
        , R.id.ll_container_userinfo
    })
    public void onViewClicked(View view) {
        if (isFastClick()) return; // 防止重复点击

        switch (view.getId()) {
            case R.id.ll_container_pay: {

                // Without a token, the pay click opens login instead of the pay popup.
                if (!AppSettings.hasToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "combo_switch_submit");
                showPayPopup(goodsId);
            }
            break;
            case R.id.ll_container_userinfo: {
                if (!AppSettings.hasToken()) {
                    startActivity(LoginActivity.class);
                }
            }
            break;
        }
    }

    /**
     * Reloading the goods list also resets the selection to the first package, through
     * onGoodsList.
     */
    @Override
    public void onPayCancel() {
        presenter.loadGoodsList();
    }

    @Override
    public void onUserInfoRefresh() {
        refreshUserInfo();
        if (AppSettings.getSurplusSwitchTime() > 0) {
            tvDate.setText("剩余转文字时长：" + TimeUtil.formatDuration(AppSettings.getSurplusSwitchTime()));
        } else {
            tvDate.setText("剩余转文字时长：0秒");
        }
    }

    /**
     * PayTask.pay blocks until the user finishes paying, so it runs inside map, and the chain is
     * composed with RxSchedulers.ioToMain before the result string reaches onAlipayResult.
     */
    public void startAlipay(String orderInfo) {
        subscription = Observable.just(orderInfo)
                .map((order) -> {
                    PayTask alipay = new PayTask(getActivity());
                    return alipay.pay(order, true);
                })
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new BaseObserver<String>(null) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(String result) {
                        onAlipayResult(result);
                    }
                });
    }

    /**
     * Uses the orderSn stored by the most recent onOrderMade.
     */
    @Override
    public void checkOrderStatus() {
        presenter.queryPayResult(orderSn);
    }

    /**
     * "9000" starts presenter.delayRetry. "4000", "4001" and "6002" each show a toast. "6001" and
     * any other status do nothing.
     */
    @Override
    public void onAlipayResult(String resultStr) {
        PayResult result = new PayResult(resultStr);
        String payStatus = result.getResultStatus();

        if (payStatus.equals("9000")) {
            presenter.delayRetry();
        } else if (payStatus.equals("4000")) {
            showToast(getString(R.string.toast_no_alipay));
        } else if (payStatus.equals("4001")) {
            showToast(getString(R.string.toast_alipay_erro));
        } else if (payStatus.equals("6001")) {
        } else if (payStatus.equals("6002")) {
            showToast(getString(R.string.toast_network));
        }
    }


    /**
     * Acts only when a payment started here is pending and errCode is 0. The flag is reset in
     * every case, so a later result without a new request is ignored.
     */
    @Override
    public void onWxPayResult(int wxErrCode) {
        if (wxPayPending && wxErrCode == 0) {
            presenter.delayRetry();
            //微信支付成功
            MobclickAgent.onEvent(getActivity(), "switch_success");
        }
        wxPayPending = false;
    }

    /**
     * detailBean is not read here. The event tells other listeners that the user details changed.
     */
    @Override
    public void onUserDetail(UserDetailBean detailBean) {
        EventBuilder.getInstance().post(new UserDetailUpdatedEvent());
    }

    /**
     * A null bean is ignored and the pay container is left as it was. The notice text is shown
     * only when it is non-empty and is never hidden again. selectGoods(0) then picks the first
     * package and sets the price.
     */
    @Override
    public void onGoodsList(GoodList2Bean goodsListBean) {
        if (null == goodsListBean) return;
        llContainerPay.setVisibility(View.VISIBLE);

        goodsPrices = goodsListBean.getGoods_price_array();
        hitList = goodsListBean.getGoods_describe_array();
        vipAdapter.replaceData(goodsPrices);
        hitAdapter.replaceData(hitList);

        if (!TextUtils.isEmpty(goodsListBean.getGoods_notice())) {
            tvSpecialHit1.setVisibility(View.VISIBLE);
            tvSpecialHit1.setText(goodsListBean.getGoods_notice());
        }

        selectGoods(0);
    }

    @Override
    public void onOrderMade(MakeOrderBean makeOrderBean, String payType) {
        // The url field carries a different payload for each type: a parameter string for "1",
        // order info for "2", and a mini program path for "9". orderSn is stored first so that
        // checkOrderStatus can query it.
        orderSn = makeOrderBean.getOrder_sn();
        if (payType.equals("1")) {
            startWechatPay(makeOrderBean.getUrl());
        } else if (payType.equals("2")) {
            startAlipay(makeOrderBean.getUrl());
        } else {
            // Every type other than "1" and "2" opens H5PayConfirmActivity. For "9" it also
            // launches the mini program named by the order's appid, using the WeChat app id from
            // PlatformConfig.
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.newIntent(makeOrderBean, payType));
            if (payType.equals("9")) {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(),
                        PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = makeOrderBean.getAppid();
                req.path = makeOrderBean.getUrl();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxapi.sendReq(req);
            }
        }
    }

    @Override
    public void onOrderDetail(CallbackGetOrderDetailBean callbackGetOrderDetailBean) {
        //支付成功
        MobclickAgent.onEvent(getActivity(), "switch_success");
        // Reports the success event, then asks the presenter to reload the user info.
        presenter.loadUserInfo();
    }


    /**
     * With three packages and position 1, items 0 and 2 get setSelec(false) and item 1 gets true,
     * and then the goods id and price of item 1 are recorded. For a null or empty list only
     * selectedIndex changes, and goodsId keeps its previous value.
     */
    public void selectGoods(int position) {
        selectedIndex = position;
        if (goodsPrices != null && goodsPrices.size() > 0) {
            for (int i = 0; i < this.goodsPrices.size(); i++) {
                if (position == i) {
                    goodsPrices.get(i).setSelec(true);
                } else {
                    goodsPrices.get(i).setSelec(false);
                }
            }
            vipAdapter.replaceData(goodsPrices);
            goodsId = goodsPrices.get(position).getGoods_id();
            goodsPrice = goodsPrices.get(position).getGoods_true_price();
            // The price is shown in full-width brackets, prefixed with the sign from
            // StringUtil.getYenSign.
            tvSubmitPrice.setText("（ " + StringUtil.getYenSign() + goodsPrice + " ）");
        }
    }
}
