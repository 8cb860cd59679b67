/*
 * Bottom popup with six share-platform buttons. bind ties each button to a platform and to a call
 * into the listener, and every tap goes through onShare, which by default just runs that call. A
 * subclass can override onShare to act on the platform itself instead of using the listener. The
 * listener is read only when a button is tapped, so setting it after construction is enough.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.zenravio.recorder.voicetotext.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * 选择分享平台的底部弹窗，只负责界面，点击交给监听者
 */
public class SharePopup extends BasePopupWindow {
    public Context context;
    public OnShareClickListener listener;

    public SharePopup(Context context) {
        super(context);
        this.context = context;
        // The lambda reads the listener field when the button is tapped, not now, which is why
        // listener can still be null during construction.
        bind(R.id.tv_share_wechat, SHARE_MEDIA.WEIXIN, () -> listener.onWechatClick());
        bind(R.id.tv_share_circle, SHARE_MEDIA.WEIXIN_CIRCLE, () -> listener.onWechatCircleClick());
        bind(R.id.tv_share_qq, SHARE_MEDIA.QQ, () -> listener.onQqClick());
        bind(R.id.tv_share_qzone, SHARE_MEDIA.QZONE, () -> listener.onQzoneClick());
        bind(R.id.tv_share_sina, SHARE_MEDIA.SINA, () -> listener.onSinaClick());
        bind(R.id.tv_share_dingtalk, SHARE_MEDIA.DINGTALK, () -> listener.onDingTalkClick());
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing the platform together with the listener call lets onShare use either one without
     * knowing which button was tapped.
     */
    private void bind(int id, SHARE_MEDIA media, Runnable listenerCall) {
        findViewById(id).setOnClickListener(v -> onShare(media, listenerCall));
    }

    /** 默认交给监听者 */
    protected void onShare(SHARE_MEDIA media, Runnable listenerCall) {
        // With this default, the listener must be set before any tap, because the Runnable calls
        // it directly.
        listenerCall.run();
    }

    public interface OnShareClickListener {
        void onWechatClick();

        void onWechatCircleClick();

        void onQqClick();

        void onQzoneClick();

        void onSinaClick();

        void onDingTalkClick();
    }
}
