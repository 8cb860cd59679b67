/*
 * Runs microphone recording as a service that other components drive with start intents carrying a
 * command string in CMD_EXTRA_KEY. Commands start, pause, resume, stop or cancel a recording
 * through the RecordHelper singleton, or set the time limit. Progress goes out as bus events:
 * numeric RecordStateEvent codes, a once-a-second RecordTimeEvent, sound levels and throttled FFT
 * data. A stopped recording is written to the database only when RecordHelper later reports
 * FINISH, and only then is the state reset. Flags, timing fields and filePath are shared by the
 * main thread, the recorder callbacks and the Timer thread.
 */
package cn.zenravio.recorder.voicetotext.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.app.App;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.util.Timer;
import java.util.TimerTask;

import base.event.EventBuilder;
import common.base.library.module.model.event.common.ServiceDestroyedEvent;
import app.data.model.RecordToastEvent;
import app.data.model.AudioListRefreshEvent;
import app.data.value.RecordStateEvent;
import app.data.value.RecordTimeEvent;
import app.data.value.RecordSoundLevelEvent;
import app.data.value.RecordWaveDataEvent;
import common.base.library.module.model.event.record.RecordResetEvent;
import common.base.library.module.model.event.record.RecordSavedEvent;
import app.util.AppPathUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.FileUtils;
import common.base.library.module.utils.NotificationUtils;
import app.rx.MainThreadRunner;
import app.rx.VoidCallback;
import app.prefs.TmpRecordPrefs;
import app.settings.AppSettings;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

/**
 * 录音服务类
 */
public class RecordService extends Service {
    public static final String PRINT_TAG = "打印--Service";
    public static final String CMD_EXTRA_KEY = "record_cmdname";
    public static final String CMD_PLAY_OR_PAUSE = "record_play_or_pasue";
    public static final String CMD_STOP_AND_CANCEL = "record_stopandcansel";
    public static final String CMD_STOP_AND_SAVE = "record_stopandsave";
    public static final String EXTRA_SAVE_RECORD_ID = "save_recordid";
    public static final String CMD_SET_MAX_TIME = "cmdname_set_record_maxtime";
    public static final String EXTRA_MAX_TIME = "record_maxtime";
    /**
     * isStarted is set when play/pause first starts a take and cleared by stop or cancel, so the
     * next play/pause starts a new take instead of resuming.
     */
    public boolean isStarted = false;
    public boolean isRecording = false;
    /**
     * isIdle is false from startRecording until resetState, and onDestroy reads it together with
     * isRecording.
     */
    public boolean isIdle = true;
    public final int audioSource = MediaRecorder.AudioSource.MIC;
    public final String notificationChannelId = "111";
    public NotificationManagerCompat notificationManager;
    public String saveDir;
    public String filePath;
    public String fileBaseName;
    public Long recordId;
    /**
     * state tells the FINISH callback why the recorder stopped; only STATE_STOPPED leads to
     * saving.
     */
    public  static final int STATE_IDLE = 0;
    public static final int STATE_CANCELED = 1;
    public static final int STATE_STOPPED = 2;
    public int state = STATE_IDLE;
    //上一次发送流数据的时间
    public long lastSendTime = 0;
    //设置流的发送间隔
    public int sendIntervalMillis = 80;
    //最大录音时长
    public long maxRecordTime = 264000L;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * elapsedTime sums the milliseconds of every finished recording segment, while
     * segmentStartTime marks the start of the running segment on the elapsedRealtime clock.
     */
    public long elapsedTime = 0;
    public long segmentStartTime = 0;
    public long nowElapsed = 0;
    /**
     * elapsedSeconds is the count of timer ticks and is compared with maxRecordTime.
     */
    public int elapsedSeconds = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = NotificationManagerCompat.from(this);
        createNotificationChannel();
        initSaveDirectory();
    }


    @Override
    public void onDestroy() {
        // The event is posted unless isRecording and isIdle are both true.
        if (!isRecording || !isIdle) {
            EventBuilder.getDefault().post(new ServiceDestroyedEvent());
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String command = intent.getStringExtra(CMD_EXTRA_KEY);
            // Play/pause acts as a three-way switch: the first press starts a take, later presses
            // alternate between pause and resume according to isRecording.
            if (command.equals(CMD_PLAY_OR_PAUSE)) {
                if (!isStarted) {//用户没有点击录音按钮之前的状态-没有开始录音，执行开始录音逻辑
                    isStarted = true;
                    startRecording();
                } else if (isRecording) {
                    pauseRecording();
                } else {
                    resumeRecording();
                }
            } else if (command.equals(CMD_STOP_AND_SAVE)) {
                // The id is kept in a field because saving happens later in the FINISH callback;
                // -100 is used when the intent has no id.
                recordId = intent.getLongExtra(EXTRA_SAVE_RECORD_ID, -100L);
                stopRecording();
            } else if (command.equals(CMD_STOP_AND_CANCEL)) {
                recordId = intent.getLongExtra(EXTRA_SAVE_RECORD_ID, -100L);
               cancelRecording();
            }else if (command.equals(CMD_SET_MAX_TIME)){
                // A value set here lasts until resetState puts back 264000.
                maxRecordTime = intent.getLongExtra(EXTRA_MAX_TIME,264000L);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void initSaveDirectory(){
        saveDir = AppPathUtils.getSaveDirectory();
    }

    /**
     * Pausing folds the running segment into elapsedTime through pauseTimer, so the next
     * startTimer can line its first tick up with the partial second.
     */
    public void pauseRecording() {
        RecordHelper.getInstance().pause();
        EventBuilder.getDefault().post(new RecordStateEvent(2));
        pauseTimer();
        isRecording = false;
    }

    public  void  resumeRecording() {
        // RecordStateEvent(3) marks a resume, and the notification is posted again as a foreground
        // one because stop and cancel remove it.
        RecordHelper.getInstance().resume(App.getInstance());
        EventBuilder.getDefault().post(new RecordStateEvent(3));
        startTimer();
        isRecording = true;
        if (notificationManager != null) {
            startForeground(1, buildNotification());
        }
    }

    /**
     * Each take gets a new base name, encoded with AuthCode, in the save directory, with an
     * extension chosen from the format setting.
     */
    public void startRecording() {
        fileBaseName = FileUtils.generateBaseName();
        RecordConfig config = new RecordConfig();
        config.setSampleRate(AppSettings.getRecordSampleRate());

        if (AppSettings.getRecordFormat().equals(".mp3")) {
            filePath = saveDir + AuthCode.encode(fileBaseName) + ".mp3";
            config.setFormat(RecordConfig.RecordFormat.MP3);
            // For MP3 the final file path is stored, while WAV stores the fixed value "tmp/pcm/";
            // both branches then store sample rate, channel count and encoding, and resetState
            // clears them all.
            TmpRecordPrefs.putPref("tmp_record_path", filePath);
        } else {
            filePath = saveDir + AuthCode.encode(fileBaseName) + ".wav";
            config.setFormat(RecordConfig.RecordFormat.WAV);
            TmpRecordPrefs.putPref("tmp_record_path", "tmp/pcm/");
        }
        TmpRecordPrefs.putPref("tmp_record_samplerate", config.getSampleRate());
        TmpRecordPrefs.putPref("tmp_record_channels", config.getChannelCount());
        TmpRecordPrefs.putPref("tmp_record_samplebits", config.getEncoding());
        RecordHelper.getInstance().start(App.getInstance(), filePath, config);
        EventBuilder.getDefault().post(new RecordStateEvent(1));
        isRecording = true;
        isIdle = false;

        // Listeners are registered again on every start, after recording has begun.
        RecordHelper.getInstance().setRecordStateListener(new RecordStateListener() {
            //录制完成之后回调
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.FINISH) {
                    if (getRecordId() == null) {
                        return;
                    }
                    // FINISH also arrives after a cancel; the STATE_STOPPED check keeps that case
                    // from saving, because cancelRecording has already deleted the file and row.
                    if (getState() == STATE_STOPPED) {
                        saveRecordInfo(getRecordId());
                        EventBuilder.getDefault().post(new RecordStateEvent(6));
                        resetState();
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        RecordHelper.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundLevel) {
                EventBuilder.getDefault().post(new RecordSoundLevelEvent(soundLevel));
            }
        });
        RecordHelper.getInstance().setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                // This throttles wave data to one event per sendIntervalMillis; with 80 ms, frames
                // at 0, 50 and 90 ms send the first and the third only, and nothing is sent while
                // paused.
                if (System.currentTimeMillis() - getLastSendTime() >= getSendIntervalMillis() && isRecording) {
                    setLastSendTime(System.currentTimeMillis());
                    EventBuilder.getDefault().post(new RecordWaveDataEvent(data));
                }
            }
        });
        startTimer();
        if (notificationManager != null) {
            startForeground(1, buildNotification());
        }
    }

    //录音完成，收尾事件--或者到达最大录音时间停止录音
    public void stopRecording() {
        // state must be STATE_STOPPED before stop() so that a FINISH arriving at any time
        // afterwards finds it set.
        state = STATE_STOPPED;
        RecordHelper.getInstance().stop();
        EventBuilder.getDefault().post(new RecordStateEvent(4));
        // Only a running segment is added here; when paused, pauseTimer has already added the last
        // one, and adding it again would count the pause.
        if (isRecording){
            nowElapsed = SystemClock.elapsedRealtime();
            elapsedTime += (nowElapsed - segmentStartTime);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
         // Neither the timing fields nor filePath are reset here: the FINISH callback still needs
         // filePath, and it calls resetState after saving.
         isRecording = false;
         isStarted = false;
         stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
    }

    /**
     * Saving fills in the database row chosen by recordId with the file name after the last slash,
     * the duration in seconds, the size and the full path, then asks lists to refresh.
     */
    private void saveRecordInfo(long recordId) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        int duration = FileInfoUtil.getDurationSeconds(filePath);
        long fileSize = FileUtils.getFileLength(filePath);
        DBAudioFileUtils.complementFileInfoByRecordId(recordId, duration, fileName, fileSize, filePath);
        EventBuilder.getDefault().post(new AudioListRefreshEvent());
        EventBuilder.getDefault().post(new RecordSavedEvent());
    }

    public void cancelRecording() {
        // STATE_CANCELED makes the FINISH callback skip saving.
        state = STATE_CANCELED;
        RecordHelper.getInstance().stop();
        EventBuilder.getDefault().post(new RecordStateEvent(5));
        isStarted = false;
        isRecording = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 删除在主线程稍后执行，那时 resetState 已清空 filePath，所以记下本次录音的路径
        String takePath = filePath;
        MainThreadRunner.runOnMainThread((VoidCallback) () -> {
            FileUtils.delete(takePath);
            DBAudioFileUtils.delFileByRecordId(recordId);
        });

        EventBuilder.getDefault().post(new RecordToastEvent(getString(R.string.toast_del)));
        stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
        resetState();
    }


    /**
     * Returns the service to a fresh take: timing fields to zero, the limit back to 264000,
     * filePath empty, the temporary prefs cleared and state idle; isStarted is left to the stop or
     * cancel that came first.
     */
    public void resetState() {
        resetTimerState();
        this.maxRecordTime = 264000L;
        isIdle = true;
        isRecording = false;
        filePath ="";
        TmpRecordPrefs.reset();
        EventBuilder.getDefault().post(new RecordResetEvent());
        state = STATE_IDLE;
    }

    private Notification buildNotification() {

        Intent intent = new Intent(this, RecordActivity.class);
        // Tapping the notification opens RecordActivity; FLAG_UPDATE_CURRENT reuses the same
        // pending intent on each rebuild.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(App.getInstance().getPackageName(), R.layout.layout_remote_views);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(R.mipmap.notify_icon_record)
                .setContentIntent(pendingIntent)
                .setCustomContentView(remoteViews);
        if (NotificationUtils.hideNotificationTime()) {
            builder.setShowWhen(false);
        }
        if (NotificationUtils.isColorizedSupported()) {
            builder.setColorized(true);
        }

        return builder.build();
    }

    /**
     * Called only from resetState; it does not touch the Timer.
     */
    private void resetTimerState() {
        elapsedSeconds = 0;
        elapsedTime = 0;
        segmentStartTime = 0;
        nowElapsed = 0;
    }

    private void createNotificationChannel() {
        // The channel is created only when NotificationUtils.isColorizedSupported returns true;
        // buildNotification uses the same id either way.
        if (NotificationUtils.isColorizedSupported()) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, "语音转文字专家", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private Long getRecordId() {
        return recordId;
    }

    private int getState() {
        return state;
    }

    private long getLastSendTime() {
        return lastSendTime;
    }

    /**
     * Returns the value it stores; the caller ignores it.
     */
    private long setLastSendTime(long sendTime) {
        this.lastSendTime = sendTime;
        return sendTime;
    }
    private int getSendIntervalMillis() {
        return sendIntervalMillis;
    }



    /**
     * Adds the running segment to elapsedTime; for example, a segment begun at 10000 ms and paused
     * at 13400 ms adds 3400 ms.
     */
    private void pauseTimer() {
        nowElapsed = SystemClock.elapsedRealtime();
        elapsedTime += (nowElapsed - segmentStartTime);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * A new Timer is made for each segment, since a cancelled Timer cannot schedule again.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The value is posted before the increment, so the first tick sends 0 and the nth
                // tick sends n−1.
                EventBuilder.getDefault().post(new RecordTimeEvent(elapsedSeconds++));
                if (elapsedSeconds >= maxRecordTime){
                    // This runs on the Timer thread. Cancelling a Timer from inside its own task
                    // is allowed, and the running task is the last one it executes.
                    // 与停止按钮一样存进录音页为本次录音建的那一行（录音页把 id 记在 tmp_record_id）
                    recordId = (Long) TmpRecordPrefs.getPref(TmpRecordPrefs.RECORD_ID, -1000L);
                    // stopRecording cancels this Timer from its own thread.
                    stopRecording();
                }
            }
        };
        // This must be set before scheduling so that pauseTimer and stopRecording measure the
        // segment from now.
        segmentStartTime = SystemClock.elapsedRealtime();
        // The first tick waits for the rest of the second under way, then repeats every second.
        // For example, 2350 ms recorded so far gives a first tick after 650 ms.
        timer.schedule(timerTask, (1000 - elapsedTime % 1000) % 1000, 1000);
    }



}
