package app.voice.text.main.event.bus.home;

/**
 * 首页事件
 */
public class HomeEvent {
}
