/*
 * This screen takes a video path from the launching intent, shows the file's name, extension and
 * first frame, and can play a preview in place. The user picks mp3 or wav, confirms or edits the
 * output name in a dialog, and the presenter is then asked to extract the audio. When extraction
 * is done the presenter calls openAudioList, which opens the audio list and closes this screen.
 * videoPath, outputFormat and fileName are shared between the setup, the click handler, the dialog
 * and the preview. They are only meaningful after initEventAndData has run.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;

import com.umeng.analytics.MobclickAgent;

import app.voice.text.base.ui.contract.audio.AudioExtractContract;
import app.audio.presenter.AudioExtractPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.StatusBarUtil;
import app.util.StringUtil;

import media.tools.util.file.FileCheckUtils;

public class Video2AudioSubmitActivity extends BaseActivity<AudioExtractPresenter> implements AudioExtractContract.ViewCallback {
    /**
     * The intent that starts this screen must carry extras holding the video path under this key.
     * readVideoPath reads it through getExtras().
     */
    public static final String KEY_PATH = "key_path";
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.iv_first_icon)
    public ImageView ivFirstIcon;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_video_format)
    public TextView tvVideoFormat;
    @BindView(R.id.iv_mp3)
    public ImageView ivMp3;
    @BindView(R.id.iv_wav)
    public ImageView ivWav;
    public String videoPath;
    public Bitmap firstFrame;
    /**
     * Sent to the presenter as is. The only values set here are "mp3" (the start value and the mp3
     * row) and "wav" (the wav row).
     */
    public String outputFormat = "mp3";
    /**
     * The video's file name without extension. It is used as the preset text of the confirm
     * dialog.
     */
    public String fileName;

    /**
     * Created on the first submit and reused on each later one.
     */
    public ConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.acty_video2audio_submit;
    }

    /**
     * Creates the presenter only if none exists yet, so an injected presenter is kept.
     */
    @Override
    public void inject() {
        if (presenter == null)
            presenter = new AudioExtractPresenter();
    }

    @Override
    public void initTitleBar() {
        StatusBarUtil.initStatusBar(this, getWindow());

        this.tvNavigationBarCenter.setText("视频提取音频");
    }

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this, "acty_video2auido");
        readVideoPath();
        // The name and format labels come from the path string alone, so they are shown even when
        // the file check below fails.
        fileName = StringUtil.stripExtension(StringUtil.getFileName(videoPath));
        tvName.setText(fileName);
        tvVideoFormat.setText("格式：" + StringUtil.getExtension(videoPath));
        // On a missing file the frame is not read and firstFrame stays null. The click handlers
        // still work, so submit can still be tapped.
        if (!FileCheckUtils.isFileExists(videoPath)) {
            showToast("视频文件异常或者丢失");
            return;
        }
        // Any failure while reading the frame only shows a toast. firstFrame then stays null, so
        // the thumbnail stays empty, also after playback completes. The retriever is released
        // either way.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();// 获得视频第一帧的Bitmap对象
        try {
            mmr.setDataSource(videoPath);
            firstFrame = mmr.getFrameAtTime();
            ivFirstIcon.setImageBitmap(firstFrame);
        } catch (Exception e) {
            showToast("视频文件无效");
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void readVideoPath() {
        videoPath = this.getIntent().getExtras().getString(KEY_PATH);
    }

    /**
     * Drops the bitmap reference when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        firstFrame = null;
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.iv_play,
            R.id.ll_container_mp3, R.id.ll_container_wav, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        // Returns early when isFastClick reports a rapid repeat. This is a second filter on top of
        // the binding's debounced listener.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                this.finish();
                break;
            // Hides the play button and the thumbnail container before playback. The completion
            // listener in playVideoPreview shows them again.
            case R.id.iv_play: {
                ivPlay.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
                playVideoPreview();
            }
            break;
            // The mp3 and wav rows act as a two-way radio choice. Each one sets outputFormat and
            // swaps the two check box images.
            case R.id.ll_container_mp3: {
                outputFormat = "mp3";
                ivMp3.setImageResource(R.mipmap.check_box);
                ivWav.setImageResource(R.mipmap.un_check_box);
            }
            break;
            case R.id.ll_container_wav: {
                outputFormat = "wav";
                ivMp3.setImageResource(R.mipmap.un_check_box);
                ivWav.setImageResource(R.mipmap.check_box);
            }
            break;
            // Opens the confirm dialog with the stripped file name as the preset output name.
            case R.id.tv_btn_submit: {
                showConfirmDialog(fileName);
            }
            break;
        }
    }

    private void showConfirmDialog(String content) {
        // The title passed here holds the format at first creation only. The setTitle below
        // refreshes it on every show, because outputFormat may have changed since then.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确认提取" + outputFormat + "格式音频吗？", null, null);
        }
        // Resets the text to the file name on every show, which discards any edit from an earlier
        // cancelled dialog.
        confirmDialog.getEditText().setText(content);
        confirmDialog.setTitle("确认提取" + outputFormat + "格式音频吗？");
        // A new listener replaces the old one on each show. On confirm, empty or whitespace-only
        // input shows a toast and keeps the dialog open. Otherwise the dialog closes and
        // extraction starts with the current path, format and trimmed name.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                String inputText = confirmDialog.getEditText().getTrimmedString();
                if (TextUtils.isEmpty(inputText)) {
                    showToast("输入不能为空");
                    return;
                }
                confirmDialog.dismiss();
                presenter.extractAudio(videoPath, outputFormat, inputText);

            }
        });
        confirmDialog.show();
    }

    /**
     * Called by the presenter when extraction finishes. It opens the audio list with KEY_FROM set
     * to 3, then finishes so that Back does not return to this screen.
     */
    @Override
    public void openAudioList() {
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 3);
        startActivity(MyAduioFileActivity.class, bundle);
        finish();
    }

    private void playVideoPreview() {
        // Each call attaches a new MediaController and sets the path again, so the preview
        // restarts from the beginning. On completion the thumbnail, container and play button are
        // restored and the video view is hidden, so play can be tapped again.
        videoView.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(mp -> flContainer.setVisibility(View.GONE));
        videoView.setOnCompletionListener(mp -> {
            ivPlay.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.VISIBLE);
            ivFirstIcon.setImageBitmap(firstFrame);
            videoView.setVisibility(View.GONE);
        });
        videoView.start();
    }

}
