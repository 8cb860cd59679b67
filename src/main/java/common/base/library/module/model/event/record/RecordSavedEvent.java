package common.base.library.module.model.event.record;

/**
 * 录音已保存
 */
public class RecordSavedEvent {
}
