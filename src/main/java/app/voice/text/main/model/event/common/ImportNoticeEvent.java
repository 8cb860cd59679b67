package app.voice.text.main.model.event.common;

/**
 * 导入提示
 */
public class ImportNoticeEvent {
}
