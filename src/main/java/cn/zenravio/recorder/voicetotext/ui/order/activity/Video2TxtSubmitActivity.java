/*
 * Screen where the user submits a local video for transcription, and the view side of a presenter
 * conversation. initEventAndData reads the file path from the intent, shows the name, sets up the
 * hint list and requests the account. It then checks the file, pulls a preview frame and requests
 * hints. The presenter answers through the SubmitContract.View callbacks, which set the duration,
 * hints, account and submission result. The submit button runs a chain of checks in order: login,
 * maximum length, membership, then remaining balance. Depending on the result it shows a confirm
 * dialog, a partial-submit dialog or the purchase page. filePath and duration are shared by all of
 * these steps.
 */
package cn.zenravio.recorder.voicetotext.ui.order.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import cn.zenravio.recorder.voicetotext.ui.order.adapter.SubmitHitAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.data.model.TabSwitchEvent;
import app.voice.base.lib.event.record.settings.SampleRateChangedEvent;
import common.lib.core.app.ui.contract.order.SubmitContract;
import common.lib.core.app.ui.presenter.order.Video2TxtSubmitPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.core.common.module.util.FileInfoUtil;
import app.util.StatusBarUtil;
import app.util.StringUtil;
import app.util.TimeUtil;
import app.settings.AppSettings;
import base.event.EventBuilder;
import app.purchase.PurchaseLauncher;

import media.tools.util.file.FileCheckUtils;

/**
 * The presenter calls the callback methods below, and this class calls back into the presenter to
 * load data and submit.
 */
public class Video2TxtSubmitActivity extends BaseActivity<Video2TxtSubmitPresenter> implements SubmitContract.View {
    /**
     * Callers must put the video path under this key. loadFilePath reads it before anything else
     * uses filePath.
     */
    public static final String KEY_PATH = "key_path";
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.iv_first_icon)
    public ImageView ivFirstIcon;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_my_canuse_dur)
    public TextView tvMyCanuseDur;
    @BindView(R.id.tv_need_dur)
    public TextView tvNeedDur;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    public String filePath;
    /**
     * Uses the same unit as the remaining balance, which the dialog text gives in seconds. It
     * stays 0 until onDurationLoaded runs, so before that every length check passes.
     */
    public int duration = 0;
    /**
     * Kept so the preview can be restored when playback ends. Cleared in onDestroy.
     */
    public Bitmap firstFrame;
    /**
     * Replaced, not appended to, when hits arrive.
     */
    public List<String> hitList = new ArrayList<>();
    public SubmitHitAdapter submitHitAdapter;
    public ConfirmDialog confirmDialog;
    /**
     * Built once and reused. Its message and listener are reset each time it is shown.
     */
    public ConfirmDialog payDialog;

    @Override
    public int getLayoutId() {
        return R.layout.acty_video2txt_submit;
    }

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this, "acty_v2t_submit");
        // filePath has to be set here, before the name is shown and before any presenter call uses
        // it.
        loadFilePath();
        tvName.setText(StringUtil.stripExtension(StringUtil.getFileName(filePath)));
        setupHitList();
        // The account is requested before the file check, so it loads even when the file turns out
        // to be invalid.
        presenter.loadAccount();
        // An invalid file ends setup here, with no preview frame and no hit-list request.
        if(!FileCheckUtils.isValidFile(filePath)){
            showToast("视频文件异常或者丢失");
            return;
        }
        // If the retriever throws on an unreadable source, loadHitList is skipped as well. The
        // retriever is released either way.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            // Called with no time, the retriever returns a representative frame. That frame may be
            // null, which leaves the image empty.
            firstFrame = media.getFrameAtTime();
            ivFirstIcon.setImageBitmap(firstFrame);
            presenter.loadHitList(filePath);
        }catch (Exception e){
            showToast("视频文件无效");
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void inject() {
        // Creates the presenter only if none is set, so an existing instance is kept.
        if (presenter == null){
            presenter = new Video2TxtSubmitPresenter();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Both events are posted before the order list opens, so their listeners update first.
        // finish then removes this screen from the back stack.
        EventBuilder.getInstance().post(new TabSwitchEvent(1));
        EventBuilder.getInstance().post(new SampleRateChangedEvent());
        startActivity(OrderListActivity.class);
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(this, getWindow());
        tvNavigationBarCenter.setText("视频转文字");
    }

    @Override
    public void onError(String msg) {
        // Errors are passed to the presenter to report rather than shown here.
        presenter.reportError(msg);
    }

    @Override
    public void onDurationLoaded(int dur) {
        // Worked example: a non-member with 50 seconds left and the trial enabled, viewing a
        // 120-second video, gets the blue 发起转写 label because 50 falls within 2..61. With 100
        // seconds left, the same video gets the red buy label.
        duration = dur;
        tvDurtion.setText(TimeUtil.formatDuration(duration));
        int myTime = AppSettings.getSurplusSwitchTime();
        if(!AppSettings.isBvip() && duration > myTime){
            // a short remaining balance still allows a partial transcription
            if (myTime <= 61 && myTime > 1 && AppSettings.isTrySwitchTextEnabled()) {
                tvBtnSubmit.setText("发起转写");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue_4c7cff);
            } else {
                tvBtnSubmit.setText("时长不足，立即购买");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_red);
            }
        }else{
            tvBtnSubmit.setText("发起转写");
            tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue_4c7cff);
        }

        // Members are told nothing is consumed. Others see the video's length, or 0秒 when the
        // formatter returns an empty string.
        if(AppSettings.isBvip()){
            tvNeedDur.setText("当前为会员不消耗时长");
        }else{
            String myDur = TimeUtil.formatDurationText(duration);
            if (TextUtils.isEmpty(myDur)) {
                tvNeedDur.setText("0秒");
            }else{
                tvNeedDur.setText(myDur);
            }
        }
        // The balance is read from settings again, the same source that myTime came from.
        String myDur = TimeUtil.formatDurationText(AppSettings.getSurplusSwitchTime());
        if (TextUtils.isEmpty(myDur)) {
            tvMyCanuseDur.setText("0秒");
        }else{
            tvMyCanuseDur.setText(myDur);
        }
    }

    @Override
    public void onHitListRequest() {
        // Asks the presenter to load the hits again for the same file.
        presenter.loadHitList(filePath);
    }

    @Override
    public void onConfirmRequested() {
        showConfirmDialog();
    }

    @Override
    public void onCheckFailed(String msg) {

    }

    @Override
    public void onPayError(String orderId) {
        presenter.reportPayError(orderId);
    }

    @Override
    public void onSubmitTask(String sourcePath, String fileSignature) {
        // Task type "2" goes to the default folder. The display name comes from filePath, while
        // size, duration, extension and bitrate are read from sourcePath.
        presenter.submitTask("2", "默认文件夹", StringUtil.stripExtension(StringUtil.getFileName(filePath)),
                    String.valueOf(FileCheckUtils.getFileSize(sourcePath)), String.valueOf(FileInfoUtil.getDuration(sourcePath)),
                    StringUtil.getExtension(sourcePath), String.valueOf(FileInfoUtil.getBitrate(sourcePath)), fileSignature);
    }

    private void setupHitList() {
        // The adapter starts with the empty hitList. onHitListLoaded later replaces its data.
        submitHitAdapter = new SubmitHitAdapter(R.layout.item_vip_hit, hitList);
        rvHit.setLayoutManager(new LinearLayoutManager(baseActivity));
        rvHit.setAdapter(submitHitAdapter);
    }

    private void loadFilePath() {
        // Requires extras on the intent. The path may be null if the key is absent, and the file
        // check in initEventAndData then stops setup.
        filePath = getIntent().getExtras().getString(KEY_PATH);
    }

    /**
     * Used when a non-member's balance is short. The right button submits only the first
     * surplusTime seconds and the left button opens the purchase page. Example: with 30 seconds
     * left, the message offers the first 30 seconds free and says the rest must be bought.
     */
    private void showInsufficientDurationDialog(final int surplusTime, String durationStr) {
        String message = "您剩余转写时长为" +surplusTime
                +"秒，本视频需"
                +durationStr
                +",点击【发起转写】可免费转写前"+surplusTime+"秒，超出部分需购买转写时长。";
        // The setters override the constructor's labels, so the left button reads 立即购买 and the
        // right reads 发起转写.
        if (payDialog == null) {
            payDialog = new ConfirmDialog(baseActivity, message , "取消","发起转写" );
            payDialog.setTwoButtons();
            payDialog.setConfirmTextColor(getResources().getColor(R.color.text_blue_1E90FF));
            payDialog.setCancelTextColor(getResources().getColor(R.color.text_yellow_C79937));
            payDialog.setConfirmText("发起转写");
            payDialog.setCancelText("立即购买");
        }
        payDialog.setMessage(message);
        // The listener is replaced on every call so it captures the current surplusTime.
        payDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                payDialog.dismiss();
                presenter.submitPartial(filePath , surplusTime);
            }

            @Override
            public void onLeftClick() {
                payDialog.dismiss();
                PurchaseLauncher.openPurchasePage((BaseActivity) baseActivity, "4", "2");
            }
        });
        payDialog.show();
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(baseActivity, "确认发起转写吗？" , null,null );
        }
        // Reset on each show. Only the right button submits, and it sends the whole video.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
                presenter.submitVideo(filePath);

            }
        });
        confirmDialog.show();
    }

    @Override
    public void onAccountLoaded(GetStsAccountBean account, String bucketName) {
        // The account and bucket are handed to the presenter to store.
        presenter.saveAccount(account, bucketName);
    }

    @Override
    public void onHitListLoaded(List<String> hits) {
        // A null result keeps the current list untouched.
        if (hits == null) {
            return;
        }
        hitList = hits;
        submitHitAdapter.replaceData(hitList);
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.iv_play, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeats before any branch runs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.iv_play:
                // The play icon and the preview cover are hidden before playback starts.
                ivPlay.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
                playVideo();
                break;
            case R.id.tv_btn_submit:
                // Login is checked before any length or balance check.
                if (!AppSettings.hasToken()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // The maximum length applies to members as well.
                int max = AppSettings.getVoiceTextMaxTime();
                if (duration > max) {
                    showToast("转写视频不能超过" + TimeUtil.formatDurationText(max));
                    return;
                }
                if(AppSettings.isBvip()){
                    // Members submit right away with no confirm dialog. The size argument is
                    // empty, and the extension and bitrate arguments are fixed values.
                    presenter.submitVipTask("默认文件夹", StringUtil.stripExtension(StringUtil.getFileName(filePath)), "",
                            String.valueOf(FileInfoUtil.getDuration(filePath)), "mp3", "8000");
                }else{
                    // Uses the same rule as onDurationLoaded, so the action matches the button
                    // label. Example: with 1 second left, myTime > 1 fails and the purchase page
                    // opens.
                    int myTime = AppSettings.getSurplusSwitchTime();
                    if(duration>myTime){
                        if (myTime <= 61 && myTime > 1 && AppSettings.isTrySwitchTextEnabled()) {
                            showInsufficientDurationDialog( myTime, TimeUtil.formatDurationText(duration));
                        }else{
                            PurchaseLauncher.openPurchasePage((BaseActivity)baseActivity, "4", "2");
                        }
                        return;
                    }
                    // The balance covers the video, so the user is asked to confirm.
                    showConfirmDialog();
                }
                break;
            default:
        }
    }

    private void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(filePath);
        // The cover is hidden again once the player is prepared.
        videoView.setOnPreparedListener(mp -> flContainer.setVisibility(View.GONE));
        // On completion the play icon, cover and first frame are restored and the player is
        // hidden, which returns the screen to its preview state.
        videoView.setOnCompletionListener(mp -> {
            ivPlay.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.VISIBLE);
            ivFirstIcon.setImageBitmap(firstFrame);
            videoView.setVisibility(View.GONE);
        });
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bitmap reference once the activity is destroyed.
        firstFrame = null;
    }
}
