package app.data.value;

/**
 * 录音格式已修改
 */
public class RecordFormatChangedEvent {
}
