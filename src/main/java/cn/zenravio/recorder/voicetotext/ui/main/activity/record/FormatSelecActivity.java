/*
 * Lets the user choose whether recordings use the ".wav" or ".mp3" extension. On start,
 * initEventAndData reads AppSettings.getRecordFormat() and checks one of the two image boxes.
 * Tapping a row checks that box, unchecks the other, stores the extension under the
 * "record_format" key through CommonPrefs, and posts a RecordFormatChangedEvent on the default
 * EventBuilder bus.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;

import base.event.EventBuilder;
import app.data.value.RecordFormatChangedEvent;
import app.voice.base.module.ui.contract.main.profile.FormatSelectContract;
import app.voice.ui.binding.FormatSelectPresenter;
import app.util.StatusBarUtil;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;

/**
 * 录音格式选择
 */

public class FormatSelecActivity extends BaseActivity<FormatSelectPresenter> implements FormatSelectContract.View {


    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;

    @BindView(R.id.iv_choice_wav)
    public ImageView iv_choice_wav;  //wav选中
    @BindView(R.id.iv_choice_mp3)
    public ImageView iv_choice_mp3;  //mp3选中

    @Override
    public int getLayoutId() {
        return R.layout.acty_format_selec;
    }

    @Override
    public void initEventAndData() {
        // Only an exact ".wav" match selects the wav box; any other returned value shows mp3 as
        // checked.
        if (AppSettings.getRecordFormat().equals(".wav")) {
            iv_choice_wav.setImageResource(R.mipmap.check_box);
            iv_choice_mp3.setImageResource(R.mipmap.un_check_box);
        }else {
            iv_choice_wav.setImageResource(R.mipmap.un_check_box);
            iv_choice_mp3.setImageResource(R.mipmap.check_box);
        }
    }

    @Override
    public void inject() {
        if (presenter == null)
            presenter = new FormatSelectPresenter();
    }

    @Override
    public void initTopBar() {
        tvNavigationBarCenter.setText("录音格式");

        StatusBarUtil.setStatusBar(activity, getWindow());
    }


    @OnClick({R.id.iv_navigation_bar_left,R.id.ll_container_wav,R.id.ll_container_mp3})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeat taps before any preference write or event post happens.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.ll_container_wav:
                //选择wav格式
                iv_choice_wav.setImageResource(R.mipmap.check_box);
                iv_choice_mp3.setImageResource(R.mipmap.un_check_box);
                // Tapping the row that is already selected still rewrites the same value and posts
                // the event again.
                CommonPrefs.putPref("record_format", ".wav");
                // The event is built with no arguments, so a subscriber has to read the new format
                // from storage rather than from the event. The preference is written first for
                // that reason.
                EventBuilder.getDefault().post(new RecordFormatChangedEvent());
                break;
            case R.id.ll_container_mp3:
                //选择mp3格式
                iv_choice_wav.setImageResource(R.mipmap.un_check_box);
                iv_choice_mp3.setImageResource(R.mipmap.check_box);
                CommonPrefs.putPref("record_format", ".mp3");
                EventBuilder.getDefault().post(new RecordFormatChangedEvent());
                break;


        }
    }

}
