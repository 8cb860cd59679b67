/*
 * Reads a sound file's 16-bit PCM samples, groups them into 50 ms frames and stores each frame's
 * largest absolute sample in amplitudes. onDraw stretches that array across the view's width,
 * drawing one vertical line per pixel column. A file whose name does not end in .wav is first
 * converted by FFmpeg into a WAV file in the cache directory. setSoundFile then walks that WAV
 * file's RIFF chunks to find the format and the samples.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 剪辑页的波形区域：载入的文件每 50 ms 取一个 16 位采样的峰值，铺满宽度画成竖线
 */
public class WaveformView extends View {
    /** 每 50 ms 的峰值（0~32768） */
    public int[] amplitudes = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2891FD);
    }

    /** 读出文件的波形；不是 wav 的先由 ffmpeg 解码成 16 位 wav */
    public void setSoundFile(String path) {
        File wav = new File(path);
        if (!path.toLowerCase().endsWith(".wav")) {
            // Every conversion writes the same cache file, and "-y" overwrites it, so only one
            // converted file exists at a time.
            wav = new File(getContext().getCacheDir(), "waveform.wav");
            FFmpeg.execute(new String[]{"-y", "-i", path, "-c:a", "pcm_s16le", wav.getPath()});
        }
        amplitudes = new int[0];
        // The whole file is read into memory. If reading fails, the buffer becomes empty and the
        // waveform is empty.
        byte[] bytes = new byte[(int) wav.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(wav))) {
            in.readFully(bytes);
        } catch (IOException e) {
            bytes = new byte[0];
        }
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // These defaults apply if no fmt chunk comes before the data chunk.
        int channels = 1, sampleRate = 8000;
        // RIFF 头之后逐块找 fmt 与 data（块长为奇数时后面补一个字节）
        for (int pos = 12; pos + 8 <= bytes.length; pos += 8 + (b.getInt(pos + 4) + 1) / 2 * 2) {
            String id = new String(bytes, pos, 4);
            if (id.equals("fmt ")) {
                // Within the fmt chunk, the channel count is at offset 10 and the sample rate at
                // offset 12 from the chunk start.
                channels = b.getShort(pos + 10);
                sampleRate = b.getInt(pos + 12);
            } else if (id.equals("data")) {
                // end is limited to the file length in case the data chunk's stated length runs
                // past the end of the file.
                int start = pos + 8, end = Math.min(bytes.length, start + b.getInt(pos + 4));
                // One frame is 50 ms of all channels. For example, 44100 Hz stereo gives 44100/20
                // × 2 × 2 = 8820 bytes.
                int frameBytes = sampleRate / 20 * channels * 2;
                // The count is rounded up, so a partial last frame still gets a slot: 10000 data
                // bytes at 8820 bytes per frame give 2 frames.
                amplitudes = new int[(end - start + frameBytes - 1) / frameBytes];
                for (int i = start; i + 1 < end; i += 2) {
                    int frame = (i - start) / frameBytes;
                    // Samples from all channels count towards their frame's peak. The absolute
                    // value of −32768 is 32768, the top of the range.
                    amplitudes[frame] = Math.max(amplitudes[frame], Math.abs(b.getShort(i)));
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        for (int x = 0; x < getWidth() && amplitudes.length > 0; x++) {
            // Column x uses amplitude index x × length / width, so 300 frames on 600 px give each
            // frame two columns. Heights scale 32768 to half the view's height, with a minimum of
            // 1 px.
            float h = Math.max(amplitudes[x * amplitudes.length / getWidth()] / 32768f * mid, 1);
            canvas.drawLine(x, mid - h, x, mid + h, paint);
        }
    }
}
