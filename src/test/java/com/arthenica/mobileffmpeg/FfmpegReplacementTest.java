package com.arthenica.mobileffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.FfmpegCommands;
import testsupport.AppTestEnv;

/** The ffmpeg stand-in and the app's commands on a 6 s, 16 kHz mono sine WAV written here. */
public class FfmpegReplacementTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        Config.enableStatisticsCallback(null);
    }

    private File writeSine(String name, int seconds, boolean header) throws IOException {
        return AppTestEnv.sine(new File(tmp.getRoot(), name), seconds, header);
    }

    private static void assertAudio(String path, String format, long durationMs, long toleranceMs) {
        MediaInformation info = FFmpeg.getMediaInformation(path);
        assertEquals(format, info.getFormat());
        assertEquals(durationMs, info.getDuration(), toleranceMs);
        assertEquals(Long.valueOf(16000), info.getStreams().get(0).getSampleRate());
    }

    @Test
    public void cutDeleteSegmentAndProbe() throws IOException {
        String src = writeSine("in put.wav", 6, true).getPath();
        assertAudio(src, "wav", 6000, 5);

        String cut = tmp.getRoot() + "/cut.wav";
        assertEquals(0, FFmpeg.execute(FfmpegCommands.cutCommand(src, cut, "00:00:01", "00:00:04")));
        assertAudio(cut, "wav", 3000, 20);

        // Deleting 2 s..4 s as the clip presenter does: keep both sides, then join them.
        String first = tmp.getRoot() + "/a.wav", last = tmp.getRoot() + "/b.wav", joined = tmp.getRoot() + "/ab.wav";
        assertEquals(0, FFmpeg.execute(FfmpegCommands.cutCommand(src, first, "00:00:00", "00:00:02")));
        assertEquals(0, FFmpeg.execute(FfmpegCommands.cutCommand(src, last, "00:00:04", "00:00:06")));
        assertEquals(0, FFmpeg.execute(FfmpegCommands.wavMergeCommand(first, last, joined)));
        assertAudio(joined, "wav", 4000, 20);
    }

    @Test
    public void convertReportsStatisticsAndPcmBecomesWav() throws IOException {
        String src = writeSine("in put.wav", 6, true).getPath();
        String mp3 = tmp.getRoot() + "/out put.mp3";
        List<Integer> times = new ArrayList<>();
        Config.ˉ();
        Config.ʻ(statistics -> times.add(statistics.ʾ()));
        // The string form is split like mobile-ffmpeg does, keeping the quoted paths with spaces whole.
        assertEquals(0, FFmpeg.execute(FfmpegCommands.buildConvertCommand(src, mp3)));
        assertAudio(mp3, "mp3", 6000, 150);
        assertTrue(times.size() > 0);
        assertEquals(6000, times.get(times.size() - 1), 150);

        String pcm = writeSine("rec.pcm", 2, false).getPath();
        String wav = tmp.getRoot() + "/rec.wav";
        assertEquals(0, FFmpeg.execute(FfmpegCommands.buildPcmToWavCommand(pcm, wav, 16000, 1)));
        assertAudio(wav, "wav", 2000, 5);
    }

    @Test
    public void failedRunGivesNonZeroAndFailedProbeGivesNull() {
        String missing = tmp.getRoot() + "/missing.wav";
        assertNotEquals(0, FFmpeg.execute(FfmpegCommands.convertCommand(missing, tmp.getRoot() + "/x.mp3")));
        assertNull(FFmpeg.getMediaInformation(missing));
        assertNull(FFmpeg.probe(tmp.getRoot().getPath()));
    }
}
