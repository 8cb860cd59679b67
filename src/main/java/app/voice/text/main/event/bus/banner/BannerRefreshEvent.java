package app.voice.text.main.event.bus.banner;

/**
 * 刷新轮播图
 */
public class BannerRefreshEvent {
}
