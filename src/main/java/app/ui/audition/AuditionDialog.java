/*
 * Plays one audio file inside a confirm dialog that adds a seek bar and an elapsed/total time
 * label. showAndPlay releases any old MediaPlayer, prepares a new one synchronously, shows the
 * dialog and starts playback. A main-thread ticker then moves the bar and the time label every 200
 * ms. The right button toggles pause and play, dragging the bar seeks, and every dismissal
 * releases the player.
 */
package app.ui.audition;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import cn.zenravio.recorder.voicetotext.R;

/**
 * 音频试听：进度条、时间，左按钮关闭，右按钮暂停/继续；关闭时释放播放器
 */
public class AuditionDialog extends ConfirmDialog {
    private final SeekBar seekBar;
    private final TextView timeView;
    /**
     * Uses the main looper so ticker updates touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;

    /**
     * Reposts itself every 200 ms while a player exists. It keeps running while paused, redrawing
     * the same position, and stops only when completion or release removes it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                seekBar.setProgress(player.getCurrentPosition());
                showTime();
                handler.postDelayed(this, 200);
            }
        }
    };

    public AuditionDialog(Context context) {
        super(context, "", "关闭", "暂停");
        // The inflated row is inserted at child index 1 of the title's parent container.
        View row = LayoutInflater.from(context).inflate(R.layout.dialog_audition, null);
        ((ViewGroup) titleView.getParent()).addView(row, 1);
        seekBar = row.findViewById(R.id.seekbar_audition);
        timeView = row.findViewById(R.id.tv_audition_time);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the ticker's own setProgress calls, which would otherwise
                // seek the player to its current position on every tick.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    showTime();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onConfirm() {
                // Assumes a player prepared by showAndPlay.
                if (player.isPlaying()) {
                    player.pause();
                    setConfirmText("播放");
                } else {
                    play();
                }
            }
        });
        // Closing the dialog in any way, by button, back key or outside touch, ends in release, so
        // the player does not outlive the dialog.
        setOnDismissListener(dialog -> release());
    }

    /** extra 目前没有用到 */
    public void showAndPlay(String title, String path, String extra) {
        // Releasing first lets one dialog be reused for another file without keeping the previous
        // player.
        release();
        setTitle(title);
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare blocks until the source is ready. On failure the partly built player is
            // released and the dialog is not shown.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            release();
            Toast.makeText(getContext(), "无法播放该音频", Toast.LENGTH_SHORT).show();
            return;
        }
        // At the natural end the ticker stops and the bar returns to 0. The player stays prepared,
        // so the next start replays from the beginning.
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(ticker);
            seekBar.setProgress(0);
            setConfirmText("播放");
        });
        // The max is in milliseconds, matching getCurrentPosition, so both progress and seek
        // values are in ms.
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(0);
        show();
        play();
    }

    private void play() {
        player.start();
        setConfirmText("暂停");
        // Removing before posting keeps a single ticker chain when play runs again after a pause.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void showTime() {
        timeView.setText(format(player.getCurrentPosition()) + "/" + format(player.getDuration()));
    }

    /**
     * Whole seconds are used and minutes are not capped at 59. For example, 125400 ms gives 125 s,
     * shown as 02:05, and 3725000 ms gives 62:05.
     */
    private static String format(int ms) {
        int s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * A second call finds player null and only removes the callbacks again.
     */
    private void release() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
