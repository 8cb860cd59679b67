/*
 * Shows an order's payment page in a WebView and, when the user taps confirm, asks the server for
 * that order's status. Only a pay status of 2 goes on to reload the user's details, save them,
 * post an update event and close the page. buildExtras, which newIntent simply delegates to, packs
 * the order number, page URL and pay type into the Bundle that initEventAndData reads back. The
 * order number is kept in orderSn so that checkPaid can query it later.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.zenravio.recorder.voicetotext.R;

import app.common.BaseObserver;
import app.data.misc.UserDetailUpdatedEvent;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import app.util.RxSchedulers;
import base.event.EventBuilder;
import io.reactivex.Observable;

/**
 * H5 支付页：打开订单的支付页面；"已完成支付"时向服务端查询订单，只有服务端确认已支付才算成功
 */
public class H5PayConfirmActivity extends BaseActivity {

    public static final String KEY_ORDER_SN = "key_order_sn";
    public static final String KEY_URL = "key_url";
    public static final String KEY_PAY_TYPE = "key_pay_type";

    public String orderSn;

    /**
     * The Bundle keys match the KEY_ constants that initEventAndData reads. That method uses the
     * extras directly, so the activity has to be started with this Bundle.
     */
    public static Bundle buildExtras(MakeOrderBean order, String payType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_SN, order.getOrder_sn());
        bundle.putString(KEY_URL, order.getUrl());
        bundle.putString(KEY_PAY_TYPE, payType);
        return bundle;
    }

    public static Bundle newIntent(MakeOrderBean order, String payType) {
        return buildExtras(order, payType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_h5_pay_confirm;
    }

    @Override
    protected void inject() {
    }

    @Override
    protected void initEventAndData() {
        Bundle extras = getIntent().getExtras();
        orderSn = extras.getString(KEY_ORDER_SN);
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText("确认支付");
        ((TextView) findViewById(R.id.tv_order_info)).setText("订单号：" + orderSn);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links on the payment page load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(extras.getString(KEY_URL));
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Taps that isFastClick flags are skipped, so a double tap does not send two order
            // queries.
            if (!isFastClick()) {
                checkPaid();
            }
        });
    }

    private void checkPaid() {
        ApiServiceProxy api = ApiServiceProxy.getInstance();
        // Two requests run in sequence: the order detail first, then the user detail. A pay status
        // other than 2 ends the chain with an error, so onNext runs only after the server confirms
        // payment and the user detail has loaded.
        api.fetchOrderDetail(orderSn)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .flatMap(detail -> detail.getPay_status() == 2
                        ? api.fetchUserDetail().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        : Observable.<UserDetailBean>error(new Exception("订单未支付")))
                .subscribeWith(new BaseObserver<UserDetailBean>(this) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        // The details are saved before the event is posted, so anything that
                        // reacts to the event by reading UserPrefs sees the new details.
                        UserPrefs.saveUserDetail(bean);
                        EventBuilder.getInstance().post(new UserDetailUpdatedEvent());
                        showToast("支付成功");
                        finish();
                    }
                });
    }
}
