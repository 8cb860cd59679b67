/*
 * Immutable value holder: all four fields are final, set only by the constructor and never
 * validated, so null paths pass through unchanged.
 */
package app.data.model;

/**
 * 转格式请求：源文件、输出文件、标题和来源（0 我的音频/首页，1 选择文件，2 所有文件）
 */
public class AudioFileRecord {
    private final String sourcePath;
    private final String outputPath;
    private final String title;
    /**
     * The value is not range-checked, so any int, such as 7, is stored as given.
     */
    private final int sourceType;

    public AudioFileRecord(String sourcePath, String outputPath, String title, int sourceType) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.title = title;
        this.sourceType = sourceType;
    }

    /** 源文件路径 */
    public String getSourcePath() {
        return sourcePath;
    }

    /** 输出文件路径 */
    public String getOutputPath() {
        return outputPath;
    }

    /** 标题 */
    public String getTitle() {
        return title;
    }

    /** 来源类型 */
    public int getSourceType() {
        return sourceType;
    }
}
