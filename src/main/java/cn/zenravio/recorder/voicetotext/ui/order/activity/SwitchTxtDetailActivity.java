/*
 * Shows one transcription order. It reads order and voice ids from the intent, asks the presenter
 * for the detail, and receives the results back through showOrderDetail, onContentSaved,
 * onTxtExported and onWordExported. From this screen the user can edit and save the text, copy it,
 * export it as txt or Word, or share it from a bottom popup. The user can also play the source
 * audio with a single MediaPlayer, which is created on the first play tap and prepared
 * asynchronously. A 500 ms RxJava ticker copies the playback position to the label and the seek
 * bar. The prepared flag gates resume and seeking, and releasePlayer, called from onDestroy, tears
 * down the player and the ticker.
 */
package cn.zenravio.recorder.voicetotext.ui.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.zenravio.recorder.voicetotext.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.base.lib.voice.mvp.contract.order.SwitchTxtDetailContract;
import app.base.lib.voice.mvp.presenter.order.SwitchTxtDetailPresenter;
import app.util.StatusBarUtil;
import app.util.FileShareUtil;
import app.util.DeviceInfoUtil;
import app.base.lib.voice.util.ShareUtil;
import app.util.TimeUtil;
import app.config.keys.StoragePaths;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <pre>
 *     desc   : 转写结果
 * </pre>
 */
public class SwitchTxtDetailActivity extends BaseActivity<SwitchTxtDetailPresenter> implements SwitchTxtDetailContract.View {
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.seekbar_playbar)
    public SeekBar seekbarPlaybar;
    @BindView(R.id.tv_schedule)
    public TextView tvSchedule;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ed_detail)
    public EditText edDetail;
    @BindView(R.id.ll_container_txt)
    public LinearLayout llContainerTxt;
    @BindView(R.id.ll_container_copy)
    public LinearLayout llContainerCopy;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.ll_container_show)
    public LinearLayout llContainerShow;
    @BindView(R.id.ll_container_player)
    public LinearLayout llContainerPlayer;
    @BindView(R.id.ll_container_share)
    public LinearLayout llContainerShare;

    /**
     * Intent extra keys under which callers pass the two ids that readIntentExtras reads.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_VOICE_ID = "key_voice_id";

    /**
     * These start as the intent values and are overwritten by the ids inside the loaded detail.
     */
    public String orderId;
    public String voiceId;

    /**
     * When false, the read-only text panel shows; when true, edDetail shows and the right button
     * saves.
     */
    public boolean editMode = false;
    /**
     * The current transcript. It is set from the loaded detail, replaced by the trimmed edit text
     * on save, and used by copy, export and share.
     */
    public String content;
    public String fileName;
    public String voiceUrl;
    /**
     * The position ticker subscription; startProgressUpdates keeps at most one active.
     */
    public io.reactivex.disposables.Disposable progressDisposable;
    /**
     * Null until the first play tap, and null again after releasePlayer.
     */
    public MediaPlayer mediaPlayer;
    /** Set once the current player has finished preparing its data source. */
    public boolean prepared;
    /**
     * Created on the first share and reused afterwards.
     */
    public SharePopup sharePopup;

    @Override
    public int getLayoutId() {
        return R.layout.acty_switch_txt_detail;
    }

    @Override
    public void inject() {
        if (mPresenter == null)
            mPresenter = new SwitchTxtDetailPresenter();
    }

    @Override
    public void initEventAndData() {
        // An analytics event is recorded each time the screen initialises.
        MobclickAgent.onEvent(this, "acty_switch_detail");
        // The ids must be read before loadOrderDetail below uses them.
        readIntentExtras();

        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek runs only when the finger lifts, so one drag gives one seek instead of one
            // per progress change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });
        mPresenter.loadOrderDetail(orderId, voiceId);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getString yields null for a missing key.
        orderId = bundle.getString(KEY_ORDER_ID);
        voiceId = bundle.getString(KEY_VOICE_ID);
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.iv_play_pause, R.id.tv_navigation_bar_right, R.id.ll_container_word, R.id.ll_container_txt, R.id.ll_container_copy, R.id.ll_container_share})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports are dropped before any branch runs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.iv_play_pause:
                // There are three cases: a playing player pauses; a prepared, stopped player
                // resumes (also after completion, when it restarts from the start); and with no
                // player, one is created and preparation begins.
                if (null != mediaPlayer) {
                    //再次点击暂停
                    if (mediaPlayer.isPlaying()) {
                        ivPlayPause.setImageResource(R.mipmap.play_blue);
                        mediaPlayer.pause();
                        // The ticker stops while paused, so the label and bar keep the paused
                        // position.
                        stopProgressUpdates();
                    } else if (prepared) {
                        // While the player is still preparing, taps are ignored; onPrepared starts it.
                        ivPlayPause.setImageResource(R.mipmap.pasue_blue);
                        mediaPlayer.start();
                        startProgressUpdates(mediaPlayer);
                    }
                } else {
                    //首次点击开始
                    ivPlayPause.setImageResource(R.mipmap.pause_blue);
                    mediaPlayer = new MediaPlayer();
                    // The stream type is set on the new player before startPlayback gives it a
                    // data source.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    startPlayback(voiceUrl);
                }
                break;
            case R.id.ll_container_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", content);
                // 将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(mClipData);
                showToast(getString(R.string.toast_copy_suc));
                break;
            case R.id.ll_container_txt:
                if (TextUtils.isEmpty(content)) {
                    showToast("分享失败，内容为空");
                    return;
                }
                // The presenter writes the file; the path comes back through onTxtExported, which
                // hands it to the share flow.
                mPresenter.exportTxt(StoragePaths.TRANSCRIPT_DIR, fileName, content);
                break;
            case R.id.ll_container_word:
                if (TextUtils.isEmpty(content)) {
                    showToast("分享失败，内容为空");
                    return;
                }
                mPresenter.exportWord(StoragePaths.TRANSCRIPT_DIR, fileName, content);
                break;
            case R.id.ll_container_share:
                if (TextUtils.isEmpty(content)) {
                    showToast("分享失败，内容为空");
                    return;
                }
                showShareDialog();
                break;
            case R.id.tv_navigation_bar_right:
                // The second tap saves. The trimmed text becomes content before the update, so "
                // hi " is saved and later shown as "hi".
                if (editMode) {
                    content = edDetail.getText().toString().trim();
                    mPresenter.updateOrderContent(orderId, content);
                } else {
                    // The first tap swaps to the editor, which already holds content from
                    // showOrderDetail.
                    llContainerShow.setVisibility(View.GONE);
                    edDetail.setVisibility(View.VISIBLE);
                    tvNavigationBarRight.setText("保存");
                    editMode = true;
                }
                break;
        }
    }

    private void showShareDialog() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }

        // The listener is set again on every call. Each handler dismisses the popup and then
        // shares content as it stands when tapped.
        sharePopup.setOnShareClickListener(new SharePopup.OnShareClickListener() {
            @Override
            public void onWechatCircleClick() {
                sharePopup.dismiss();
                ShareUtil.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onQqClick() {
                sharePopup.dismiss();
                // The QQ route skips ShareUtil. When the app is absent, a toast shows and nothing
                // is sent.
                if (!DeviceInfoUtil.isAppInstalled(mActivity, "com.tencent.mobileqq")) {
                    showToast("请先安装QQ");
                    return;
                }
                // A plain-text send intent is aimed at one component of the QQ package instead of
                // going through a chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                // The new-task flag starts the target activity in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                intent.setComponent(cn);
                startActivity(intent);
            }

            @Override
            public void onWechatClick() {
                sharePopup.dismiss();
                ShareUtil.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onSinaClick() {
                sharePopup.dismiss();
                ShareUtil.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.SINA);
            }

            @Override
            public void onQzoneClick() {
                sharePopup.dismiss();
                ShareUtil.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.QZONE);
            }

            @Override
            public void onDingTalkClick() {
                sharePopup.dismiss();
                ShareUtil.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.DINGTALK);
            }
        });

        sharePopup.showPopupWindow();
    }

    @Override
    public void showOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
        // Ids from the server replace the intent values, so later saves use the ids the detail
        // returned.
        orderId = voiceTextOrderDetailBean.getVoice_text_order_id();
        voiceId = voiceTextOrderDetailBean.getVoice_cloud_id();
        // The edited-content field is what the screen shows, copies, exports and shares.
        content = voiceTextOrderDetailBean.getThird_voicetext_content_edit();
        fileName = voiceTextOrderDetailBean.getVoice_file_name();
        tvNavigationBarCenter.setText(fileName);
        voiceUrl = voiceTextOrderDetailBean.getVoice_url_true();

        // A null or empty URL hides the player controls, so playback cannot start without a
        // source.
        if (TextUtils.isEmpty(voiceUrl)) {
            llContainerPlayer.setVisibility(View.GONE);
        } else {
            llContainerPlayer.setVisibility(View.VISIBLE);
        }
        // The total time comes from the order's duration until the player reports its own duration
        // in onPrepared.
        tvTotalTime.setText(TimeUtil.formatDuration(voiceTextOrderDetailBean.getVoice_time()));
        tvContent.setText(content);

        edDetail.setText(content);
    }

    public void releasePlayer() {
        if (null != mediaPlayer) {
            // The ticker stops first, so no tick reads the player after it is released.
            stopProgressUpdates();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Clearing the reference makes the next play tap build a fresh player.
            mediaPlayer = null;
        }
    }

    /**
     * 播放录音
     */
    public void startPlayback(String url) {
        // Expects mediaPlayer to already exist, as the play branch ensures. The UI resets to
        // position zero before loading.
        ivPlayPause.setImageResource(R.mipmap.pasue_blue);
        seekbarPlaybar.setProgress(0);
        tvSchedule.setText("00:00");
        // On completion the UI returns to the start and the ticker stops, while prepared stays
        // true so the next tap restarts through start().
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            ivPlayPause.setImageResource(R.mipmap.play_blue);
            seekbarPlaybar.setProgress(0);
            tvSchedule.setText("00:00");
            stopProgressUpdates();
        });
        try {
            // reset returns the player to idle so that setDataSource is allowed. Clearing prepared
            // makes taps and seeks wait for onPrepared.
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(url);
            //异步准备
            mediaPlayer.prepareAsync();
            //准备器准备完毕的监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    tvTotalTime.setText(TimeUtil.formatDurationShort(mediaPlayer.getDuration()));
                    // The seek bar uses the player's millisecond units. For a 90000 ms file, max
                    // is 90000, and progress 45000 seeks to 0:45.
                    seekbarPlaybar.setMax(mediaPlayer.getDuration());
                    seekbarPlaybar.setProgress(0);
                    prepared = true;
                    mediaPlayer.start();
                    startProgressUpdates(mediaPlayer);
                }
            });
        } catch (IOException e) {
            // On this failure only a toast appears. prepared stays false, so later play taps and
            // seeks do nothing while this player exists.
            showToast("播放文件异常");
        }
    }

    private void startProgressUpdates(MediaPlayer mediaPlayer) {
        // Every 500 ms the playback position is copied to the label and the seek bar. A previous
        // subscription is disposed first, so only one keeps running.
        stopProgressUpdates();
        // The interval is observed on the main thread because each tick writes to views.
        progressDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            tvSchedule.setText(TimeUtil.formatDurationShort(mediaPlayer.getCurrentPosition()));
            if (mediaPlayer != null) {
                seekbarPlaybar.setProgress(mediaPlayer.getCurrentPosition());
            }
        });
    }

    /**
     * 停止进度更新
     */
    private void stopProgressUpdates() {
        // Does nothing when no subscription exists or it is already disposed.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    public void seekTo(int position, MediaPlayer mediaPlayer) {
        // Ignored while no player exists or it is still preparing.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and ticker are released when the activity is destroyed.
        releasePlayer();
    }

    @Override
    public void onTxtExported(String filePath) {
        // Both exports end the same way: the written file goes to the system share flow.
        FileShareUtil.shareFile(mActivity, filePath);
    }

    @Override
    public void onWordExported(String filePath) {
        FileShareUtil.shareFile(mActivity, filePath);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(this, getWindow());
        // The right button starts as "编辑", matching editMode false.
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        tvNavigationBarRight.setText("编辑");
    }

    @Override
    public void onContentSaved() {
        // After a successful save the screen returns to the read view with the saved text and
        // leaves edit mode.
        llContainerShow.setVisibility(View.VISIBLE);
        edDetail.setVisibility(View.GONE);

        tvContent.setText(content);
        tvNavigationBarRight.setText("编辑");
        editMode = false;
    }

}
