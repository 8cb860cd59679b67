/*
 * Share popup that shows the app's icon and text and, when any platform is tapped, shares a fixed
 * text through ShareUtil instead of calling a listener. The shared text is the title, the content
 * and the share URL on separate lines. The header shows only the title and the content.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.lib.voice.util.ShareUtil;
import app.settings.AppSettings;
import cn.zenravio.recorder.voicetotext.R;

/**
 * 分享本应用：显示图标、标题和简介，点平台即分享
 */
public class UserCenterSharePopup extends SharePopup {
    public String shareText;

    public UserCenterSharePopup(Context context, int iconRes, String title, String content) {
        super(context);
        shareText = title + "\n" + content + "\n" + AppSettings.getShareUrl();
        findViewById(R.id.ll_share_header).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_share_icon)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.tv_share_text)).setText(title + "\n" + content);
    }

    @Override
    protected void onShare(SHARE_MEDIA media, Runnable listenerCall) {
        dismiss();
        // The cast needs the context given to the constructor to be an Activity.
        ShareUtil.shareText((Activity) context, shareText, media);
    }
}
