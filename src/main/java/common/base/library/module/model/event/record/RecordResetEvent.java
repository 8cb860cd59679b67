package common.base.library.module.model.event.record;

/**
 * 录音已重置
 */
public class RecordResetEvent {
}
