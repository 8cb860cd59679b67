/*
 * Receives the WeChat Pay result: onCreate builds an API handle with the WeChat app id taken from
 * the Umeng platform config and lets it parse the launching intent, which calls back onResp.
 * onResp posts the response's error code wrapped in a StateHolder on the app event bus and then
 * closes the activity; incoming requests are ignored.
 */
package cn.zenravio.recorder.voicetotext.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.data.state.StateHolder;
import base.event.EventBuilder;

/**
 * 微信支付结果回调页: 把结果码(StateHolder)发给订单页, 然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBuilder.getInstance().post(new StateHolder(resp.errCode));
        finish();
    }
}
