/*
 * Home screen. It shows or hides the record entry and sets the purchase label from AppSettings
 * flags, loops a bundled video, asks TransformPresenter for user details, an update check and
 * marketing reporting, and may show an interstitial ad. Taps on the feature tiles go to
 * basePresenter.onSaveClick. The view callback showSubmit then hands the same view to
 * handleMenuClick, which logs a MobclickAgent event and opens a picker or a screen. onSoftUpdate
 * stores the update status in CommonPrefs and may show a blocking update dialog.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.MyPageActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Video2TxtSubmitActivity;

import app.audio.contract.MainContract;
import app.audio.presenter.TransformPresenter;
import app.util.TimeUtil;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.StatusBarUtil;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;
import app.purchase.PurchaseLauncher;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.umeng.analytics.MobclickAgent;

import picker.file.core.FilePicker;

//首页
public class MainPageActivity extends BaseActivity<TransformPresenter> implements MainContract.View {
    /**
     * Bound together with its click handler, and hidden in check mode so the recording tile cannot
     * be tapped there.
     */
    @BindView(R.id.ll_function_record)
    public LinearLayout llFunctionRecord;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.tv_go_combo)
    public TextView tvGoCombo;


    @Override
    public void initEventAndData() {
        // Visibility is set explicitly both ways: check mode hides the recording tile and any
        // other case shows it.
        if (AppSettings.isCheckMode()) {
            llFunctionRecord.setVisibility(View.GONE);
        } else {
            llFunctionRecord.setVisibility(View.VISIBLE);
        }
        // Only two cases are told apart here: "开通会员" when the GoodsRankFour flag is on and the
        // user is not Bvip, otherwise "充值时长". refreshVipText applies a three-way rule when it is
        // called.
        if (AppSettings.isGoodsRankFourEnabled() && !AppSettings.isBvip()) {
            tvGoCombo.setText("开通会员");
        } else {
            tvGoCombo.setText("充值时长");
        }
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.main_page_video;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();

        // Looping can only be set on the MediaPlayer, which is handed over here once prepared;
        // start is repeated on it at the same point.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();  // 开始播放
                mp.setLooping(true);  // 循环播放
            }
        });

        // User details, the update check and the context handoff are requested on every call of
        // initEventAndData.
        basePresenter.loadUserDetail();
        basePresenter.checkSoftUpdate();
        basePresenter.onContextReady(activityContext);

        //营销上报
        if (AppSettings.hasToken()) {
            // Marketing results are reported only when a login token exists.
            basePresenter.reportMarketingResult();
        }

        showInterstitialAd();

        basePresenter.convertTempRecord();
    }

    /**
     * Requests an interstitial only if all four AppSettings guards pass: not check mode, ads not
     * closed, the CrazyAd flag on, and shouldShowAdToday true. Any failing guard returns without
     * doing anything.
     */
    private void showInterstitialAd() {
        //判断会员权限
        if (AppSettings.isCheckMode()) return;
        if (AppSettings.isAdClosed()) return;
        if (!AppSettings.isCrazyAdEnabled()) return;
        if (!AppSettings.shouldShowAdToday()) return;
        AdManager.getInstance().showInsertAd(this, 0, new InteractionADListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoad(int type, TTNativeExpressAd mTTAd, UnifiedInterstitialAD ad) {

            }

            @Override
            public void onAdShow() {
                // Stores the formatted current date under "last_show_data_of_ad" when an ad is
                // actually displayed, not when it is requested; load, click, close and error
                // events are ignored.
                CommonPrefs.addPreference("last_show_data_of_ad", TimeUtil.formatDate(System.currentTimeMillis()));
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onAdError() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_main_page;
    }

    @Override
    public void inject() {
        // Creates the presenter only if none is set, so a second inject call keeps the same
        // instance.
        if (basePresenter == null)
            basePresenter = new TransformPresenter();
    }

    @OnClick({
            R.id.img_user,
            R.id.ll_more_v2a,
            R.id.ll_more_cut,
            R.id.ll_more_2format,
            R.id.ll_import,
            R.id.ll_function_v2t,
            R.id.ll_function_a2t,
            R.id.ll_function_record,
            R.id.ll_function_my_music,
            R.id.ll_container_vip,
            R.id.ll_tab_order,
    })
    public void onViewClicked(View view) {
        // Drops taps that isFastClick reports as too quick; the binding's
        // DebouncingOnClickListener also debounces, so both checks apply.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
            case R.id.img_user:
                startActivity(MyPageActivity.class);
                break;
            case R.id.ll_container_vip:
                // Opens the purchase page with the codes "4" and "2" as given; activityContext is
                // cast to BaseActivity, so it has to be one.
                PurchaseLauncher.openPurchasePage(((BaseActivity) activityContext), "4", "2");
                break;
            // The eight feature tiles go to the presenter instead of straight to handleMenuClick.
            // Their destination is chosen only when showSubmit is invoked with the same view.
            case R.id.ll_more_v2a:
            case R.id.ll_more_cut:
            case R.id.ll_more_2format:
            case R.id.ll_import:
            case R.id.ll_function_v2t:
            case R.id.ll_function_a2t:
            case R.id.ll_function_my_music:
            case R.id.ll_function_record:
                basePresenter.onSaveClick(view);
                break;
            case R.id.ll_tab_order:
                startActivity(OrderListActivity.class);
                break;
        }
    }

    @Override
    public void onRecordDeleted(AudioFileBean audioFile) {

    }

    @Override
    public void setTargetTab(int targetTab) {

    }


    @Override
    public void onResumeAd() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * View callback that routes the tapped view to handleMenuClick, which picks the destination by
     * view id.
     */
    @Override
    public void showSubmit(View view) {
        handleMenuClick(view);
    }

    @Override
    public void onFileSaved(Context context, int type, String audioFilePath) {

    }

    @Override
    public void onSoftUpdate(SoftUpdateBean softUpdateBean) {
        // Status 2, 3 and 4 are stored as-is under "update_status", and any other status is stored
        // as -1. For example, status 1 stores -1 and shows nothing, while status 3 stores 3 and
        // opens the dialog.
        if (softUpdateBean.getStatus() == 2 || softUpdateBean.getStatus() == 3 || softUpdateBean.getStatus() == 4) {
            CommonPrefs.addPreference("update_status", softUpdateBean.getStatus());
        } else {
            CommonPrefs.addPreference("update_status", -1);
        }
        // Only status 3 and 4 show the dialog; status 2 is only recorded.
        if (softUpdateBean.getStatus() == 3 || softUpdateBean.getStatus() == 4)
            showUpdateDialog(activityContext, softUpdateBean);
    }

    @Override
    public void initNavigationBar() {
        StatusBarUtil.setTransparent(this);
        // Lays the content out under the transparent status bar and asks for dark status-bar
        // icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void refreshVipText() {
        // Three outcomes: flag on and Bvip gives "立即续费", flag on without Bvip gives "开通会员", and
        // flag off gives "充值时长" whatever the Bvip state.
        if (AppSettings.isGoodsRankFourEnabled()) {
            if (AppSettings.isBvip()) {
                tvGoCombo.setText("立即续费");
            } else {
                tvGoCombo.setText("开通会员");
            }
        } else {
            tvGoCombo.setText("充值时长");
        }
    }

    /**
     * Maps a tile to its destination, and every tile except import and record logs a MobclickAgent
     * event first. SelecFileActivity receives key_from_type 2, 3, 5 or 0 depending on the tile,
     * while v2t and v2a go through the file picker with types 1 and 4.
     */
    private void handleMenuClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_more_v2a:
                MobclickAgent.onEvent(this, "main_menu_v2a");
                pickFileForSubmit(4);
                break;
            case R.id.ll_more_cut:
                MobclickAgent.onEvent(this, "main_menu_cut");
                Bundle bundle = new Bundle();
                bundle.putInt("key_from_type", 2);
                startActivity(SelecFileActivity.class, bundle);
                break;
            case R.id.ll_more_2format:
                MobclickAgent.onEvent(this, "main_menu_switch_format");
                Bundle formatBundle = new Bundle();
                formatBundle.putInt("key_from_type", 3);
                startActivity(SelecFileActivity.class, formatBundle);
                break;
            case R.id.ll_import:
                Bundle importBundle = new Bundle();
                importBundle.putInt("key_from_type", 5);
                startActivity(SelecFileActivity.class, importBundle);
                break;
            case R.id.ll_function_v2t:
                MobclickAgent.onEvent(this, "main_menu_v2t");
                pickFileForSubmit(1);
                break;
            case R.id.ll_function_a2t:
                MobclickAgent.onEvent(this, "main_menu_a2t");
                Bundle transcribeBundle = new Bundle();
                transcribeBundle.putInt("key_from_type", 0);
                startActivity(SelecFileActivity.class, transcribeBundle);
                break;
            case R.id.ll_function_record:
                startActivity(RecordActivity.class);
                break;
            case R.id.ll_function_my_music:
                MobclickAgent.onEvent(this, "main_menu_myaudio");
                Bundle myAudioBundle = new Bundle();
                // Passing 0 means MyAduioFileActivity shows no interstitial on this entry, since
                // it shows one only for 1, 2 or 3.
                myAudioBundle.putInt(MyAduioFileActivity.KEY_FROM, 0);
                startActivity(MyAduioFileActivity.class, myAudioBundle);
                break;
        }

    }

    private void pickFileForSubmit(int type) {
        // Single selection; only the first returned entry's path is used.
        FilePicker.from(this).selectFile().setMultiple(false).setFileType(3).setCallback(fileBeen -> {
            // Login is checked before the list, so without a token the user is sent to
            // LoginActivity even when nothing was picked.
            if (!AppSettings.hasToken()) {
                showToast(getString(R.string.toast_login));
                startActivity(LoginActivity.class);
                return;
            }
            if (ListUtils.isEmpty(fileBeen)) {
                return;
            }
            Bundle bundle = new Bundle();
            // Type 1 opens Video2TxtSubmitActivity and type 4 opens Video2AudioSubmitActivity,
            // each with key_path; any other type does nothing after the checks.
            if (type == 1) {//视频上传
                bundle.putString("key_path", fileBeen.get(0).getPath());
                startActivity(Video2TxtSubmitActivity.class, bundle);
            } else if (type == 4) {
                bundle.putString("key_path", fileBeen.get(0).getPath());
                startActivity(Video2AudioSubmitActivity.class, bundle);
            }
        }).start();
    }

    private void showUpdateDialog(Context context, SoftUpdateBean softUpdateBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        // Not cancelable, so the back key or an outside tap cannot skip the choice.
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(softUpdateBean.getRemark());
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm), (dialog, which) -> {
            dialog.dismiss();
            FileUtils.openUpdatePage(activityContext);
            // Status 4 finishes the home screen after either button, opening the update page first
            // on confirm; status 3 leaves the screen open.
            if (softUpdateBean.getStatus() == 4) finish();
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            dialog.dismiss();
            if (softUpdateBean.getStatus() == 4) finish();
        });
        builder.create().show();
    }
}
