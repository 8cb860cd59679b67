/*
 * Shows one audio file's details and lets the user start a speech-to-text transcription for it,
 * from either a local file path or an existing order id taken from the launch extras.
 * initEventAndData fills the screen and then asks the presenter for either the local audio info or
 * the order detail. The presenter answers through the AudioSubmitContract.View callbacks
 * (showAudioInfo, showOrderDetail, showHitList, the upload and STS callbacks), which fill the
 * shared fields fileSize, duration, format and status. The submit checks and updateStatusView read
 * those fields, so they hold 0 or null until a callback has run.
 */
package cn.zenravio.recorder.voicetotext.ui.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import cn.zenravio.recorder.voicetotext.ui.order.adapter.SubmitHitAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import base.event.EventBuilder;
import app.data.model.TabSwitchEvent;
import app.data.value.RecordFormatChangedEvent;
import app.voice.base.lib.event.record.settings.SampleRateChangedEvent;
import app.core.common.module.ui.contract.order.AudioSubmitContract;
import app.core.common.module.ui.presenter.order.Audio2TxtSubmitPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.constants.ErrorHandler;
import app.core.common.module.util.FileInfoUtil;
import app.voice.common.lib.util.FileSizeUtil;
import app.util.StatusBarUtil;
import app.util.TimeUtil;
import app.settings.AppSettings;
import app.purchase.PurchaseLauncher;
import media.tools.util.file.FileCheckUtils;

public class Audio2TxtSubmitActivity extends BaseActivity<Audio2TxtSubmitPresenter> implements AudioSubmitContract.View {

    public String filePath;
    public String fileName;
    public long fileSize;
    public int duration;
    public String format;
    /**
     * Set only in showOrderDetail; for a local file it stays 0, which updateStatusView shows as
     * not started and which makes the submit button start a transcription.
     */
    public int status;
    public ConfirmDialog confirmDialog;
    /**
     * Read from KEY_FROM; Bundle.getInt gives 0 for a missing key, so a launch without it is
     * treated as FROM_LOCAL.
     */
    public int from = 0;
    public final static int FROM_LOCAL = 0;
    public final static int FROM_ORDER = 1;
    public final static String KEY_FROM = "key_from";
    public final static String KEY_PATH = "key_path";
    public final static String KEY_ORDER_ID = "key_order_id";
    public final static String KEY_NAME = "key_name";
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_need_dur)
    public TextView tvNeedDur;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_my_canuse_dur)
    public TextView tvMyCanuseDur;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    /**
     * Filled only for FROM_ORDER launches; voiceId is filled from the order detail and both are
     * passed on when the result screen is opened.
     */
    public String orderId = "";
    public String voiceId = "";
    public SubmitHitAdapter hitAdapter;
    /**
     * showHitList replaces this reference with the list it receives and hands the same list to the
     * adapter.
     */
    public List<String> hitWords = new ArrayList<>();

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this, "acty_switch_submit");
        // Must run first: fileName, from, orderId and filePath all come from the extras and are
        // used by the lines below.
        readIntentExtras();
        tvName.setText(fileName);
        initHitRecycler();
        presenter.loadLocalInfo();
        // The remaining transcription time comes from AppSettings; an empty formatted text is
        // shown as "0秒" instead of a blank label.
        String localUseDurStr = TimeUtil.formatDurationText(AppSettings.getSurplusSwitchTime());
        if (TextUtils.isEmpty(localUseDurStr)) {
            tvMyCanuseDur.setText("0秒");
        } else {
            tvMyCanuseDur.setText(localUseDurStr);
        }
        // The two branches end in different callbacks: order launches arrive at showOrderDetail,
        // local launches at showAudioInfo.
        if (from == FROM_ORDER) {
            presenter.loadOrderDetail(orderId,"");
        } else {
            presenter.loadLocalAudio(filePath);
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_blue_2891fd));
        // A pull-to-refresh reloads the order detail; showOrderDetail stops the spinner, and
        // updateStatusView enables pulling only while a transcription is in progress.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadOrderDetail(orderId,""));
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new Audio2TxtSubmitPresenter();
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        // Taps that isFastClick rejects are dropped, so a quick double tap cannot submit twice or
        // open two screens.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.tv_btn_submit:
                // Status 0 starts a transcription, 1 to 3 only show a wait message, and 4 opens
                // the result. Status 5 or any other value has no case, so the tap does nothing.
                switch (status) {
                    case 0:
                        startTranscribe();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        showToast("转写中，请耐心等待");
                        break;
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putString("key_order_id", orderId);
                        bundle.putString("key_voice_id", voiceId);
                        startActivity(SwitchTxtDetailActivity.class, bundle);
                        // The current screen is finished, so going back from the result skips it.
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.applyTransparentStatusBar(this, getWindow());
        tvNavigationBarCenter.setText("发起转文字");
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_audio2txt_submit;
    }

    @Override
    public void onSubmitSuccess(String orderId) {
        // On success the three events are posted, the order list is opened and this screen closes.
        EventBuilder.getInstance().post(new TabSwitchEvent(1));
        EventBuilder.getInstance().post(new SampleRateChangedEvent());
        EventBuilder.getInstance().post(new RecordFormatChangedEvent());
        startActivity(OrderListActivity.class);
        finish();
    }

    @Override
    public void queryUploadStatus(String path) {
        presenter.queryUploadStatus(path);
    }

    @Override
    public void refreshDurationInfo() {
        // Reads the remaining time and member flag again and rebuilds both duration labels, then
        // recomputes the button through updateStatusView.
        String localUseDurStr = TimeUtil.formatDurationText(AppSettings.getSurplusSwitchTime());
        if (TextUtils.isEmpty(localUseDurStr)) {
            tvMyCanuseDur.setText("0秒");
        } else {
            tvMyCanuseDur.setText(localUseDurStr);
        }
        if (AppSettings.isBvip()) {
            tvNeedDur.setText("当前为会员不消耗时长");
        } else {
            String formatDur = TimeUtil.formatDurationText(duration);
            if (TextUtils.isEmpty(formatDur)) {
                tvNeedDur.setText("0秒");
            } else {
                tvNeedDur.setText(formatDur);
            }
        }
        updateStatusView();
    }

    @Override
    public void retrySubmit() {
        // Runs only the size, length and file checks of checkAndSubmit; the balance test in
        // startTranscribe is not repeated.
        checkAndSubmit();
    }

    //发起转写
    private void startTranscribe() {
        // Members skip every balance, size and file check and upload at once, with size, length,
        // format and modified time read from the file at filePath rather than from the fields.
        if (AppSettings.isBvip()) {
            String format = FileInfoUtil.getFormat(filePath);
            presenter.uploadFile("默认文件夹",fileName,
                    String.valueOf(FileCheckUtils.getFileSize(filePath)),
                    String.valueOf(FileInfoUtil.getDuration(filePath)),
                    format,
                    String.valueOf(FileInfoUtil.getModifiedTime(filePath))
            );
        } else {
            int surplusSwitchTime = AppSettings.getSurplusSwitchTime();
            // For non-members a file longer than the remaining seconds never reaches
            // checkAndSubmit. With 30 seconds left, a 120-second local file and trials enabled,
            // the buy dialog offers the first 30 seconds free. With 1 or 90 seconds left, or for
            // an order launch, the purchase page opens.
            if (duration > surplusSwitchTime) {
                if (surplusSwitchTime <= 61 && surplusSwitchTime > 1 && AppSettings.isTrySwitchTextEnabled() && from == FROM_LOCAL) {
                    String needSwichTxtDur = TimeUtil.formatDurationText(duration);
                    showBuyDialog(surplusSwitchTime, needSwichTxtDur);
                } else {
                    PurchaseLauncher.openPurchasePage((BaseActivity) context, "4", "2");
                }
                return;
            }
            checkAndSubmit();
        }
    }

    private void checkAndSubmit() {
        // 400 MB upload limit
        if (fileSize > 400 * 1024 * 1024) {
            showToast("转文字服务文件不能大于400M,请先裁剪后操作");
            return;
        }
        // The file length and the server-set maximum are compared in the same unit that TimeUtil
        // formats for the toast.
        int svTextMax = AppSettings.getVoiceTextMaxTime();
        if (duration > svTextMax) {
            showToast("转写音频不能超过" + TimeUtil.formatDurationText(svTextMax));
            return;
        }
        int checkState = AppSettings.checkAudioFile(filePath);
        // checkState picks the dialog mode. With server-side handling on, any state but -1 asks
        // for the upload status first. Otherwise 0 submits directly, 1 asks for the upload status
        // first, and any other value, -1 included, is reported as a damaged file. For example,
        // state 0 with server-side handling on still takes the upload-status path.
        if (AppSettings.isServerDisposeFile() && checkState != -1) {
            showConfirmDialog(true);
            return;
        }
        if (checkState == 0) {
            showConfirmDialog(false);
        } else if (checkState == 1) {
            showConfirmDialog(true);
        } else {
            showToast("文件异常或损坏");
        }
    }

    private void updateStatusView() {
        // Turns the current status into the status label, the button text and colour, and whether
        // pull-to-refresh is allowed. A status with no case leaves the views as they were.
        switch (status) {
            case 0:
                swipeRefreshLayout.setEnabled(false);
                tvStatus.setText("状态：未发起");
                tvStatus.setTextColor(getResources().getColor(R.color.text_red_FA2222));
                int surplusSwitchTime = AppSettings.getSurplusSwitchTime();
                if (!AppSettings.isBvip() && duration > surplusSwitchTime) {
                    // Uses the same 1 < remaining <= 61 trial window as startTranscribe, so the
                    // label says "发起转写" where the buy dialog can be offered and asks the user to
                    // buy otherwise.
                    if (surplusSwitchTime <= 61 && surplusSwitchTime > 1 && AppSettings.isTrySwitchTextEnabled()) {
                        tvBtnSubmit.setText("发起转写");
                        tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue_4c7cff);
                    } else {
                        tvBtnSubmit.setText("时长不足，立即购买");
                        tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_red);
                    }
                } else {
                    tvBtnSubmit.setText("发起转写");
                    tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue_4c7cff);
                }
                break;
            case 1:
            case 2:
            case 3:
                swipeRefreshLayout.setEnabled(true);
                tvStatus.setText("状态：转写中");
                tvStatus.setTextColor(getResources().getColor(R.color.text_red_FA2222));
                tvBtnSubmit.setText("转写中...");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_gray);
                break;
            case 4:
                swipeRefreshLayout.setEnabled(false);
                tvStatus.setText("状态：已完成");
                tvStatus.setTextColor(getResources().getColor(R.color.bg_blue_2891fd));
                tvBtnSubmit.setText("已完成,去查看");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue_4c7cff);
                break;
            case 5:
                swipeRefreshLayout.setEnabled(false);
                tvStatus.setText("状态：转写失败");
                tvStatus.setTextColor(getResources().getColor(R.color.text_red_FA2222));
                tvBtnSubmit.setText("转写失败");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_red);
                break;
        }
    }

    private void readIntentExtras() {
        // The launching intent must carry extras: getExtras returns null without them, and the
        // getInt call would then throw.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getInt(KEY_FROM);
        fileName = bundle.getString(KEY_NAME);
        if (from == FROM_ORDER) {
            orderId = bundle.getString(KEY_ORDER_ID);
        } else {
            filePath = bundle.getString(KEY_PATH);
        }
    }

    private void initHitRecycler() {
        // The adapter starts on the empty hitWords list; showHitList later swaps in the
        // presenter's data.
        hitAdapter = new SubmitHitAdapter(R.layout.item_vip_hit, hitWords);
        rvHit.setLayoutManager(new LinearLayoutManager(context));
        rvHit.setAdapter(hitAdapter);
    }
    /**
     * Built once on the first trial offer and then reused; its message and listener are set again
     * on every show.
     */
    public ConfirmDialog buyDialog;

    private void showBuyDialog(int surplusSwitchTime, String needSwichTxtDur) {
        // The free-trial offer covers exactly the remaining seconds; needSwichTxtDur is the file's
        // full length, already formatted.
        String message = "您剩余转写时长为" + surplusSwitchTime + "秒，本录音需" + needSwichTxtDur + ",点击【发起转写】可免费转写前" + surplusSwitchTime + "秒，超出部分需购买转写时长。";
        if (buyDialog == null) {
            buyDialog = new ConfirmDialog(context, message
                    , "取消", "发起转写");
            buyDialog.hideTitle();
            buyDialog.setCancelTextColor(getResources().getColor(R.color.text_blue_1E90FF));
            buyDialog.setConfirmTextColor(getResources().getColor(R.color.text_yellow_C79937));
            buyDialog.setConfirmText("发起转写");
            // The cancel button is labelled as buying, and its handler below opens the purchase
            // page instead of only closing.
            buyDialog.setCancelText("立即购买");
        }

        buyDialog.setMessage(message);
        // The listener is replaced on every show so that onConfirm uses this call's
        // surplusSwitchTime, not the value from an earlier show.
        buyDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                buyDialog.dismiss();
                presenter.purchaseAndUpload(filePath, fileName, surplusSwitchTime);
            }

            @Override
            public void onCancel() {
                buyDialog.dismiss();
                PurchaseLauncher.openPurchasePage((BaseActivity) context, "4", "2");
            }
        });
        buyDialog.show();
    }

    /**
     * The upload or submit starts from onConfirm, and onCancel only closes the dialog. The dialog
     * is built with a null cancel text and "确认" as the confirm text. isLocal true asks for the
     * upload status of filePath first; false submits filePath for transcription directly.
     */
    private void showConfirmDialog(final boolean isLocal) {
        // Built once; the listener is replaced on each call so that onConfirm sees the current
        // isLocal.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确认发起转写吗？", null
                    , "确认");
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                if (isLocal) {
                    presenter.queryUploadStatus(filePath);
                } else {
                    presenter.submitTranscribe(filePath);
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showAudioInfo(AudioInfo audioInfo) {
        // Saves the values that checkAndSubmit, startTranscribe and updateStatusView read later;
        // until this runs they hold 0 or null.
        fileSize = audioInfo.getSize();
        duration = audioInfo.getDuration();
        format = audioInfo.getFormat();
        tvDurtion.setText(TimeUtil.formatDuration(duration));
        tvFormat.setText(format);
        tvSize.setText(FileSizeUtil.format(fileSize));
        if (AppSettings.isBvip()) {
            tvNeedDur.setText("当前为会员不消耗时长");
        } else {
            String formatDur = TimeUtil.formatDurationText(duration);
            if (TextUtils.isEmpty(formatDur)) {
                tvNeedDur.setText("0秒");
            } else {
                tvNeedDur.setText(formatDur);
            }
        }
        updateStatusView();
    }

    @Override
    public void showHitList(List<String> hitList) {
        // A null list is ignored and the list already shown stays.
        if (hitList == null) return;
        hitWords = hitList;
        hitAdapter.replaceData(hitWords);
    }

    @Override
    public void queryTranscribeStatus(String orderId) {
        presenter.queryTranscribeStatus(orderId);
    }

    @Override
    public void onStsAccountLoaded(GetStsAccountBean accountBean, String filePath) {
        // Checks the balance again against the surplus the server returned with the STS account,
        // not the one cached in AppSettings; members skip it. An error is shown and the purchase
        // page opens instead of uploading.
        if (!AppSettings.isBvip() && duration > accountBean.getVoicetext_time_surplus()) {
            ErrorHandler.showError(-888001);
            PurchaseLauncher.openPurchasePage((BaseActivity) context, "4", "2");
            return;
        }
        presenter.uploadWithSts(accountBean, filePath);
    }

    @Override
    public void startUpload(String filePath, String stsToken) {
        // Unlike the member path in startTranscribe, this upload passes an extra leading "2" and
        // the STS token, with the file's values read from the given path.
        String format = FileInfoUtil.getFormat(filePath);
        presenter.uploadFile("2","默认文件夹",fileName,
                String.valueOf(FileCheckUtils.getFileSize(filePath)),
                String.valueOf(FileInfoUtil.getDuration(filePath)),
                format,
                String.valueOf(FileInfoUtil.getModifiedTime(filePath)),
                stsToken);
    }

    @Override
    public void showOrderDetail(VoiceTextOrderDetailBean orderDetail) {
        // Order values replace any earlier ones, so later submit checks and labels use the
        // server's size, length and format.
        fileName = orderDetail.getVoice_file_name();
        fileSize = orderDetail.getVoice_size();
        duration = orderDetail.getVoice_time();
        format = orderDetail.getVoice_format();
        // A SampleRateChangedEvent is posted on every detail load, including each pull-to-refresh, and the
        // refresh spinner is stopped whatever the status.
        EventBuilder.getInstance().post(new SampleRateChangedEvent());
        swipeRefreshLayout.setRefreshing(false);
        status = orderDetail.getStatus();
        voiceId = orderDetail.getVoice_cloud_id();
        // A finished order goes straight to the result screen with the same extra keys used in
        // onViewClicked and skips every label update.
        if (status == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", orderDetail.getVoice_text_order_id());
            bundle.putString("key_voice_id", orderDetail.getVoice_cloud_id());
            startActivity(SwitchTxtDetailActivity.class, bundle);
            finish();
        } else {
            tvSize.setText(FileSizeUtil.format(fileSize));
            tvName.setText(fileName);
            tvDurtion.setText(TimeUtil.formatDuration(duration));
            tvFormat.setText(format);
            updateStatusView();
            if (AppSettings.isBvip()) {
                tvNeedDur.setText("当前为会员不消耗时长");
            } else {
                // As in showAudioInfo, non-members see the file's full length as the time this
                // transcription uses, with "0秒" when the formatted text is empty.
                String formatDur = TimeUtil.formatDurationText(duration);
                if (TextUtils.isEmpty(formatDur)) {
                    tvNeedDur.setText("0秒");
                } else {
                    tvNeedDur.setText(formatDur);
                }
            }
        }
    }
}
