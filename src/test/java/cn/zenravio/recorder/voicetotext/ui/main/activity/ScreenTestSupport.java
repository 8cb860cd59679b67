package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** 文件页面测试的共用步骤 */
final class ScreenTestSupport {

    static void rxOnCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    static void rxReset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** 用 ffmpeg 在外部存储根目录下生成 8 kHz 正弦波音频 */
    static String audio(String name, int seconds) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-ar", "8000", file.getPath()});
        return file.getPath();
    }

    /** MediaPlayer 的替身按 ffprobe 的时长播放这些目录里的文件 */
    static void playableFilesIn(String... dirs) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (String dir : dirs) {
                for (File f : new File(dir).listFiles()) {
                    if (DataSource.toDataSource(f.getPath()).equals(source)) {
                        return new ShadowMediaPlayer.MediaInfo((int) (long) FFmpeg.getMediaInformation(f.getPath()).getDuration(), 0);
                    }
                }
            }
            return null;
        });
    }

    /** 页面对 500 ms 内的连续点击不响应，点击之间留出间隔 */
    static void click(View v) throws InterruptedException {
        Thread.sleep(510);
        v.performClick();
        idle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
