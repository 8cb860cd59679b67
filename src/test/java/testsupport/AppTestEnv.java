/*
 * A JUnit rule that gives each test a fresh in-process event bus and Rx schedulers that run
 * synchronously, and optionally a running backend double. before() installs all of this and
 * after() resets the Rx hooks and stops the backend. backend() and heldIo() are builder flags read
 * by before(), so they must be chained where the @Rule field is built. The remaining helpers log
 * in through the API, drain loopers and held io work, click with a throttle delay, poll for
 * conditions, and make intents, sine WAV files and playable media for the MediaPlayer shadow.
 */
package testsupport;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import base.event.EventBuilder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import stub.backend.BackendServer;

/**
 * 测试的共用环境（JUnit 规则）：Rx 的 io 与主线程在测试线程上跑；backend() 启动后端替身并让 App 连它；
 * heldIo() 让 io 任务只在 idle() 时执行（订单轮询的定时器不会自己走）。
 */
public class AppTestEnv extends ExternalResource {

    /**
     * Read in both before() and after(), so the server started for a test is also stopped.
     */
    private boolean backend;
    /**
     * When null, io work uses the trampoline scheduler. When set, io tasks only run when idle()
     * triggers them.
     */
    private TestScheduler io;

    public AppTestEnv backend() {
        backend = true;
        return this;
    }

    public AppTestEnv heldIo() {
        io = new TestScheduler();
        return this;
    }

    @Override
    protected void before() throws Exception {
        // 事件总线是进程内单例：每个测试像新进程一样从空总线开始，前面测试里未销毁页面的订阅不再收到事件
        Field bus = EventBuilder.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(EventBuilder.getInstance(), PublishSubject.create().toSerialized());
        // The handler picks the scheduler when it is invoked rather than when it is installed.
        // Trampoline runs work on the calling thread, which is why blockingFirst in tests returns
        // without other threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> io != null ? io : Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        if (backend) {
            RetrofitClient.setBaseUrl(BackendServer.start());
            // Reset together with the new base URL, so the proxy field holds nothing from an
            // earlier test.
            ApiServiceProxy.instance = null;
        }
    }

    @Override
    protected void after() {
        // Restores the default schedulers so later test classes that do not use this rule see
        // normal Rx behaviour.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        if (backend) {
            BackendServer.stop();
        }
    }

    public ApiServiceProxy api() {
        return ApiServiceProxy.getInstance();
    }

    /** 以手机号登录，存下 token 与用户 id（与登录页相同） */
    public ApiServiceProxy login(String phone) {
        // Sends the fixed code "1234", null for the five optional arguments and "test" as the last
        // one, and blocks until the response arrives.
        LoginBean bean = api().login(phone, "1234", null, null, null, null, null, "test").blockingFirst().getData();
        // Stores the token and user id in UserPrefs so that code reading them later finds a
        // logged-in user.
        UserPrefs.putPref(UserPrefs.TOKEN, bean.getToken());
        UserPrefs.putPref(UserPrefs.USER_ID, bean.getUser_id());
        return api();
    }

    /** 登录后再存下后端的用户信息 */
    public ApiServiceProxy loginWithDetail(String phone) {
        login(phone);
        UserPrefs.saveUserDetail(api().fetchUserDetail().blockingFirst().getData());
        return api();
    }

    /** 跑完主线程上的消息；heldIo() 时也跑 io 上排队的任务 */
    public void idle() {
        // With held io it makes three rounds: an io task, the main-thread message it posts, and a
        // follow-up io task all run. triggerActions runs only work that is due now, so delayed
        // timers stay pending.
        for (int i = 0; i < (io != null ? 3 : 1); i++) {
            if (io != null) {
                io.triggerActions();
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** 页面对 500 ms 内的连续点击不响应，点击前留出间隔 */
    public void click(View v) throws InterruptedException {
        // This is a real sleep and the looper clock does not move, so each click adds about half a
        // second to the test.
        Thread.sleep(510);
        v.performClick();
        idle();
    }

    /** 等到条件成立（别的线程上的工作），最多 30 s */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 30 s deadline uses the wall clock, because the work being waited for runs on other
        // threads.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Drains the main looper on every poll, so results that other threads post there are
            // delivered and the condition can become true.
            ShadowLooper.idleMainLooper();
        }
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** 外部存储根目录下的 16 kHz 单声道正弦波 WAV */
    public static String audio(String name, int seconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates any missing parent folders so names with subfolders can be written.
        file.getParentFile().mkdirs();
        return sine(file, seconds, true).getPath();
    }

    /** 16 kHz 单声道 16 位 440 Hz 正弦波；header 为 false 时是裸 PCM */
    public static File sine(File file, int seconds, boolean header) throws IOException {
        // For example, 5 s at 16000 Hz gives 80000 samples, or 160000 bytes of 16-bit data.
        int rate = 16000, samples = rate * seconds;
        // The 44 extra bytes hold the canonical WAV header. Little-endian order matches the WAV
        // format.
        ByteBuffer b = ByteBuffer.allocate((header ? 44 : 0) + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        if (header) {
            // Writes RIFF size 36 + data, fmt size 16, PCM format 1, 1 channel, the rate, byte
            // rate rate*2 (32000), block align 2, 16 bits, then the data size.
            b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        }
        for (int i = 0; i < samples; i++) {
            // An amplitude of 10000 stays well inside the 16-bit range of ±32767.
            b.putShort((short) (10000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** MediaPlayer 的替身按 ffprobe 的时长播放这些目录里的文件 */
    public static void playableFilesIn(String... dirs) {
        // The provider is a static setting on the shadow, and each call replaces the previous one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (String dir : dirs) {
                for (File f : new File(dir).listFiles()) {
                    if (DataSource.toDataSource(f.getPath()).equals(source)) {
                        // Gives the duration that FFmpeg reads from the file, cast to int, with no
                        // preparation delay, so the file is prepared at once.
                        return new ShadowMediaPlayer.MediaInfo((int) (long) FFmpeg.getMediaInformation(f.getPath()).getDuration(), 0);
                    }
                }
            }
            return null;
        });
    }
}
