package app.util;

/**
 * ffmpeg commands for FFmpeg.execute, without the leading "ffmpeg". Every command overwrites its
 * output (-y). String forms quote the paths, so paths with spaces stay one argument.
 */
public class FfmpegCommands {

    private static final String CONCAT = "[0:a][1:a]concat=n=2:v=0:a=1[a]";

    /** 截取 start 到 end（HH:mm:ss）的一段 */
    public static String[] cutCommand(String src, String dst, String start, String end) {
        return new String[]{"-y", "-i", src, "-ss", start, "-to", end, "-vn", dst};
    }

    /** 两段 wav 首尾相接，输出 16 位 PCM wav */
    public static String[] wavMergeCommand(String a, String b, String dst) {
        return new String[]{"-y", "-i", a, "-i", b, "-filter_complex", CONCAT, "-map", "[a]", "-c:a", "pcm_s16le", dst};
    }

    /** 两段音频首尾相接，编码按输出扩展名 */
    public static String[] mergeCommand(String a, String b, String dst) {
        return new String[]{"-y", "-i", a, "-i", b, "-filter_complex", CONCAT, "-map", "[a]", dst};
    }

    /** 转格式，编码按输出扩展名 */
    public static String[] convertCommand(String src, String dst) {
        return new String[]{"-y", "-i", src, "-vn", dst};
    }

    public static String buildConvertCommand(String src, String dst) {
        return "-y -i \"" + src + "\" -vn \"" + dst + "\"";
    }

    public static String build(String src, String dst) {
        return buildConvertCommand(src, dst);
    }

    /** 裸 PCM（16 位小端）转 wav */
    public static String buildPcmToWavCommand(String pcm, String wav, int sampleRate, int channels) {
        return "-y -f s16le -ar " + sampleRate + " -ac " + channels + " -i \"" + pcm + "\" \"" + wav + "\"";
    }

    /** 从视频提取音频：format 为 mp3 时编码 mp3，否则 16 位 PCM wav */
    public static String build(String video, String out, String format) {
        String codec = "mp3".equals(format) ? "libmp3lame" : "pcm_s16le";
        return "-y -i \"" + video + "\" -vn -c:a " + codec + " \"" + out + "\"";
    }
}
