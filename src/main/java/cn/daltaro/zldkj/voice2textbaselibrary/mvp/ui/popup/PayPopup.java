/*
 * Bottom popup that lists the payment channels switched on in channelFlags. CODES, NAMES and
 * channelFlags are parallel arrays read with the same index, so channelFlags needs at least six
 * entries in the same order. show rebuilds the rows each time it is called, adds the discount note
 * to the one matching channel, and wires each row so that a tap closes the popup and passes the
 * channel code to pay, which calls two listener methods. setDiscount or setDiscountInfo and
 * setOnPayClickListener have to be called before show for the rows and taps to use them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenravio.recorder.voicetotext.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * 选择支付渠道的底部弹窗。渠道开关的顺序与 AppSettings.parsePayChannels 一致：
 * 渠道号 1、6、2、7、9、10；1、6、9 为微信，2、7、10 为支付宝。
 */
public class PayPopup extends BasePopupWindow {
    /**
     * Index i in this array, in NAMES and in channelFlags describes the same channel.
     */
    private static final int[] CODES = {1, 6, 2, 7, 9, 10};
    private static final String[] NAMES = {"微信支付", "微信支付", "支付宝支付", "支付宝支付", "微信支付", "支付宝支付"};

    public Activity activity;
    /**
     * These are boxed Booleans that show unboxes, so each of the first six entries must be
     * non-null.
     */
    public Boolean[] channelFlags;
    /**
     * This stays 0 until setDiscount is called. No code is 0, so no row gets a note before then.
     */
    public int discountChannel;
    public String discountText;
    public OnPayClickListener listener;

    public PayPopup(Activity activity, Boolean[] channelFlags) {
        super(activity);
        this.activity = activity;
        this.channelFlags = channelFlags;
        findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_channel);
    }

    public void setPosition(int gravity) {
        setPopupGravity(gravity);
    }

    /** 给某个渠道加上优惠说明 */
    public void setDiscount(int channel, String explanation) {
        discountChannel = channel;
        discountText = explanation;
    }

    public void setDiscountInfo(int channel, String explanation) {
        setDiscount(channel, explanation);
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout channels = findViewById(R.id.ll_pay_channels);
        channels.removeAllViews();
        for (int i = 0; i < CODES.length; i++) {
            // For example, flags {true, false, true, false, false, false} give two rows: 微信支付 for
            // code 1 and 支付宝支付 for code 2.
            if (!channelFlags[i]) continue;
            int code = CODES[i];
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_pay_channel, channels, false);
            String name = NAMES[i];
            // With discountChannel 2 and the text "9折", the Alipay row reads "支付宝支付（9折）". An empty
            // or null text adds nothing.
            if (code == discountChannel && !TextUtils.isEmpty(discountText)) {
                name += "（" + discountText + "）";
            }
            row.setText(name);
            // code is a new local in each pass of the loop, so each row's lambda keeps its own
            // channel code.
            row.setOnClickListener(v -> {
                // The popup is dismissed before pay runs, so the listener's handling starts with
                // the popup already closed.
                dismiss();
                pay(code);
            });
            channels.addView(row);
        }
        showPopupWindow();
    }

    private void pay(int code) {
        // Each known code calls its pay method and then its click method. Any other code calls
        // nothing. listener is used without a null check, so it must be set before a row can be
        // tapped.
        switch (code) {
            case 1:
                listener.onWechatPay();
                listener.onWechatClick();
                break;
            case 2:
                listener.onAlipayPay();
                listener.onAlipayClick();
                break;
            case 6:
                listener.onPayChannel6();
                listener.onChannel6Click();
                break;
            case 7:
                listener.onPayChannel7();
                listener.onChannel7Click();
                break;
            case 9:
                listener.onMiniProgramPay();
                listener.onMiniProgramClick();
                break;
            case 10:
                listener.onPayChannel10();
                listener.onChannel10Click();
                break;
        }
    }

    /** 同一渠道有两种方法名，弹窗两个都调用 */
    public interface OnPayClickListener {
        /**
         * Every callback has an empty default, so an implementation overrides only the channels it
         * handles. pay calls both methods of a pair one after the other.
         */
        default void onWechatPay() {
        }

        default void onPayChannel6() {
        }

        default void onPayChannel7() {
        }

        default void onPayChannel10() {
        }

        default void onAlipayPay() {
        }

        default void onMiniProgramPay() {
        }

        default void onWechatClick() {
        }

        default void onChannel6Click() {
        }

        default void onChannel7Click() {
        }

        default void onChannel10Click() {
        }

        default void onAlipayClick() {
        }

        default void onMiniProgramClick() {
        }
    }
}
