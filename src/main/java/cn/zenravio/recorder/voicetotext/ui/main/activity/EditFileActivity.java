/*
 * Audio clip editor. It loads a file into a MediaPlayer and a WaveformView and lets the user set a
 * [startMs, endMs] selection, either by dragging the RangeView or by taking the current play
 * position. Cutting, deleting and saving are handed to AudioClipPresenter. Each delete produces a
 * new file whose path comes back through one of the on…SegmentRemoved callbacks; the path is
 * pushed onto editHistory and loaded, and undo goes back to the previous path. The selection is
 * kept in milliseconds and is shown as a ratio of durationMs on the RangeView and on both markers.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.contract.AudioClipContract;
import app.audio.presenter.AudioClipPresenter;
import app.data.model.AudioListRefreshEvent;
import app.util.StringUtil;
import app.util.TimeUtil;
import base.event.EventBuilder;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.zenravio.recorder.voicetotext.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 音频波形剪辑页面（短音频），选区的起止以毫秒计
 */
public class EditFileActivity extends BaseActivity<AudioClipPresenter> implements AudioClipContract.View {

    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";

    // 由 EditFileActivity_ViewBinding 绑定
    public TextView tvNavigationBarCenter, tvInfo, tvNavigationBarRight, tvCurTime, tvStart, tvEnd, tvRevocation;
    public WaveformView mWaveformView;
    public MarkerView mStartMarker, mEndMarker;
    public ImageView ivPlay, ivNavigationBarLeft, ivRevocation;
    public RangeView rangeView;

    /**
     * loadAudio creates a new player for every file, and releasePlayer releases it. The field is
     * null only between a release and the next load.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The timer that drives the 200 ms progress updates. It is disposed on every pause.
     */
    public Disposable progressTimer;
    public String fileName;
    public String currentPath;
    /**
     * Index 0 is the file that was opened, and the last entry is always currentPath. More than one
     * entry means there are edits, which shows the save button and a white undo control.
     */
    public List<String> editHistory = new ArrayList<>(); // 第一项为原文件
    /**
     * durationMs comes from the player. startMs and endMs are the selection, and 0 with durationMs
     * means the whole file.
     */
    public int durationMs, startMs, endMs;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_edit_file;
    }

    @Override
    protected void inject() {
        presenter = new AudioClipPresenter();
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        fileName = bundle.getString(KEY_FILENAME);
        currentPath = bundle.getString(KEY_PATH);
        editHistory.add(currentPath);
        tvNavigationBarCenter.setText(fileName);
        tvNavigationBarRight.setText("保存");
        // The drag is converted from ratios to milliseconds: 0.25 of a 60000 ms file gives startMs
        // 15000. The RangeView already shows the drag, so only the text and the markers need
        // updating.
        rangeView.setRangeValueChangeListener((startValue, endValue, startRatio, endRatio) -> {
            startMs = (int) (startRatio * durationMs);
            endMs = (int) (endRatio * durationMs);
            showRange();
        });
        loadAudio(currentPath);
    }

    /** 载入文件，选区回到整段 */
    private void loadAudio(String path) {
        // The old player is paused and released before a new one is created, so at most one player
        // is open at a time.
        releasePlayer();
        boolean changed = editHistory.size() > 1;
        tvNavigationBarRight.setVisibility(changed ? View.VISIBLE : View.GONE);
        ivRevocation.setImageResource(changed ? R.mipmap.white_cx : R.mipmap.gray_cx);
        tvRevocation.setTextColor(getResources().getColor(changed ? R.color.text_white_ffffff : R.color.text_gray_3D516A));
        ivPlay.setImageResource(R.mipmap.detail_play);
        rangeView.setRangeValues(0, 1);
        rangeView.setPlayValues(0f);
        tvCurTime.setText("00:00:00");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> pausePlayback());
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            showToast("播放文件异常");
            // On failure the method returns before durationMs, the waveform and startMs/endMs are
            // updated. The RangeView has already been reset to the whole range by this point.
            return;
        }
        // durationMs must be read before showRange runs, because showRange divides by it.
        durationMs = mediaPlayer.getDuration();
        mWaveformView.setSoundFile(path);
        startMs = 0;
        endMs = durationMs;
        tvInfo.setText("格式：" + StringUtil.getExtension(path) + "  总时长：" + TimeUtil.formatPosition(durationMs));
        showRange();
    }

    private void showRange() {
        tvStart.setText(TimeUtil.formatMillis(startMs));
        tvEnd.setText(TimeUtil.formatMillis(endMs));
        // Float division: 15000 of 60000 ms puts the start marker at 0.25 of its parent's width.
        mStartMarker.setPosition((float) startMs / durationMs);
        mEndMarker.setPosition((float) endMs / durationMs);
    }

    /**
     * Used for the tv_start and tv_end taps. Unlike the drag listener, it must also move the
     * RangeView, because the change did not come from it.
     */
    private void setRange(int start, int end) {
        startMs = start;
        endMs = end;
        rangeView.setRangeValues((float) start / durationMs, (float) end / durationMs);
        showRange();
    }

    /** 从选区起点播放，到选区终点暂停 */
    private void startPlayback() {
        ivPlay.setImageResource(R.mipmap.detail_pause);
        // Playback always restarts at startMs, not where it last paused.
        mediaPlayer.seekTo(startMs);
        mediaPlayer.start();
        // Polls every 200 ms on the main thread. Playback therefore stops within about one tick
        // after it passes endMs.
        progressTimer = Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    int pos = mediaPlayer.getCurrentPosition();
                    tvCurTime.setText(TimeUtil.formatPosition(pos));
                    rangeView.setPlayValues((float) pos / durationMs);
                    if (pos >= endMs) pausePlayback();
                }, error -> {
                });
    }

    private void pausePlayback() {
        ivPlay.setImageResource(R.mipmap.detail_play);
        // The isPlaying check lets this run after completion or before playback has started.
        // Disposing the timer stops further ticks from updating the screen.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        if (progressTimer != null) progressTimer.dispose();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Pausing first also disposes the timer, so no tick reads the player after it has been
            // released.
            pausePlayback();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // whole is true when the selection covers the entire file. Cut and delete both need a
        // narrower range.
        boolean whole = startMs == 0 && endMs == durationMs;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.iv_play:
                if (mediaPlayer.isPlaying()) pausePlayback();
                else startPlayback();
                break;
            case R.id.tv_start: // 以当前播放位置为起点
                // The new start must stay before endMs. At position 20000 with endMs 50000 the
                // range becomes 20000–50000; at position 50000 nothing changes.
                if (mediaPlayer.getCurrentPosition() < endMs) setRange(mediaPlayer.getCurrentPosition(), endMs);
                break;
            case R.id.tv_end: // 以当前播放位置为终点
                if (mediaPlayer.getCurrentPosition() > startMs) setRange(startMs, mediaPlayer.getCurrentPosition());
                break;
            case R.id.ll_container_cut:
                // Cut passes the selection and the name to the presenter. onCutSucceeded only
                // posts a refresh event and a toast, so currentPath and the history stay as they
                // are.
                if (whole) showToast("请先选中需要剪辑的音频段");
                else presenter.cutAudio(currentPath, startMs, endMs, fileName);
                break;
            case R.id.ll_container_del:
                pausePlayback();
                // The delete method depends on where the selection touches the file's ends. A
                // selection starting at 0 uses removeSegment with endMs and durationMs. A
                // selection ending at durationMs uses removeSegmentFromStart with startMs.
                // Anything else uses removeMiddleSegment with both bounds. Each result comes back
                // through a callback that pushes the new path.
                if (whole) showToast("请先选中需要删除的音频段");
                else if (startMs == 0) presenter.removeSegment(currentPath, endMs, durationMs);
                else if (endMs == durationMs) presenter.removeSegmentFromStart(currentPath, startMs);
                else presenter.removeMiddleSegment(currentPath, startMs, endMs, durationMs);
                break;
            case R.id.ll_container_revocation:
                if (editHistory.size() > 1) {
                    // Undo drops the latest path and reloads the one before it, which resets the
                    // selection to the whole file. The first entry is never removed, so undo stops
                    // at the file that was opened.
                    editHistory.remove(editHistory.size() - 1);
                    currentPath = editHistory.get(editHistory.size() - 1);
                    loadAudio(currentPath);
                } else {
                    showToast("到底了~~");
                }
                break;
            case R.id.tv_navigation_bar_right:
                // Saves the current file, which is the result of every edit still in the history.
                presenter.saveToMyList(currentPath, fileName);
                break;
        }
    }

    @Override
    public void onCutSucceeded() {
        EventBuilder.getInstance().post(new AudioListRefreshEvent());
        showToast("剪辑成功！已保存至我的音频列表。");
    }

    @Override
    public void onNavigateToList() {
        // The list is told to refresh before it is opened with KEY_FROM set to 1, and then this
        // editor closes.
        EventBuilder.getInstance().post(new AudioListRefreshEvent());
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 1);
        startActivity(MyAduioFileActivity.class, bundle);
        finish();
    }

    @Override
    public void onStartSegmentRemoved(String newPath) {
        // Both edge-delete callbacks reuse the middle-delete handling, because every delete simply
        // yields a new file to push and load.
        onMiddleSegmentRemoved(newPath);
    }

    @Override
    public void onSegmentRemoved(String newPath) {
        onMiddleSegmentRemoved(newPath);
    }

    @Override
    public void onMiddleSegmentRemoved(String newPath) {
        // The path is pushed before loadAudio runs, so loadAudio sees more than one entry and
        // shows the save and undo state.
        editHistory.add(newPath);
        currentPath = newPath;
        loadAudio(currentPath);
    }
}
