// Stand-in for ZlwAudioRecorder's RecordHelper (a fork: start/resume take a Context):
// records through android.media.AudioRecord into PCM chunks, then writes WAV, PCM, or MP3 through the ffmpeg stand-in.
package com.zlw.main.recorderlib.recorder;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordHelper {

    public enum RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }

    private static final RecordHelper instance = new RecordHelper();

    private volatile RecordState state = RecordState.IDLE;
    private Handler mainHandler;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordFftDataListener fftDataListener;
    private RecordConfig config;
    private File resultFile;
    private File tmpDir;
    private final List<File> pcmFiles = new ArrayList<>();
    private AudioRecord audioRecord;
    private OutputStream segment;
    private Thread worker;

    public static RecordHelper getInstance() {
        return instance;
    }

    /** 分段 PCM 写在 context 外部文件目录的 record/ 下（即 AppPathUtils.getRecordDirectory()），停止后合成到 filePath */
    public synchronized void start(Context context, String filePath, RecordConfig config) {
        if (state != RecordState.IDLE) {
            return;
        }
        this.config = config;
        resultFile = new File(filePath);
        tmpDir = context.getExternalFilesDir("record");
        pcmFiles.clear();
        mainHandler = new Handler(Looper.getMainLooper());
        setState(RecordState.RECORDING);
        worker = new Thread(this::record, "RecordHelper");
        worker.start();
    }

    public synchronized void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public synchronized void resume(Context context) {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    /** 录音线程收尾后合成文件，回调 FINISH；暂停中停止时与原库一样，返回前文件已合成 */
    public void stop() {
        boolean paused;
        synchronized (this) {
            if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
                return;
            }
            paused = state == RecordState.PAUSE;
            setState(RecordState.STOP);
        }
        if (paused) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftDataListener = listener;
    }

    private synchronized void setState(RecordState newState) {
        state = newState;
        notifyAll();
        notifyState(newState);
    }

    private void notifyState(RecordState newState) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    /** 暂停时等待；返回 true 表示继续录音，false 表示已停止 */
    private synchronized boolean awaitRecording() throws InterruptedException {
        while (state == RecordState.PAUSE) {
            wait();
        }
        return state == RecordState.RECORDING;
    }

    private void record() {
        int sampleRate = config.getSampleRate();
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, config.getChannelConfig(), config.getEncodingConfig());
        byte[] buffer = new byte[bufferSize];
        long bytesPerSecond = sampleRate * 2L * config.getChannelCount();
        long segmentStart = 0;
        long segmentBytes = 0;
        try {
            while (awaitRecording()) {
                if (segment == null) {
                    // 每次开始/继续录音新开一段，文件名按时间排序即录音顺序
                    File chunk = new File(tmpDir, System.currentTimeMillis() + ".pcm");
                    pcmFiles.add(chunk);
                    segment = new FileOutputStream(chunk);
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                            config.getChannelConfig(), config.getEncodingConfig(), bufferSize);
                    audioRecord.startRecording();
                    segmentStart = System.nanoTime();
                    segmentBytes = 0;
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    segment.write(buffer, 0, read);
                    segmentBytes += read;
                    notifyData(Arrays.copyOf(buffer, read));
                    // 设备上 read 按实时阻塞；读得比实时快时（如测试替身）按实时补足
                    long aheadMs = segmentBytes * 1000 / bytesPerSecond - (System.nanoTime() - segmentStart) / 1000000;
                    if (aheadMs > 0) {
                        Thread.sleep(aheadMs);
                    }
                }
                if (state != RecordState.RECORDING) {
                    closeSegment();
                }
            }
            closeSegment();
            boolean made = makeFile();
            state = RecordState.IDLE;
            mainHandler.post(() -> {
                if (stateListener != null) {
                    if (made) {
                        stateListener.onStateChange(RecordState.FINISH);
                    } else {
                        stateListener.onError("录音文件生成失败");
                    }
                }
            });
        } catch (Exception e) {
            closeQuietly();
            state = RecordState.IDLE;
            mainHandler.post(() -> {
                if (stateListener != null) {
                    stateListener.onError(String.valueOf(e.getMessage()));
                }
            });
        }
    }

    private void closeSegment() throws IOException {
        if (segment != null) {
            audioRecord.stop();
            audioRecord.release();
            segment.close();
            segment = null;
        }
    }

    private void closeQuietly() {
        try {
            closeSegment();
        } catch (Exception ignored) {
            segment = null;
        }
    }

    /** 合并分段：WAV 加文件头，PCM 原样，MP3 先写 wav 再由 ffmpeg 转换 */
    private boolean makeFile() throws IOException {
        RecordConfig.RecordFormat format = config.getFormat();
        // The library encodes MP3 as it records; this stub first writes a whole WAV beside the
        // target as "<path>.wav", then converts it and deletes it.
        File target = format == RecordConfig.RecordFormat.MP3 ? new File(resultFile.getPath() + ".wav") : resultFile;
        long dataSize = 0;
        for (File chunk : pcmFiles) {
            dataSize += chunk.length();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            if (format != RecordConfig.RecordFormat.PCM) {
                out.write(wavHeader(dataSize, config.getSampleRate(), config.getChannelCount()));
            }
            byte[] buffer = new byte[8192];
            for (File chunk : pcmFiles) {
                try (InputStream in = new FileInputStream(chunk)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        for (File chunk : pcmFiles) {
            chunk.delete();
        }
        if (format != RecordConfig.RecordFormat.MP3) {
            return true;
        }
        int code = FFmpeg.execute(new String[]{"-y", "-i", target.getPath(), "-c:a", "libmp3lame", resultFile.getPath()});
        target.delete();
        return code == 0;
    }

    private static byte[] wavHeader(long dataSize, int sampleRate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (dataSize + 36)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        return header.array();
    }

    private void notifyData(byte[] pcm) {
        int samples = pcm.length / 2;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += s * s;
        }
        double mean = samples > 0 ? sum / samples : 0;
        int soundSize = mean > 1 ? (int) (10 * Math.log10(mean)) : 0;
        byte[] fft = fft(pcm, samples);
        mainHandler.post(() -> {
            if (soundSizeListener != null) {
                soundSizeListener.onSoundSize(soundSize);
            }
            if (fftDataListener != null) {
                fftDataListener.onFftData(fft);
            }
        });
    }

    /** 取前 2^k 个采样做 FFT，返回前一半频点的幅度（满幅正弦约为 127） */
    private static byte[] fft(byte[] pcm, int samples) {
        int n = Integer.highestOneBit(Math.max(samples, 2));
        double[] re = new double[n];
        double[] im = new double[n];
        for (int i = 0; i < n && i < samples; i++) {
            re[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
                    int a = i + k, b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
        byte[] magnitudes = new byte[n / 2];
        for (int i = 0; i < n / 2; i++) {
            magnitudes[i] = (byte) Math.min(127, Math.hypot(re[i], im[i]) / n / 128);
        }
        return magnitudes;
    }
}
