/*
 * Lets the user pick one of three recording sample rates, 8000, 16000 or 44000, each shown as a
 * row with a check-box image. At start, the box for the rate stored in AppSettings is checked. A
 * tap on a row checks that row, writes the rate under the record_samplerate preference and posts a
 * SampleRateChangedEvent for listeners. Tapping the row that is already selected still writes the
 * value and posts the event again.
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
import app.voice.base.module.ui.contract.main.profile.SampleRateSelectContract;
import app.voice.ui.binding.SampleRateSelectPresenter;
import app.util.StatusBarUtil;
import app.settings.AppSettings;
import app.prefs.CommonPrefs;
import app.voice.base.lib.event.record.settings.SampleRateChangedEvent;

public class SampleRateSelecActivity extends BaseActivity<SampleRateSelectPresenter> implements SampleRateSelectContract.View {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.iv_choice_8000)
    public ImageView ivChoice8000;
    @BindView(R.id.iv_choice_16000)
    public ImageView ivChoice16000;
    @BindView(R.id.iv_choice_44000)
    public ImageView ivChoice44000;

    @Override
    public int getLayoutId() {
        return R.layout.acty_samplerate_selec;
    }

    @Override
    public void inject() {
        // A presenter is created only if none is set yet.
        if (presenter == null)
            presenter = new SampleRateSelectPresenter();
    }

    @Override
    public void initView() {
        tvNavigationBarCenter.setText("录制音质");
        StatusBarUtil.setStatusBar(context, getWindow());
    }

    @Override
    public void initEventAndData() {
        // If the stored rate is none of the three values, every box keeps its image from the
        // layout.
        selectSampleRate(AppSettings.getRecordSampleRate());
    }

    /**
     * For a known rate, the other two boxes are always set to unchecked, so exactly one stays
     * checked. For example, 16000 checks the middle box and clears the 8000 and 44000 boxes. Any
     * other value changes nothing.
     */
    private void selectSampleRate(int sampleRate) {
        if (sampleRate == 8000) {
            ivChoice8000.setImageResource(R.mipmap.check_box);
            ivChoice16000.setImageResource(R.mipmap.un_check_box);
            ivChoice44000.setImageResource(R.mipmap.un_check_box);
        } else if (sampleRate == 16000) {
            ivChoice8000.setImageResource(R.mipmap.un_check_box);
            ivChoice16000.setImageResource(R.mipmap.check_box);
            ivChoice44000.setImageResource(R.mipmap.un_check_box);
        } else if (sampleRate == 44000) {
            ivChoice8000.setImageResource(R.mipmap.un_check_box);
            ivChoice16000.setImageResource(R.mipmap.un_check_box);
            ivChoice44000.setImageResource(R.mipmap.check_box);
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.ll_container_8000, R.id.ll_container_16000, R.id.ll_container_44000})
    public void onViewClicked(View view) {
        // A tap that comes too soon after the previous one is ignored, and in that case nothing is
        // saved or posted.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            // The check box is updated first, then the preference is written, and only then is the
            // event posted. This way, a listener that reads that preference when the event arrives
            // sees the new rate.
            case R.id.ll_container_8000:
                selectSampleRate(8000);
                CommonPrefs.putPref("record_samplerate", 8000);
                EventBuilder.getInstance().post(new SampleRateChangedEvent());
                break;
            case R.id.ll_container_16000:
                selectSampleRate(16000);
                CommonPrefs.putPref("record_samplerate", 16000);
                EventBuilder.getInstance().post(new SampleRateChangedEvent());
                break;
            case R.id.ll_container_44000:
                selectSampleRate(44000);
                CommonPrefs.putPref("record_samplerate", 44000);
                EventBuilder.getInstance().post(new SampleRateChangedEvent());
                break;
        }
    }
}
