/*
 * Row model for the local audio table: owner, times, title, file size, duration, upload status,
 * file name and path. DBAudioFileUtils copies each field to and from the matching column.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 本地音频记录（时长为秒，时间为毫秒）
 */
public class AudioFileBean {
    /**
     * Boxed so a new record can leave it null and let the table assign the id on insert.
     */
    private Long audioId;
    /**
     * The value "-1" marks built-in sample audio, which the queries keep apart from user audio.
     */
    private String userId;
    /**
     * In milliseconds; the queries sort newest first on this value.
     */
    private long createTime;
    /**
     * updataTitle sets this to the current time in milliseconds.
     */
    private long modifiedTime;
    private String title;
    private long fileSize;
    /**
     * In seconds, filled after recording by complementFileInfoByRecordId.
     */
    private int duration;
    /**
     * Stored as an int; its values are not interpreted here.
     */
    private int uploadCloudStatus;
    private String fileName;
    private String fileLocalPath;

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
