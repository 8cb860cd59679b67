package app.base.lib.core.event.model.state;

/**
 * 重新加载广告
 */
public class AdRefreshEvent {
}
