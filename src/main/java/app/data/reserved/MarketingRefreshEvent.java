package app.data.reserved;

/**
 * 首页营销信息刷新
 */
public class MarketingRefreshEvent {
}
