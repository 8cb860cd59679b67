/*
 * Runs an Android screen that loads one audio file into a MediaPlayer, lets the user pick a time
 * range on a RangeView or by typing times, plays inside that range, and asks the presenter to cut
 * the range into a new file, delete it, or save the current file. Each delete result comes back as
 * a new path through one of the three on...Removed callbacks; that path is appended to
 * editHistory, becomes currentPath and is reloaded, so undo pops the list and reloads the previous
 * path. While playing, a 200 ms timer moves the play marker, the time label and the seek bar. The
 * seek bar listener pauses playback once progress reaches playEndLimit. setupViews reads filePath,
 * so readIntentExtras in initStatusBarAndData must have run before initEventAndData.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.zenravio.recorder.voicetotext.R;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import base.event.EventBuilder;
import app.data.token.PageReloadEvent;
import app.data.model.AudioListRefreshEvent;
import app.audio.contract.AudioClipContract;
import app.audio.presenter.AudioClipPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.common.core.module.ui.widget.dialog.TimeInputDialog;
import app.util.ListUtils;
import app.util.StatusBarUtil;
import app.util.StringUtil;
import app.util.TimeUtil;
import app.settings.AppSettings;
import media.tools.util.file.FileCheckUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 音频文件剪辑页面
 */
public class CheapEditFileActivity extends BaseActivity<AudioClipPresenter> implements AudioClipContract.View  {

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.tv_info)
    public TextView tvInfo; // 文件格式与时长
    @BindView(R.id.tv_time)
    public TextView tvTime; // 播放实时时间点
    @BindView(R.id.rangeView)
    public RangeView rangeView; // 播放实时刻度
    @BindView(R.id.iv_play)
    public ImageView ivPlay; // 播放按钮
    @BindView(R.id.tv_start)
    public TextView tvStart; // 开始时间
    @BindView(R.id.tv_end)
    public TextView tvEnd; //结束时间
    @BindView(R.id.ll_container_bottom)
    public LinearLayout llContainerBottom; // 底部操作区域

    @BindView(R.id.ll_container_del)
    public LinearLayout llContainerDel;
    @BindView(R.id.ll_container_cut)
    public LinearLayout llContainerCut;
    @BindView(R.id.ll_container_revocation)
    public LinearLayout llContainerRevocation; // 撤销
    @BindView(R.id.iv_revocation)
    public ImageView ivRevocation; // 撤销icon
    @BindView(R.id.tv_revocation)
    public TextView tvRevocation; // 撤销文本
    @BindView(R.id.seekbar_playbar)
    public SeekBar seekbarPlaybar; // 播放进度

    /**
     * Extra keys read by readIntentExtras; the launching intent must carry both the file path and
     * the display name under these keys.
     */
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";

    /**
     * 媒体播放器
     */
    public MediaPlayer mediaPlayer;

    /**
     * 文件地址
     */
    public String filePath;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * The live 200 ms progress subscription from startProgressTimer. At most one exists at a time
     * because startProgressTimer disposes the old one first; it is also disposed on pause,
     * completion, prepare and release.
     */
    public Disposable progressTimer;

    public ConfirmDialog cutSuccessDialog; // 裁剪成功弹框
    public ConfirmDialog exitConfirmDialog; // 退出确认弹框
    public ConfirmDialog cutConfirmDialog; // 裁剪确认弹框
    public ConfirmDialog saveConfirmDialog; // 保存确认弹框
    /**
     * Created on the first time edit and reused; its confirm listener is replaced on every show.
     */
    public TimeInputDialog timeInputDialog;

    /**
     * Tap-detection state for rangeView. ACTION_DOWN records the time and position, a move of more
     * than 10 px on either axis clears isTap, and an ACTION_UP that is still a tap within 500 ms
     * of the down seeks.
     */
    public boolean isTap = true;
    public long touchDownTime = System.currentTimeMillis();
    public float touchDownX = 0;
    public float touchDownY = 0;
    /**
     * Refreshed on every touch, because the width read during setup can still be 0 if layout has
     * not happened yet.
     */
    public int rangeWidth = 0;
    /**
     * Set in the prepared listener; while it is 0, the ratio-to-millisecond conversions in the
     * range listener and tap handler give 0.
     */
    public int durationMs = 0;
    /**开始剪辑的点*/
    public int startMs = 0;
    /***结束剪辑的点*/
    public int endMs = 0;
    /**
     * Set only by updateSaveState. It is true exactly when editHistory holds more than the
     * original path, and it decides whether back asks before leaving.
     */
    public boolean hasChanges = false; // 是否已经有文件变化
    public String currentPath = ""; // 当前操作的文件
    /**
     * Index 0 is always the original filePath. Each delete appends the new file, and undo removes
     * the last entry but never the first.
     */
    public List<String> editHistory = new ArrayList<>(); // 编辑过的历史记录
    /**
     * While true, onProgressChanged does not auto-pause, so dragging the seek bar past the
     * selection end does not stop playback mid-drag.
     */
    public boolean isSeeking = false; // 是否正在拖动进度条
    /**暂停播放时的点*/
    public int playEndLimit = 100;

    /**
     * Creates the presenter only if BaseActivity has not already supplied one.
     */
    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new AudioClipPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_cheap_edit_file;
    }

    /**
     * 处理返回键的相关逻辑
     */
    private void handleBackPress() {
        // Both the back key and the navigation bar back icon come here, so unsaved edits are
        // guarded on either path.
        if (hasChanges) { // 如果有变化，就显示未保存确认弹框
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    /**
     * Does nothing when no timer was ever started or it is already disposed, so callers can call
     * it unconditionally.
     */
    private void disposeTimer() {
        if (progressTimer != null && !progressTimer.isDisposed())
            progressTimer.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on ACTION_DOWN and super is skipped, so the activity is closed
        // only by finish() in handleBackPress or the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress(); // 调用处理返回键的方法
            return true; // 返回true表示已处理该事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 读取传递的数据
     */
    private void readIntentExtras() {
        // Both extras are expected to be present; fileName becomes the title and the name passed
        // to cut and save.
        Bundle bundle = getIntent().getExtras();
        filePath = bundle.getString(KEY_PATH); // 获取传递的文件地址
        fileName = bundle.getString(KEY_FILENAME); // 获取传递的文件名称
    }

    /**
     * 初始化视图和数据
     */
    private void setupViews() {
        // Seeds the history with the original file so that undo can always return to it.
        editHistory.add(filePath);
        // 设置滑动范围的初始位置
        rangeView.setRangeValues(0, 1);
        // Puts the play marker at the start before any audio has loaded.
        rangeView.setPlayValues(0f);
        // Converts the handle ratios into milliseconds of the loaded file. With durationMs 60000
        // and ratios 0.25 and 0.5, startMs is 15000 and endMs is 30000. The play limit is then
        // recomputed against the current player position.
        rangeView.setRangeValueChangeListener((startValue, endValue, startRatio, endRatio) -> {
            startMs = (int) (startRatio * durationMs);
            endMs = (int) (endRatio * durationMs);
            tvStart.setText(TimeUtil.formatMillis(startMs));
            tvEnd.setText(TimeUtil.formatMillis(endMs));
            if (mediaPlayer != null)
                computePlayEndLimit(startMs, endMs, mediaPlayer.getCurrentPosition());
        });
        // Early read; the touch listener reads the width again on each event.
        rangeWidth = rangeView.getWidth();
        // 处理 RangeView 的点击和滑动事件
        rangeView.setOnTouchListener((v, event) -> {
            rangeWidth = rangeView.getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTap = true;
                    touchDownTime = System.currentTimeMillis();
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = Math.abs(event.getX() - touchDownX);
                    float deltaY = Math.abs(event.getY() - touchDownY);
                    // A 10 px threshold lets small finger jitter still count as a tap rather than
                    // a drag.
                    if (deltaX > 10 || deltaY > 10) {
                        isTap = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a short, mostly stationary touch seeks; longer presses and drags fall
                    // through so the RangeView can move its handles.
                    if (isTap && (System.currentTimeMillis() - touchDownTime < 500)) { // 点击事件
                        // Maps the x position linearly onto the file. A tap at x 270 on a 1080 px
                        // wide view of a 60000 ms file seeks to 15000 ms.
                        int seekPosition = (int) ((event.getX() / rangeWidth) * durationMs);
                        seekAndPlay(seekPosition, mediaPlayer);
                        // Returning true consumes the tap; every other event returns false so the
                        // RangeView's own touch handling still runs.
                        return true;
                    }
                    break;
            }
            return false;
        });

        // 处理 SeekBar 的滑动事件
        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for the timer's setProgress calls, which is how playback stops
                // at the selection end. With start 10000, end 20000 and limit 20000, progress
                // 20100 pauses; computePlayEndLimit then sees position ≥ end and raises the limit
                // to durationMs, so the next play from there runs to the file end.
                if (!isSeeking && progress >= playEndLimit) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        ivPlay.setImageResource(R.mipmap.detail_play);
                        computePlayEndLimit(startMs, endMs, progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dropping the thumb seeks to that position and starts playing from it, even if
                // playback was paused before the drag.
                isSeeking = false;
                int progress = seekBar.getProgress();
                seekAndPlay(progress, mediaPlayer);
            }
        });
        // Editing always starts on the original file; later deletes and undo move currentPath.
        currentPath = filePath;
        loadAudio(currentPath); // 加载音频文件
    }

    /**
     * 暂停播放录音
     */
    private void pausePlayback() {
        // Requires a non-null mediaPlayer; each caller checks this first.
        ivPlay.setImageResource(R.mipmap.detail_play);
        mediaPlayer.pause();
        disposeTimer();
    }

    /**
     * 开始播放录音
     */
    private void startPlayback() {
        ivPlay.setImageResource(R.mipmap.detail_pause);
        // Playback always restarts from the selection start, not from where it was paused, and
        // stops at the selection end.
        playEndLimit = endMs;
        mediaPlayer.seekTo(startMs);
        mediaPlayer.start();
        // Starts the UI timer that also drives the seek bar progress, which in turn triggers the
        // auto-pause at playEndLimit.
        startProgressTimer(mediaPlayer);
    }



    /**
     * 显示裁剪确认对话框
     */
    private void showCutConfirmDialog() {
        if (cutConfirmDialog == null) {
            // Built once; confirm reads startMs, endMs and currentPath when it is tapped, so the
            // cut uses the selection as it is at that moment. Success is reported back through
            // onCutSucceeded.
            cutConfirmDialog = new ConfirmDialog(mActivity, "剪取会生成新的音频，原音频不受影响。确认剪取吗？", "取消", "确认");
            cutConfirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    cutConfirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    cutConfirmDialog.dismiss();
                    presenter.cutAudio(currentPath, startMs, endMs, fileName);
                }

            });
        }
        cutConfirmDialog.show();
    }

    /**
     * 显示裁剪成功弹框
     */
    private void showCutSuccessDialog() {
        if (cutSuccessDialog == null) {
            // "Continue editing" keeps this screen and may show an interstitial ad; "view" opens
            // MyAduioFileActivity with KEY_FROM 1 and closes this screen.
            cutSuccessDialog = new ConfirmDialog(mActivity, "剪辑成功！已保存至我的音频列表。", "继续剪辑", "去查看");
            cutSuccessDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    cutSuccessDialog.dismiss();
                    showInsertAd2();//显示插屏广告
                }

                @Override
                public void onConfirm() {
                    cutSuccessDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt(MyAduioFileActivity.KEY_FROM, 1);
                    startActivity(MyAduioFileActivity.class, bundle);
                    finish();
                }
            });
        }
        cutSuccessDialog.show();
    }

    /**
     * 显示退出确认弹框
     */
    private void showExitConfirmDialog() {
        if (exitConfirmDialog == null) {
            // The cancel button here means leave without saving and finishes at once; confirm
            // hands currentPath to the presenter to save instead of finishing.
            exitConfirmDialog = new ConfirmDialog(mActivity, "您编辑的音频未保存，确定退出？", "直接退出", "保存后退出");
            exitConfirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    exitConfirmDialog.dismiss();
                    finish();
                }

                @Override
                public void onConfirm() {
                    exitConfirmDialog.dismiss();
                    presenter.saveToMyList(currentPath, fileName);
                }
            });
        }
        exitConfirmDialog.show();
    }


    /**
     * 确定是否显示插屏广告
     */
    private void showInsertAd2() {
        // Three settings can each suppress the interstitial; the ad listener ignores every
        // callback.
        if (AppSettings.isCheckMode()) {
            return;
        }
        if (!AppSettings.isCrazyAdEnabled()) {
            return;
        }
        if (AppSettings.isAdClosed()) {
            return;
        }
        AdManager.getInstance().showInsertAd(CheapEditFileActivity.this, 1, new InteractionADListener() {
            @Override
            public void onADClosed() {

            }

            @Override
            public void onAdLoad(int i, TTNativeExpressAd ttNativeExpressAd, UnifiedInterstitialAD unifiedInterstitialAD) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * 显示保存确认弹框
     */
    private void showSaveConfirmDialog() {
        if (saveConfirmDialog == null) {
            // Same save request as the exit dialog's confirm, but reached from the navigation bar
            // "save" button.
            saveConfirmDialog = new ConfirmDialog(mActivity, "保存会生成新的音频，原音频不受影响。确认保存吗？", "取消", "确认");
            saveConfirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    saveConfirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    saveConfirmDialog.dismiss();
                    presenter.saveToMyList(currentPath, fileName);
                }

            });
        }
        saveConfirmDialog.show();
    }

    /**
     * 加载音频文件
     */
    private void loadAudio(String path) {
        // Resets the range, marker and play icon before the file is ready, so the old selection is
        // never shown against the new file.
        showLoading(); // 显示加载中
        rangeView.setRangeValues(0, 1);
        rangeView.setPlayValues(0f);
        ivPlay.setImageResource(R.mipmap.detail_play);
        // One player is created and reused across every load, delete and undo until releasePlayer
        // nulls it.
        if (mediaPlayer == null) { // 初始化媒体播放器
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频流为音乐流
        }
        // 设置媒体播放器完成监听器
        mediaPlayer.setOnCompletionListener(mp -> {
            ivPlay.setImageResource(R.mipmap.detail_play);
            rangeView.setPlayValues(0f);
            tvTime.setText("00:00:00");
            disposeTimer();
        });
        try {
            // reset() returns the reused player to the idle state, which MediaPlayer requires
            // before setDataSource can be called again.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path); // 设置数据源为文件地址
            mediaPlayer.prepareAsync(); // 异步准备媒体播放器

            // 设置媒体播放器准备好监听器
            mediaPlayer.setOnPreparedListener(mp -> {
                hideLoading();
                disposeTimer();
                // Every load selects the whole file, so after a delete or undo the selection spans
                // the new file and the cut and delete buttons ask for a new selection.
                durationMs = mp.getDuration(); // 获取音频时长
                startMs = 0; // 设置开始时间
                endMs = durationMs; // 设置结束时间
                playEndLimit = endMs; // 设置播放结束时间
                tvInfo.setText("格式：" + StringUtil.getExtension(path) + "  总时长：" + TimeUtil.formatDuration(mp.getDuration() / 1000)); // 更新文件信息
                seekbarPlaybar.setMax(mp.getDuration()); // 设置进度条最大值
                seekbarPlaybar.setProgress(0); // 设置进度条起始值
                tvTime.setText("00:00:00"); // 设置当前播放时间
                tvStart.setText("00:00:00.000"); // 设置开始时间
                tvEnd.setText(TimeUtil.formatMillis(durationMs)); // 设置结束时间
                // Save and undo are enabled only when an edit exists: one delete makes the size 2
                // and enables them, and undoing back to size 1 disables them.
                if (!ListUtils.isEmpty(editHistory) && editHistory.size() > 1) {
                   updateSaveState(true);
                } else {
                    updateSaveState(false);
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource ends the load here; the prepared listener is not
            // set in that case.
            hideLoading();
            showToast("播放文件异常");
        }
    }

    @Override
    public void initEventAndData() {
        setupViews();
    }

    @Override
    public void onDestroy() {
        // Releases the player and timer before the base class tears down the activity.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void initStatusBarAndData() {
        // Extras must be read before the title is set, because the title shows fileName.
        readIntentExtras();
        StatusBarUtil.setTransparent(this, getWindow());
        tvNavigationBarCenter.setText(fileName);
        tvNavigationBarRight.setText("保存");
        tvNavigationBarRight.setVisibility(View.VISIBLE);
    }

    /**
     * Disposes the timer, stops playback if it is running, and nulls the field so the null checks
     * elsewhere skip player use afterwards.
     */
    public void releasePlayer() {
        // 释放媒体播放器资源
        if (mediaPlayer != null) {
            disposeTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.iv_play, R.id.ll_container_del, R.id.ll_container_cut,
            R.id.ll_container_revocation, R.id.tv_start,R.id.tv_end, R.id.tv_navigation_bar_right})
    public void onViewClicked(View view) {
        // Rapid repeated taps on any of these views are dropped before the switch.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:// 返回按钮
                handleBackPress(); // 调用处理返回键的方法;
                break;
            case R.id.iv_play: // 暂停或播放
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pausePlayback(); // 暂停播放
                    } else {
                        startPlayback(); // 开始播放
                    }
                }
                break;
            case R.id.ll_container_cut: // 裁剪操作
                // A selection covering the whole file counts as no selection, so cutting requires
                // moving at least one handle.
                if (startMs == 0 && endMs == durationMs){
                    showToast("请先选中需要剪辑的音频段");
                    return;
                }
                if (!FileCheckUtils.isValid(currentPath)) {
                    showToast("操作音频文件异常");
                    return;
                }
                showCutConfirmDialog(); // 显示裁剪确认对话框
                break;
            case R.id.ll_container_del: // 删除操作
                // 未选中任何片段时不处理
                if (startMs == 0 && endMs == durationMs){
                    showToast("请先选中需要删除的音频段");
                    return;
                }
                if (!FileCheckUtils.isValid(currentPath)) {
                    showToast("操作音频文件异常");
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) { // 暂停播放
                    pausePlayback();
                }
                // 删除逻辑，根据不同的位置调用presenter的相关方法
                if(startMs == 0 && endMs < durationMs){ // 删除开头
                    presenter.removeSegment(currentPath, endMs, durationMs);
                }
                if(startMs > 0 && endMs == durationMs){ // 删除结尾
                    presenter.removeSegmentFromStart(currentPath, startMs);
                }
                if(startMs > 0 && endMs < durationMs){ // 删除中间部分
                    presenter.removeMiddleSegment(currentPath, startMs, endMs, durationMs);
                }
                break;
            case R.id.ll_container_revocation: // 撤销操作
                // Undo needs at least two entries. It drops the newest file and reloads the one
                // before it; the original entry is never removed.
                if (!ListUtils.isEmpty(editHistory) && editHistory.size() > 1) {
                    editHistory.remove(editHistory.size() - 1); // 删除历史中最后一个文件路径
                    currentPath = editHistory.get(editHistory.size() - 1); // 设置当前文件路径为历史记录中的最新路径
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) { // 如果媒体播放器正在播放，则暂停播放
                        pausePlayback();
                    }
                    loadAudio(currentPath); // 加载音频文件
                } else {
                    showToast("到底了~~");
                }
                break;
            case R.id.tv_start: // 设置开始时间
                // Type 1 edits the selection start and type 2 the end; the current values are
                // passed so the dialog can prefill them.
                showTimeInputDialog(1, startMs, endMs, durationMs); // 显示时间输入对话框
                break;
            case R.id.tv_end: // 设置结束时间
                showTimeInputDialog(2, startMs, endMs, durationMs); // 显示时间输入对话框
                break;
            case R.id.tv_navigation_bar_right: // 导航栏右侧按钮点击
                // Saving is refused when currentPath fails FileCheckUtils.isValid, like cut and
                // delete.
                if (!FileCheckUtils.isValid(currentPath)) {
                    showToast("操作音频文件异常");
                    return;
                }
                showSaveConfirmDialog(); // 显示保存确认对话框
                break;
        }
    }

    /**
     * 回到列表页面
     */
    @Override
    public void onNavigateToList() {
        // Posts reload events to two list pages by name plus a list refresh, then opens the audio
        // list and closes this screen.
        EventBuilder.getInstance().post(new PageReloadEvent("SelecFileActivity"));
        EventBuilder.getInstance().post(new PageReloadEvent("AllAudioFileActivity"));
        EventBuilder.getInstance().post(new AudioListRefreshEvent());
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 1);
        startActivity(MyAduioFileActivity.class, bundle);
        finish();
    }

    /**
     * 裁剪成功
     */
    @Override
    public void onCutSucceeded() {
        // Posts the same refresh events as onNavigateToList but stays here and shows the success
        // dialog, so the user can keep editing.
        EventBuilder.getInstance().post(new PageReloadEvent("SelecFileActivity"));
        EventBuilder.getInstance().post(new PageReloadEvent("AllAudioFileActivity"));
        EventBuilder.getInstance().post(new AudioListRefreshEvent());
        showCutSuccessDialog();
    }

    /**
     * Switches the save button visibility and the undo icon and color together with hasChanges, so
     * the three always agree.
     */
    private void updateSaveState(boolean enable) {
        if (enable) {
            hasChanges = true;
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            ivRevocation.setImageResource(R.mipmap.white_cx);
            tvRevocation.setTextColor(getResources().getColor(R.color.text_white_ffffff));
        }else {
            hasChanges = false;
            tvNavigationBarRight.setVisibility(View.GONE);
            ivRevocation.setImageResource(R.mipmap.gray_cx);
            tvRevocation.setTextColor(getResources().getColor(R.color.text_gray_3D516A));
        }
    }

    /**
     * @param newPath 新生成的文件路径
     */
    @Override
    public void onStartSegmentRemoved(String newPath) {
        // Each new file goes on top of the history before loading, which is what lets undo step
        // back to the previous file.
        editHistory.add(newPath);
        currentPath = newPath; // 设置当前文件路径为新生成的文件路径
        loadAudio(currentPath); // 加载音频文件
    }

    /**
     * @param newPath 新生成的文件路径
     */
    @Override
    public void onSegmentRemoved(String newPath) {
        // Same history rule as onStartSegmentRemoved.
        editHistory.add(newPath);
        currentPath = newPath; // 设置当前文件路径为新生成的文件路径
        loadAudio(currentPath); // 加载音频文件
    }

    /**
     * @param newPath 新生成的文件路径
     */
    @Override
    public void onMiddleSegmentRemoved(String newPath) {
        // Same history rule as onStartSegmentRemoved.
        editHistory.add(newPath);
        currentPath = newPath; // 设置当前文件路径为新生成的文件路径
        loadAudio(currentPath); // 加载音频文件
    }

    /**
     * 启动进度定时器，每 200 毫秒更新一次进度信息
     * @param mediaPlayer 媒体播放器
     */
    private void startProgressTimer(MediaPlayer mediaPlayer) {
        // Only one timer may run; the old one is disposed first. Ticks are delivered on the main
        // thread and update the views only while the player is playing, and errors are ignored.
        disposeTimer();
        progressTimer = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        tvTime.setText(TimeUtil.formatPosition(mediaPlayer.getCurrentPosition()));
                        // Converts the position to the RangeView's 0–1 scale; 30000 ms of 60000
                        // puts the marker at 0.5.
                        rangeView.setPlayValues((float) mediaPlayer.getCurrentPosition() / durationMs);
                        seekbarPlaybar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                }, error -> {
                });
    }

    /**
     * 计算播放结束限制值，以确定音频播放时的终点时间。
     * @param startMs 开始时间，单位：毫秒
     * @param endMs 结束时间，单位：毫秒
     * @param currentPosition 当前播放位置，单位：毫秒
     */
    private void computePlayEndLimit(int startMs, int endMs, int currentPosition) {
        // 如果当前播放时间小于或等于开始时间，并且开始时间大于100毫秒，则将播放结束限制值设为开始时间
        if (currentPosition <= startMs && startMs > 100) {
            // Example with start 5000 and end 20000: position 1000 gives limit 5000, so playback
            // from before the selection pauses at its start; position 8000 gives 20000; position
            // 25000 gives the full duration. With startMs at or below 100 and position ≤ startMs,
            // no branch applies and the limit is left unchanged.
            playEndLimit = startMs;
        } else if (currentPosition > startMs && currentPosition < endMs) {
            // 如果当前播放时间介于开始时间和结束时间之间，则将播放结束限制值设为结束时间
            playEndLimit = endMs;
        } else if (currentPosition >= endMs) {
            // 如果当前播放时间大于或等于结束时间，则将播放结束限制值设为音频总时长
            playEndLimit = durationMs;
        }
    }

    /**
     * 从指定位置开始播放音频，并启动进度定时器，更新界面上的播放进度和时间显示。
     * @param seekPosition 跳转到的音频位置
     * @param mediaPlayer 媒体播放器实例
     */
    public void seekAndPlay(int seekPosition, MediaPlayer mediaPlayer) {
        // Starts playback before updating the views, then restarts the timer so ticks follow the
        // new position.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekPosition);
            mediaPlayer.start();
            seekbarPlaybar.setProgress(mediaPlayer.getCurrentPosition());
            startProgressTimer(mediaPlayer); // 启动进度定时器
            // 更新UI
            ivPlay.setImageResource(R.mipmap.detail_pause);
            // Uses the requested seek position instead of the player's reported position to choose
            // the limit.
            computePlayEndLimit(startMs, endMs, seekPosition);
            rangeView.setPlayValues((float) mediaPlayer.getCurrentPosition() / durationMs);
            tvTime.setText(TimeUtil.formatPosition(mediaPlayer.getCurrentPosition()));
        }
    }

    /**
     * 显示时间输入对话框
     * @param type 类型（1为开始时间，2为结束时间）
     * @param startMs 开始时间（毫秒）
     * @param endMs 结束时间（毫秒）
     * @param durationMs 总时长（毫秒）
     */
    private void showTimeInputDialog(int type,int startMs, int endMs, int durationMs) {
        // The dialog and its two text watchers are built once, so the watchers are never added
        // twice.
        if (timeInputDialog == null) {
            timeInputDialog = new TimeInputDialog(mActivity);
            // 监听分钟输入框的文本变化
            timeInputDialog.getMinuteEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clamps minutes to 59. Setting "59" runs this watcher again, but 59 is not
                    // above 59, so the recursion stops.
                    if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 59) {
                        timeInputDialog.getMinuteEdit().setText("59");
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // 监听秒钟输入框的文本变化
            timeInputDialog.getSecondEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same clamp for seconds; hours and milliseconds have no watcher.
                    if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 59) {
                        timeInputDialog.getSecondEdit().setText("59");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // splitTime yields hour, minute, second and millisecond parts, which fill the four fields
        // below.
        int[] time;
        if (type == 1){
            timeInputDialog.setTitle("设置剪辑开始时间");
            time = TimeUtil.splitTime(startMs);
        }else {
            timeInputDialog.setTitle("设置剪辑结束时间");
            time = TimeUtil.splitTime(endMs);
        }
        // The dialog is given the file length as the upper bound.
        int[] max_time = TimeUtil.splitTime(durationMs);
        timeInputDialog.setTime(max_time); // 设置最大时间
        timeInputDialog.getHourEdit().setText(String.format(Locale.CHINA, "%02d", time[0]));
        timeInputDialog.getMinuteEdit().setText(String.format(Locale.CHINA, "%02d", time[1]));
        timeInputDialog.getSecondEdit().setText(String.format(Locale.CHINA, "%02d", time[2]));
        timeInputDialog.getMillisEdit().setText(String.format(Locale.CHINA, "%03d", time[3]));

        // The listener is replaced on every show, so the startMs, endMs and durationMs it compares
        // against are this call's parameters, which shadow the fields; the results are written
        // back to the fields through CheapEditFileActivity.this.
        timeInputDialog.setOnDialogClickListener(new TimeInputDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                timeInputDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                String hourStr = timeInputDialog.getHourEdit().getText().toString().trim();
                String minuteStr = timeInputDialog.getMinuteEdit().getText().toString().trim();
                String secondStr = timeInputDialog.getSecondEdit().getText().toString().trim();
                String millisStr = timeInputDialog.getMillisEdit().getText().toString().trim();

                if (TextUtils.isEmpty(hourStr)) {
                    showToast("小时不能空");
                    return;
                }
                if (TextUtils.isEmpty(minuteStr)) {
                    showToast("分钟不能空");
                    return;
                }
                if (TextUtils.isEmpty(secondStr)) {
                    showToast("秒不能空");
                    return;
                }
                if (TextUtils.isEmpty(millisStr)) {
                    showToast("毫秒不能空");
                    return;
                }
                int hour = Integer.parseInt(hourStr);
                int minute = Integer.parseInt(minuteStr);
                int second = Integer.parseInt(secondStr);
                int millis = Integer.parseInt(millisStr);
                // Example: 0 h, 1 min, 30 s and 250 ms give 90250 ms.
                int totalMillis = hour * 3600 * 1000 + minute * 60 * 1000 + second * 1000 + millis;

                // Only the upper bound is checked; a time equal to the duration is accepted.
                if (totalMillis > durationMs) {
                    showToast("输入时间需小于最大值");
                } else {
                    timeInputDialog.dismiss();
                    if (type == 1){
                        // A new start at or past the end pushes the end to the file end. With a
                        // 60000 ms file and end 20000, a start of 30000 gives the range 0.5–1 and
                        // endMs 60000.
                        if (totalMillis >= endMs) {
                            rangeView.setRangeValues((float) totalMillis / durationMs, 1);
                            tvStart.setText(TimeUtil.formatMillis(totalMillis));
                            tvEnd.setText(TimeUtil.formatMillis(durationMs));
                            CheapEditFileActivity.this.endMs = durationMs;
                        } else {
                            rangeView.setRangeValues((float) totalMillis / durationMs, (float) endMs / durationMs);
                            tvStart.setText(TimeUtil.formatMillis(totalMillis));
                        }
                        CheapEditFileActivity.this.startMs = totalMillis;
                    }else {
                        // A new end at or before the start resets the start to 0. With start
                        // 30000, an end of 10000 gives the range 0–0.1667 and startMs 0.
                        if (totalMillis <= startMs) {
                            rangeView.setRangeValues(0, (float) totalMillis / durationMs);
                            tvEnd.setText(TimeUtil.formatMillis(totalMillis));
                            tvStart.setText(TimeUtil.formatMillis(0));
                            CheapEditFileActivity.this.startMs = 0;
                        } else {
                            rangeView.setRangeValues((float) startMs / durationMs, (float) totalMillis / durationMs);
                            tvEnd.setText(TimeUtil.formatMillis(totalMillis));
                        }
                        CheapEditFileActivity.this.endMs = totalMillis;
                    }
                }
            }


        });
        // 光标移到秒输入框末尾
        timeInputDialog.getSecondEdit().setSelection(timeInputDialog.getSecondEdit().getText().length());
        // The dialog is shown only after the fields are prefilled and the listener is set.
        timeInputDialog.show(); // 显示对话框
    }

}
