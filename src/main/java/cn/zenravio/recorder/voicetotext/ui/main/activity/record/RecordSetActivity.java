/*
 * Shows the recording settings screen. It displays the stored file format and sample rate as
 * labels, and links to the format and sample-rate pickers, a tutorial list and the system request
 * to exempt the app from battery optimization. initEventAndData reads AppSettings once at start,
 * and updateFormatText and updateSampleRateText read it again when they are called through
 * RecordSetContract.View. The battery row is visible only on API 23 and above while the app is not
 * exempt. After the system dialog is opened, batteryRequestSent makes onResume check once more and
 * hide the row if the exemption was granted.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;

import app.voice.base.module.ui.contract.main.profile.RecordSetContract;
import app.voice.ui.binding.RecordSetPresenter;
import app.util.StatusBarUtil;
import app.settings.AppSettings;
import com.bumptech.glide.Glide;

/**
 * context, presenter, isFastClick, showToast and startActivity(Class) all come from BaseActivity,
 * which is parameterised here with RecordSetPresenter.
 */
public class RecordSetActivity extends BaseActivity<RecordSetPresenter> implements RecordSetContract.View {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_sample)
    public TextView tvSample;
    @BindView(R.id.ll_item_sample)
    public LinearLayout llItemSample;
    @BindView(R.id.iv_tutoria)
    public ImageView ivTutoria;
    /** 电池优化 */
    @BindView(R.id.ll_item_battey)
    public LinearLayout llItemBattey;

    // set once the system battery optimization request has been opened, checked again in onResume
    public boolean batteryRequestSent = false;

    @Override
    public int getLayoutId() {
        return R.layout.acty_record_set;
    }

    @Override
    public void inject() {
        // The presenter is created only when none is set, so a repeated call keeps the existing
        // instance.
        if (presenter == null)
            presenter = new RecordSetPresenter();
    }

    @Override
    public void initView() {
        tvNavigationBarCenter.setText("录音设置");
        StatusBarUtil.setStatusBar(context, getWindow());
    }

    @Override
    public void initEventAndData() {
        //guide picture
        Glide.with(context)
                .load("https://media.example/common/images/recordac/banner/banner_set.png")
                .into(ivTutoria);

        // The format is compared including its leading dot. Any value other than ".wav" is
        // labelled as mp3 and hides the sample-rate row, so a rate can be picked only while the
        // format is wav.
        if (AppSettings.getRecordFormat().equals(".wav")) {
            tvFormat.setText("wav格式");
            llItemSample.setVisibility(View.VISIBLE);
        } else {
            tvFormat.setText("mp3格式");
            llItemSample.setVisibility(View.GONE);
        }
        // Only 8000, 16000 and 44000 have a label. Any other stored value leaves the label's
        // existing text unchanged.
        if (AppSettings.getRecordSampleRate() == 8000) {
            tvSample.setText("低音质");
        } else if (AppSettings.getRecordSampleRate() == 16000) {
            tvSample.setText("高清音质");
        } else if (AppSettings.getRecordSampleRate() == 44000) {
            tvSample.setText("超清音质");
        }

        // isIgnoringBatteryOptimizations exists only from API 23 (M). Below that level the row is
        // hidden, because there is nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                llItemBattey.setVisibility(View.GONE);
            } else {
                llItemBattey.setVisibility(View.VISIBLE);
            }
        } else {
            llItemBattey.setVisibility(View.GONE);
        }
    }

    /**
     * This repeats the format branch of initEventAndData, so changing one without the other lets
     * the label and row visibility differ between first display and later updates.
     */
    @Override
    public void updateFormatText() {
        if (AppSettings.getRecordFormat().equals(".wav")) {
            tvFormat.setText("wav格式");
            llItemSample.setVisibility(View.VISIBLE);
        } else {
            tvFormat.setText("mp3格式");
            llItemSample.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSampleRateText() {
        if (AppSettings.getRecordSampleRate() == 8000) {
            tvSample.setText("低音质");
        } else if (AppSettings.getRecordSampleRate() == 16000) {
            tvSample.setText("高清音质");
        } else if (AppSettings.getRecordSampleRate() == 44000) {
            tvSample.setText("超清音质");
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.ll_item_format, R.id.ll_item_sample, R.id.iv_tutoria, R.id.ll_item_battey})
    public void onViewClicked(View view) {
        // A tap that isFastClick judges too soon after the previous one is ignored, on top of the
        // debounce in the binding's listeners.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.ll_item_format:
                startActivity(FormatSelecActivity.class);
                break;
            case R.id.ll_item_sample:
                startActivity(SampleRateSelecActivity.class);
                break;
            case R.id.iv_tutoria: {
                startActivity(TutoriaListActivity.class);
            }
            break;
            case R.id.ll_item_battey: {
                requestIgnoreBatteryOptimization(this);
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only after requestIgnoreBatteryOptimization has opened the system dialog. The
        // flag is cleared first, so later resumes skip the check. If the user declined, the row
        // stays visible and can be tapped again.
        if (batteryRequestSent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryRequestSent = false;
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                llItemBattey.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the system dialog that asks to exempt this package, or shows a toast if the app is
     * already exempt. Below API 23 it does nothing. Any exception is swallowed, and because
     * batteryRequestSent is set only after startActivity returns, a failed launch leaves the flag
     * false.
     */
    private void requestIgnoreBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The request intent names the app through a package: URI built from this
                    // activity's package name.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    startActivity(intent);
                    batteryRequestSent = true;
                } else {
                    showToast("忽略电池优化已经设置成功");
                }
            } catch (Exception ignored) {
            }
        }
    }

}
