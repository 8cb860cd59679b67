package app.voice.text.main.event.bus.list;

/**
 * 刷新列表
 */
public class ListRefreshEvent {
}
