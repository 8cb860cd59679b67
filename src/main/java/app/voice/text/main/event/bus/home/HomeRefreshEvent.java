package app.voice.text.main.event.bus.home;

/**
 * 刷新首页
 */
public class HomeRefreshEvent {
}
