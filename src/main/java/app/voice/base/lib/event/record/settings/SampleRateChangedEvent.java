package app.voice.base.lib.event.record.settings;

/**
 * 录音采样率已修改（提交后也用于刷新）
 */
public class SampleRateChangedEvent {
}
